/*
 * Writes a bitmap to a PNG file with a unique name.
 */
package tai.mengzhu.circle.theme

import android.content.Context
import android.graphics.Bitmap
import java.io.File

object BitmapSaver {

    /** Saves the bitmap as a new PNG in the folder and gives its path. */
    fun saveBitmap(context: Context, bitmap: Bitmap, folder: String): String {
        // createTempFile picks a new name starting with "preview", so earlier saves are never
        // overwritten. The folder must already exist.
        val file = File.createTempFile("preview", ".png", File(folder))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
