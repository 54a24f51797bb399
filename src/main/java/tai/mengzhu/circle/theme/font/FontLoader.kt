/*
 * One shared FontLoader does two network jobs, each on a new thread, and reports through
 * LoadListener on that thread, so callers must switch to the main thread for views. load builds a
 * folder URL from font_server, reads a list of names and maps each name to a FontItem. download
 * streams one of those URLs into the app's font folder.
 */
package tai.mengzhu.circle.theme.font

import java.io.File
import java.io.IOException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.concurrent.thread
import tai.mengzhu.circle.App
import tai.mengzhu.circle.R

/** Lists and downloads the fonts of the font server named by the font_server setting, off the main thread. */
class FontLoader private constructor() {

    /** Gives onLoaded the fonts in the folder, such as "字体/黑体", or null when that fails. */
    fun load(folder: String, listener: LoadListener<List<FontItem>?>) {
        thread {
            // Each path segment is encoded and the slashes are kept. For example, folder "a b/c"
            // becomes font_server + "a%20b/c/".
            val base = App.getContext().getString(R.string.font_server) +
                folder.split("/").joinToString("/") { encode(it) } + "/"
            val fonts = try {
                // The listing has one file name per non-empty line, and each item's url is the
                // folder URL plus the encoded name.
                URL(base).readText().lines().filter { it.isNotEmpty() }.map { FontItem(it, base + encode(it)) }
            } catch (e: IOException) {
                null
            }
            listener.onLoaded(fonts)
        }
    }

    /** Saves the file into the download folder under its own name; onResult gets it, or null after a failure. */
    fun download(url: String, listener: LoadListener<File>) {
        thread {
            // The file name is the decoded last URL segment, so ".../a%20b.ttf" is saved as "a
            // b.ttf".
            val file = File(App.getContext().getDownloadPath(), URLDecoder.decode(url.substringAfterLast("/"), "UTF-8"))
            // Bytes go to a ".part" file that is renamed only after the last read. On IOException
            // the part file is deleted.
            val part = File(file.path + ".part")
            try {
                val connection = URL(url).openConnection()
                val total = connection.contentLengthLong
                connection.getInputStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var current = 0L
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            current += count
                            // total is the Content-Length, or -1 when the server sends none.
                            listener.onProgress(current, total)
                        }
                    }
                }
                part.renameTo(file)
                listener.onResult(file)
            } catch (e: IOException) {
                part.delete()
                listener.onResult(null)
            }
        }
    }

    /**
     * URLEncoder form-encodes spaces as "+", which reads as a literal plus in a path, so spaces
     * become "%20".
     */
    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8").replace("+", "%20")

    companion object {
        private val instance = FontLoader()

        fun getInstance() = instance
    }
}
