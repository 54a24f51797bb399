/*
 * Shows a preview of one font and lets the user download, delete or install it into the app theme.
 * The font comes from a remote FontItem, which maps to a file in the download folder, or from a
 * local file path. Both the install and download buttons set pendingInstall and then show an ad.
 * The real work happens in onAdClosed once storage permission is granted. From there downloadFont
 * may run, and it chains into installFont when pendingInstall is still set.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.request.target.Target
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import java.io.File
import tai.mengzhu.circle.App
import tai.mengzhu.circle.R
import tai.mengzhu.circle.theme.PermissionHelper
import tai.mengzhu.circle.theme.ThemeFontBuilder
import tai.mengzhu.circle.theme.font.FontItem
import tai.mengzhu.circle.theme.font.FontLoader
import tai.mengzhu.circle.theme.font.LoadListener
import tai.mengzhu.circle.ad.AdActivity

class FontPreviewActivity : AdActivity() {

    /**
     * Non-null only when the font was opened from a remote item; later branches use it to tell the
     * remote case from the local-file case.
     */
    private var ossFile: FontItem? = null

    /**
     * Assigned on every path through initView that does not finish the activity.
     */
    private lateinit var fontFile: File
    private var fontName = ""

    // Whether the font should be installed to the theme once it is available
    private var pendingInstall = false

    override fun getLayoutId(): Int {
        return com.circle.fonts.R.layout.activity_font_preview
    }

    override fun initView() {
        // The remote item takes priority over a path; with neither, the screen closes immediately.
        val path: String = intent.getStringExtra("Path") ?: ""
        val item: FontItem? = intent.getParcelableExtra("OssFile")
        if (item != null) {
            ossFile = item
            fontFile = File("${App.getContext().getDownloadPath()}/${item.getFileName()}")
        } else if (path.isNotEmpty()) {
            fontFile = File(path)
        } else {
            finish()
            return
        }
        val fontFileName = fontFile.name
        // Keeps the text before the first dot, e.g. "Foo.ttf" gives "Foo" and "a.b.ttf" gives "a";
        // the result becomes the title and the preview asset name.
        fontName = fontFileName.substring(0, fontFileName.indexOf("."))

        findViewById<QMUITopBarLayout>(R.id.top_bar).apply {
            setTitle(fontName)
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        showBannerAd(findViewById(R.id.banner_view))

        findViewById<QMUIAlphaImageButton>(R.id.ib_install).setOnClickListener {
            pendingInstall = true
            showAd()
        }
        val downloadIv = findViewById<QMUIAlphaImageButton>(R.id.ib_download)
        // The icon reflects the current file state: a delete icon if the font is already on disk,
        // otherwise a download icon.
        if (fontFile.exists()) {
            downloadIv.setImageResource(com.circle.fonts.R.mipmap.ic_font_preview_delete)
        } else {
            downloadIv.setImageResource(com.circle.fonts.R.mipmap.ic_font_preview_download)
        }
        downloadIv.setOnClickListener {
            if (fontFile.exists()) {
                QMUIDialog.MessageDialogBuilder(mContext).apply {
                    setMessage("确定删除此字体吗？")
                    addAction("取消", DismissListener)
                    addAction(
                        "确定",
                        object : QMUIDialogAction.ActionListener {
                            override fun onClick(dialog: QMUIDialog, index: Int) {
                                dialog.dismiss()
                                showNormalTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "删除成功")
                                ThemeFontBuilder.deleteFont(fontFile, true)
                                // A remote font can be downloaded again, so the screen stays open
                                // with the download icon. A local-path font has nothing left to
                                // show, so the activity returns RESULT_OK and closes.
                                if (ossFile != null) {
                                    downloadIv.setImageResource(com.circle.fonts.R.mipmap.ic_font_preview_download)
                                } else {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                        }
                    )
                }.show()
            } else {
                // A download-only request; onAdClosed will fetch the file without installing it.
                pendingInstall = false
                showAd()
            }
        }

        // The preview image is looked up in assets by font name; the background image is shown
        // while loading and when no such asset exists.
        val preview = "fontsPreviews/$fontName.png"
        com.bumptech.glide.Glide.with(mContext)
            .load("file:///android_asset/$preview")
            .placeholder(com.circle.fonts.R.mipmap.ic_font_preview_bg)
            .error(com.circle.fonts.R.mipmap.ic_font_preview_bg)
            .override(Target.SIZE_ORIGINAL)
            .into(findViewById<ImageView>(R.id.iv_preview))
    }

    /**
     * Runs the action requested before the ad, chosen by file presence and pendingInstall, after
     * storage permission is granted.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        // Posting defers the permission request to a later pass of the main thread's queue instead
        // of running it inside the ad callback.
        findViewById<QMUITopBarLayout>(R.id.top_bar).post {
            PermissionHelper.requestPermissions(
                this,
                "是否授权存储权限，用于下载字体至本地。",
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        if (fontFile.exists()) {
                            if (pendingInstall) {
                                installFont()
                            } else {
                                showNormalTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "字体已下载")
                            }
                        } else if (ossFile != null) {
                            downloadFont()
                        } else {
                            showErrorTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "操作异常")
                        }
                    }
                },
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Reached only from onAdClosed when ossFile is non-null, which makes the non-null assertion
     * below hold.
     */
    private fun downloadFont() {
        val dialog = Dialog(mContext, com.circle.fonts.R.style.CustomDialog).apply {
            // The progress dialog cannot be dismissed by the user, so it stays up until onResult
            // closes it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(com.circle.fonts.R.layout.dialog_download_font_progress)
            show()
        }
        FontLoader.getInstance().download(ossFile!!.getUrl(),
            object : LoadListener<File> {
                override fun onProgress(current: Long, total: Long) {
                    runOnUiThread {
                        dialog.findViewById<ProgressBar>(R.id.pb_download).apply {
                            // Scales to a percentage minus one, so the bar stays just short of
                            // full until the result arrives, e.g. 50 of 100 bytes gives 49 and the
                            // full size gives 99.
                            progress = (current.toFloat() / total * 100 - 1).toInt()
                        }
                    }
                }

                // Loader callbacks are wrapped in runOnUiThread so that views are touched only on
                // the main thread.
                override fun onResult(file: File?) {
                    runOnUiThread {
                        dialog.dismiss()
                        if (file != null) {
                            showNormalTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "下载成功")
                            findViewById<QMUIAlphaImageButton>(R.id.ib_download).setImageResource(
                                com.circle.fonts.R.mipmap.ic_font_preview_delete
                            )
                            if (pendingInstall) {
                                installFont()
                            }
                        } else {
                            showNormalTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "下载失败，请检查网络是否异常")
                        }
                    }
                }
            })
    }

    private fun installFont() {
        // Cleared first so a later download or ad does not trigger a second install.
        pendingInstall = false
        showLoading("正在安装到主题")
        ThemeFontBuilder.buildTheme(fontFile) { success ->
            runOnUiThread {
                hideLoading()
                if (!success) {
                    showErrorTip(findViewById<QMUITopBarLayout>(R.id.top_bar), "安装到主题失败")
                }
            }
        }
    }

    companion object {

        /**
         * The intent carries only the remote item, so initView takes the download-folder branch.
         */
        fun createIntent(context: Context?, ossFile: FontItem): Intent {
            return Intent(context, FontPreviewActivity::class.java).apply {
                putExtra("OssFile", ossFile)
            }
        }
    }

}
