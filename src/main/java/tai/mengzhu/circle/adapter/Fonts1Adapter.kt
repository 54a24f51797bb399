package tai.mengzhu.circle.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.g.d_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xzobyv.zchbsek.xzmmhki.R
import tai.mengzhu.circle.theme.font.FontItem

class Fonts1Adapter :
    BaseQuickAdapter<FontItem, BaseViewHolder>(
        R.layout.item_fonts1
    ), d_2 {

    override fun h(holder: BaseViewHolder, item: FontItem) {
        // File names must contain a dot: the name is cut at the first one, so "Kai.ttf" gives
        // "Kai", and a name without a dot throws.
        val imagenName = item.getFileName().substring(0, item.getFileName().indexOf("."))

        val resUrl = "file:///android_asset/fontsPreviews/$imagenName.png"

        com.bumptech.glide.b.u(o()).r(resUrl)
            .g(R.mipmap.ic_home_item_bg1)
            .R(R.mipmap.ic_home_item_bg1)
            .P(Int.MIN_VALUE).q0(holder.getView<ImageView>(R.id.iv_item1))

        holder.setText(R.id.tv_item, "$imagenName")
    }

}
