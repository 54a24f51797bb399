/*
 * Reads bundled assets through the application context. getText returns a whole asset as UTF-8
 * text, and copyAsset streams one into a file, turning any IOException into false.
 */
package tai.mengzhu.circle.theme

import java.io.File
import java.io.IOException
import tai.mengzhu.circle.App

object AssetsUtils {

    fun getText(asset: String): String =
        App.getContext().assets.open(asset).use { it.readBytes().toString(Charsets.UTF_8) }

    /** Copies the asset to the target path, and says whether it did. */
    fun copyAsset(asset: String, target: String): Boolean = try {
        App.getContext().assets.open(asset).use { input ->
            File(target).outputStream().use { input.copyTo(it) }
        }
        true
    } catch (e: IOException) {
        false
    }
}
