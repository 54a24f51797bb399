/*
 * Binds colour strings to rows and forwards a row tap as the tapped string through its own
 * listener interface.
 */
package tai.mengzhu.circle.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xzobyv.zchbsek.xzmmhki.R

/** One row a colour: a swatch filled with it and its text; a tap hands the text on. */
class HomeColorAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_color) {

    interface OnColorClickListener {
        fun onColorClick(text: String)
    }

    fun setOnColorClickListener(listener: OnColorClickListener) {
        // This goes through the adapter's one item click listener, so a later call replaces the
        // earlier one.
        setOnItemClickListener { _, _, position -> listener.onColorClick(getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Color.parseColor throws IllegalArgumentException on text it cannot read, so items must
        // use a form such as "#FF8800".
        holder.setBackgroundColor(R.id.color1, Color.parseColor(item))
        holder.setText(R.id.tv_item, item)
    }
}
