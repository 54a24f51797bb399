/*
 * Turns a font file into a .hwt theme and removes fonts together with their themes. buildTheme
 * runs on a background thread. It draws a small and a large preview bitmap in the font, saves both
 * to the app's temp path, and writes description.xml there from an asset template. It then copies
 * a template .hwt into the theme path and passes it, with the four files, to h.b.a.n.d. deleteFont
 * derives the theme name the same way buildTheme does, so it finds the file buildTheme wrote.
 */
package tai.mengzhu.circle.theme

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import java.io.File
import kotlin.concurrent.thread
import tai.mengzhu.circle.App
import tai.mengzhu.circle.R

/**
 * Builds .hwt font themes from font files.
 */
object ThemeFontBuilder {

    fun deleteFont(file: File?, deleteHwt: Boolean) {
        // A null or missing file returns without touching the theme, even when deleteHwt is true.
        if (file == null || !file.exists()) return
        val path = file.absolutePath
        FileUtils.deleteFile(path)
        if (deleteHwt) {
            // The name is cut at the first dot, so "My.Font.ttf" maps to "My.hwt", matching
            // buildTheme's fontName.
            val hwtPath =
                "${App.getContext().getThemePath()}/${file.name.substring(
                    0,
                    file.name.indexOf(".")
                )}.hwt"
            FileUtils.deleteFile(hwtPath)
        }
    }

    /**
     * Packs the font, its previews and a description into a .hwt theme on a background thread
     * and reports whether it succeeded.
     */
    fun buildTheme(fontFile: File, callback: (Boolean) -> Unit) {
        // The callback runs on this worker thread, not the caller's thread.
        thread {
            val fontName = fontFile.name.substring(0, fontFile.name.indexOf("."))
            //准备图片
            val previewSmall = previewSmall(fontFile, fontName)
            val app = App.getContext()
            val previewSmallPath =
                BitmapSaver.saveBitmap(app, previewSmall, app.getTempPath())
            val previewLarge = previewLarge(fontFile, fontName)
            val previewLargePath =
                BitmapSaver.saveBitmap(app, previewLarge, app.getTempPath())
            val previewSmallFile = File(previewSmallPath)
            val previewLargeFile = File(previewLargePath)
            //准备说明
            val creatorName = App.getContext().getString(R.string.app_name)
            // Both placeholders are replaced wherever they occur, so every occurrence gets the
            // font name and the app name.
            val descriptionContent = AssetsUtils.getText("theme/description.xml")
                .replace("titleValue", fontName)
                .replace("createrValue", creatorName)
            val descriptionFile = FileUtils.writeFile(
                "${app.getTempPath()}/description.xml", descriptionContent
            )
            //准备主题
            val targetPath = "${app.getThemePath()}/$fontName.hwt"
            val hwtFile = File(targetPath)
            // Stays false unless the template copy returns true and all three temp files exist;
            // h.b.a.n.d is then called and its outcome is not checked.
            var result = false
            if (AssetsUtils.copyAsset("theme/font_theme.hwt", hwtFile.absolutePath)
                && previewSmallFile.exists() && previewLargeFile.exists() && descriptionFile.exists()
            ) {
                // The entry names are fixed, so the font always appears as
                // fonts/DroidSansChinese.ttf and the large preview under the preview/ name,
                // whatever the source file is called.
                val entryArray = arrayOf(
                    h.b.a.a("preview/preview_fonts_0_50.png", previewLargeFile),
                    h.b.a.a("fonts/pic_font_default.jpg", previewSmallFile),
                    h.b.a.a("fonts/DroidSansChinese.ttf", fontFile)
                    , h.b.a.a("description.xml", descriptionFile)
                )
                h.b.a.n.d(hwtFile, entryArray)
                result = true
            }
            callback(result)
        }
    }

    private fun previewLarge(file: File, fontName: String): Bitmap {
        val bitmap = Bitmap.createBitmap(980, 1360, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint()
        paint.textSize = 46f
        paint.isAntiAlias = true
        paint.color = Color.BLACK
        paint.typeface = Typeface.createFromFile(file)
        // The baseline starts at 20 + 46 + 180 = 246. Each later line sits 66 below the previous
        // one, giving baselines 246, 312, 378, 444, 510 and 576, all inside the 1360-pixel height.
        var start = 20f + paint.textSize + 180
        canvas.drawText(fontName, 40f, start, paint)
        canvas.drawText("此字体由${App.getContext().getString(R.string.app_name)}App安装生成", 40f, start + paint.textSize + 20, paint)
        start += paint.textSize + 20
        canvas.drawText("abcdefghijklmnopqrstuvwxyz", 40f, start + paint.textSize + 20, paint)
        start += paint.textSize + 20
        canvas.drawText("ABCDEFGHIJKLMNOPQRSTUVWXYZ", 40f, start + paint.textSize + 20, paint)
        start += paint.textSize + 20
        canvas.drawText("0123456789", 40f, start + paint.textSize + 20, paint)
        start += paint.textSize + 20
        canvas.drawText("/.,:;'(!?)+-#=", 40f, start + paint.textSize + 20, paint)
        return bitmap
    }

    private fun previewSmall(file: File, fontName: String): Bitmap {
        val bitmap = Bitmap.createBitmap(332, 182, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint()
        paint.textSize = 18f
        paint.isAntiAlias = true
        paint.color = Color.BLACK
        paint.typeface = Typeface.createFromFile(file)
        // start is 28, and baselines are its multiples: 28, 56, 84 and 112. This leaves the rest
        // of the 182-pixel-high bitmap blank.
        var start = 10 + paint.textSize
        canvas.drawText(fontName, 10f, start, paint)
        canvas.drawText("此字体由${App.getContext().getString(R.string.app_name)}App安装生成", 10f, start * 2, paint)
        canvas.drawText("abcdefghijABCDEFGHIJ", 10f, start * 3, paint)
        canvas.drawText("0123456789/.,:;'(!?)+-#=", 10f, start * 4, paint)
        return bitmap
    }
}
