/*
 * Binds each Tab3Model to a row of five swatches, with one background colour per field.
 */
package tai.mengzhu.circle.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xzobyv.zchbsek.xzmmhki.R
import tai.mengzhu.circle.entity.Tab3Model

/** Palettes, each shown as its five colours. */
class Tab2Adapter : BaseQuickAdapter<Tab3Model, BaseViewHolder>(R.layout.item_tab2) {

    override fun convert(holder: BaseViewHolder, item: Tab3Model) {
        // All five strings go through Color.parseColor, which throws on unreadable text, so one
        // bad colour stops the whole row from binding.
        holder.setBackgroundColor(R.id.color1, Color.parseColor(item.color1))
        holder.setBackgroundColor(R.id.color2, Color.parseColor(item.color2))
        holder.setBackgroundColor(R.id.color3, Color.parseColor(item.color3))
        holder.setBackgroundColor(R.id.color4, Color.parseColor(item.color4))
        holder.setBackgroundColor(R.id.color5, Color.parseColor(item.color5))
    }
}
