/*
 * Thin wrappers that delete a file or write text in place of its contents.
 */
package tai.mengzhu.circle.theme

import java.io.File

object FileUtils {

    fun deleteFile(path: String): Boolean = File(path).delete()

    fun writeFile(path: String, text: String): File = File(path).apply { writeText(text) }
}
