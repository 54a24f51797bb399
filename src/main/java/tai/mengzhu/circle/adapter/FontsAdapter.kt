/*
 * Shows each FontItem as a list row. The row has an asset icon, a caption, and a download button
 * whose state depends on whether the font file already exists in the app's download folder. Each
 * bind checks the disk again, so calling notifyItemChanged after a download refreshes the button.
 */
package tai.mengzhu.circle.adapter

import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xzobyv.zchbsek.xzmmhki.R
import tai.mengzhu.circle.App
import tai.mengzhu.circle.theme.font.FontItem
import java.io.File

class FontsAdapter :
    BaseQuickAdapter<FontItem, BaseViewHolder>(
        R.layout.item_fonts
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FontItem) {

        // The expected local copy is the download folder joined with the item's file name, for
        // example "<download>/Kai.ttf".
        val targetPathName = App.getContext().getDownloadPath() + "/" + item.getFileName()
        val file = File(targetPathName)
        val imageName = item.getFileName().substring(0, item.getFileName().indexOf("."))

        // Icons come from the fontIcons asset folder, while Fonts1Adapter uses fontsPreviews.
        val resUrl = "file:///android_asset/fontIcons/$imageName.png"

        com.bumptech.glide.Glide.with(context).load(resUrl)
            .error(R.mipmap.ic_home_item_bg1)
            .placeholder(R.mipmap.ic_home_item_bg1)
            .override(Target.SIZE_ORIGINAL).into(holder.getView<ImageView>(R.id.iv_item1))

        holder.setText(R.id.tv_item, imageName)


        // When the file exists, the button is disabled and shows the finished icon. When it does
        // not, the button stays enabled and shows the download icon.
        holder.getView<ImageView>(R.id.iv_item3).apply {
            isEnabled = file.exists().not()
            if (file.exists()) {
                setImageResource(R.mipmap.ic_home_download_over)
            } else {
                setImageResource(R.mipmap.ic_home_download)
            }
        }

    }

}
