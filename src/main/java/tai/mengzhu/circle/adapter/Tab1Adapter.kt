/*
 * Binds each ClssifyModel's name to a row's text. The class is open so that SearchAdapter can
 * reuse the same binding.
 */
package tai.mengzhu.circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xzobyv.zchbsek.xzmmhki.R
import tai.mengzhu.circle.entity.ClssifyModel

/** Wallpaper categories, each shown by its name. */
open class Tab1Adapter : BaseQuickAdapter<ClssifyModel, BaseViewHolder>(R.layout.item_classify) {

    override fun convert(holder: BaseViewHolder, item: ClssifyModel) {
        holder.setText(R.id.tv_item, item.name)
    }
}
