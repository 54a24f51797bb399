/*
 * Runs as a JUnit test under Robolectric with a fixed screen configuration, so the rendered image
 * has the same size on every run.
 */
package tai.mengzhu.circle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start under Robolectric, its host here: starts the font server stand-in, launches the
 * manifest's launcher activity and saves a PNG of its screen as target/start.png.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Flow.startFontServer();
        View screen = Flow.launch().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp-xhdpi
        // qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and try-with-resources closes the stream.
        // PNG ignores the quality value.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
