/*
 * Shows a two-column grid of wallpaper pictures for one category. start passes the keyword in the
 * intent and initView reads it back. initView uses the keyword as the title and queries LitePal
 * for the Bizhi rows whose type2 equals it. Glide then loads each row's bigpicture into its cell.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xzobyv.zchbsek.xzmmhki.R;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.Bizhi;

/** The pictures of the wallpapers whose type2 is the keyword, under the keyword as title. */
public class BiZhiActivity extends AdActivity {

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, BiZhiActivity.class);
        // The extra key "keyword" must match the key that initView reads.
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_color_list_activity;
    }

    @Override
    protected void initView() {
        String keyword = getIntent().getStringExtra("keyword");
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(keyword);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        BaseQuickAdapter<Bizhi, BaseViewHolder> adapter = new BaseQuickAdapter<Bizhi, BaseViewHolder>(R.layout.item_bizhi) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Bizhi item) {
                // The item layout's root view is cast to ImageView, so item_bizhi must have an
                // ImageView as its root.
                Glide.with(getContext()).load(item.bigpicture).into((ImageView) holder.itemView);
            }
        };
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        // The keyword is bound as a query parameter rather than written into the condition. The
        // list is set once and is not refreshed while the screen is open.
        adapter.setList(LitePal.where("type2 = ?", keyword).find(Bizhi.class));
    }
}
