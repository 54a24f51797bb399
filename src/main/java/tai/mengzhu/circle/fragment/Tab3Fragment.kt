/*
 * Shows the font tab with six category buttons and a two-column grid of fonts loaded from the
 * "字体/黑体" category. Taps do not navigate right away. Each tap stores selectedPosition and
 * pendingAction, then calls showAd. onAfterInit reads those two fields and opens either the
 * category screen or the preview screen. Both fields must be set before showAd is called.
 */
package tai.mengzhu.circle.fragment

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ThreadUtils
import tai.mengzhu.circle.R
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.activty.FontPreviewActivity
import tai.mengzhu.circle.activty.fontTypeActivity
import tai.mengzhu.circle.adapter.Fonts1Adapter
import tai.mengzhu.circle.theme.font.FontItem
import tai.mengzhu.circle.theme.font.FontLoader
import tai.mengzhu.circle.theme.font.LoadListener

/**
 * Each tap only records what to do and then shows an ad. onAfterInit later runs the recorded
 * action.
 */
class Tab3Fragment : AdFragment() {

    lateinit var mAdapter: Fonts1Adapter
    /**
     * For category buttons this holds the button index 0–5. For grid taps it holds the adapter
     * position.
     */
    var selectedPosition: Int = -1   // 记录点选的 index
    /**
     * The initial -1 matches no branch in onAfterInit, so nothing opens until a tap has recorded
     * an action.
     */
    var pendingAction: Int = -1      // 0=选择, 1=预览


    override fun getLayoutResId(): Int = com.xzobyv.zchbsek.xzmmhki.R.layout.fragment_tab3

    override fun initViews() {
        super.initViews()

        // Each button records its zero-based index, which onAfterInit turns into a one-based
        // category number.
        requireView().findViewById<ImageView>(R.id.iv_type1).setOnClickListener {
            selectedPosition = 0
            pendingAction = 0
            showAd()
        }
        requireView().findViewById<ImageView>(R.id.iv_type2).setOnClickListener {
            selectedPosition = 1
            pendingAction = 0
            showAd()
        }
        requireView().findViewById<ImageView>(R.id.iv_type3).setOnClickListener {
            selectedPosition = 2
            pendingAction = 0
            showAd()
        }
        requireView().findViewById<ImageView>(R.id.iv_type4).setOnClickListener {
            selectedPosition = 3
            pendingAction = 0
            showAd()
        }
        requireView().findViewById<ImageView>(R.id.iv_type5).setOnClickListener {
            selectedPosition = 4
            pendingAction = 0
            showAd()
        }
        requireView().findViewById<ImageView>(R.id.iv_type6).setOnClickListener {
            selectedPosition = 5
            pendingAction = 0
            showAd()
        }

        mAdapter = Fonts1Adapter()
        mAdapter.addChildClickViewIds(com.xzobyv.zchbsek.xzmmhki.R.id.iv_item3)

        // A grid tap records the adapter position, so the preview later opens the item at that
        // same position.
        mAdapter.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            pendingAction = 1
            showAd()
        }


        val rv1 = requireView().findViewById<RecyclerView>(R.id.rv1)
        rv1.layoutManager = GridLayoutManager(mActivity, 2)
        (rv1.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv1.adapter = mAdapter

        loadFontList()
    }

    // 加载字体列表
    private fun loadFontList() {

        // The grid is emptied first so it shows no items while the category loads.
        mAdapter.setList(
            ArrayList<FontItem>()
        )
        // A null or empty result leaves the grid empty. Only a non-empty list replaces it.
        loadCategory("黑体") { list ->
            if (!list.isNullOrEmpty()) {
                mAdapter.setList(list)
            }
        }

    }

    private fun loadCategory(category: String, callback: (List<FontItem>?) -> Unit) {
        // The load result is always forwarded to the callback on the UI thread through
        // ThreadUtils, whichever thread onLoaded runs on.
        FontLoader.getInstance().load("字体/$category", object : LoadListener<List<FontItem>?> {
            override fun onLoaded(data: List<FontItem>?) {
                ThreadUtils.runOnUiThread {
                    callback(data)
                }
            }
        })
    }

    /**
     * Runs the action stored by the most recent tap.
     */
    override fun onAfterInit() {
        super.onAfterInit()
        // 执行点击时记录的动作
        requireView().findViewById<ImageView>(R.id.iv_type6).post {
            when (pendingAction) {
                // Example: a tap on iv_type3 stores 2, so fontTypeActivity receives category 3.
                0 -> fontTypeActivity.start(mActivity, selectedPosition + 1)
                // Uses the position stored by the grid tap to fetch the item to preview.
                1 -> startActivity(FontPreviewActivity.createIntent(mContext, mAdapter.getItem(selectedPosition)))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
