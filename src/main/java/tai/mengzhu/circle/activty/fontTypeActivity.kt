/*
 * Lists the fonts of one category and lets each row be downloaded or previewed. The category name,
 * looked up from the type extra, is both the title and the server folder. FontLoader lists and
 * downloads on its own threads, so both callbacks move to the main thread before touching the
 * adapter.
 */
package tai.mengzhu.circle.activty

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xzobyv.zchbsek.xzmmhki.R
import java.io.File
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.FontsAdapter
import tai.mengzhu.circle.theme.font.FontItem
import tai.mengzhu.circle.theme.font.FontLoader
import tai.mengzhu.circle.theme.font.LoadListener

/** The fonts of one category, 1 to 6: a row's button downloads the font, a tap on the row previews it. */
class fontTypeActivity : AdActivity() {

    private val adapter = FontsAdapter()

    override fun getLayoutId(): Int = R.layout.item_home_color_list_activity

    override fun initView() {
        // type counts from 1: type 1 picks the first entry of font_types, and 1 is also the
        // default when the extra is missing.
        val category = resources.getStringArray(R.array.font_types)[intent.getIntExtra("type", 1) - 1]
        findViewById<QMUITopBarLayout>(R.id.topbar).apply {
            setTitle(category)
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(mContext)
        list.adapter = adapter
        adapter.addChildClickViewIds(R.id.iv_item3)
        adapter.setOnItemChildClickListener { _, _, position ->
            FontLoader.getInstance().download(adapter.getItem(position).getUrl(), object : LoadListener<File> {
                override fun onResult(data: File?) {
                    // This runs after success and failure alike, with a file or null, and either
                    // way the clicked row is rebound. onProgress keeps its empty default.
                    ThreadUtils.runOnUiThread { adapter.notifyItemChanged(position) }
                }
            })
        }
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(FontPreviewActivity.createIntent(mContext, adapter.getItem(position)))
        }
        FontLoader.getInstance().load("字体/$category", object : LoadListener<List<FontItem>?> {
            override fun onLoaded(data: List<FontItem>?) {
                // This runs on FontLoader's worker thread, so the list is handed over on the UI
                // thread. After a failed listing, data is null.
                ThreadUtils.runOnUiThread { adapter.setList(data) }
            }
        })
    }

    companion object {
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, fontTypeActivity::class.java).putExtra("type", type))
        }
    }
}
