/*
 * Shows each FontItem as a grid cell. It takes the font's file name, loads a matching preview
 * image from the app assets with Glide, and shows the name as the caption.
 */
package tai.mengzhu.circle.adapter

import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xzobyv.zchbsek.xzmmhki.R
import tai.mengzhu.circle.theme.font.FontItem

class Fonts1Adapter :
    BaseQuickAdapter<FontItem, BaseViewHolder>(
        R.layout.item_fonts1
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FontItem) {
        // Keeps the text before the first dot, so "Kai.ttf" gives "Kai". This name serves as both
        // the asset file name and the caption.
        val imageName = item.getFileName().substring(0, item.getFileName().indexOf("."))

        val resUrl = "file:///android_asset/fontsPreviews/$imageName.png"

        // The same fallback image shows while loading and when the asset cannot be loaded.
        com.bumptech.glide.Glide.with(context).load(resUrl)
            .error(R.mipmap.ic_home_item_bg1)
            .placeholder(R.mipmap.ic_home_item_bg1)
            .override(Target.SIZE_ORIGINAL).into(holder.getView<ImageView>(R.id.iv_item1))

        holder.setText(R.id.tv_item, imageName)
    }

}
