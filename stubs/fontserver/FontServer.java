/*
 * Stand-in for the font server, which can't be had: a small HTTP server on this machine that
 * serves a folder of fonts. A path ending in "/" answers the file names in that folder, one a line;
 * a file answers its bytes with its length. The folder is laid out at start with copies of the
 * machine's DejaVu fonts under Chinese names, at least one in each category.
 * Start: java -cp target/classes fontserver.FontServer [port]
 */
package fontserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FontServer {
    private static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/";
    private static final String[][] FONTS = {
            {"黑体/思源黑体.ttf", "DejaVuSans.ttf"}, {"黑体/雅黑粗体.ttf", "DejaVuSans-Bold.ttf"},
            {"宋体/华文宋体.ttf", "DejaVuSerif.ttf"}, {"楷体/华文楷体.ttf", "DejaVuSerif-Bold.ttf"},
            {"圆体/幼圆.ttf", "DejaVuSansMono.ttf"}, {"手写/手写体.ttf", "DejaVuSansMono-Bold.ttf"},
            {"艺术/艺术体.ttf", "DejaVuSans.ttf"}};

    /** Lays out the fonts under root/字体 and serves root on the loopback port. */
    public static HttpServer start(int port, File root) throws IOException {
        for (String[] font : FONTS) {
            File target = new File(root, "字体/" + font[0]);
            target.getParentFile().mkdirs();
            Files.copy(new File(DEJAVU + font[1]).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8.name());
            File file = new File(root, path);
            byte[] body;
            if (!file.exists()) {
                body = new byte[0];
                exchange.sendResponseHeaders(404, -1);
            } else {
                body = path.endsWith("/") ? String.join("\n", file.list()).getBytes(StandardCharsets.UTF_8)
                        : Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, new File("target/font-server"));
    }
}
