/*
 * Shows the five colors of one palette from the intent as a one-column list, and copies a color's
 * text to the clipboard when it is tapped. initView wires the back button, builds the list and its
 * adapter, fills the list from the "model" extra, then shows banner ads in two frames. Every view
 * lookup goes through findCachedViewById, which keeps each view it finds in a map so later lookups
 * of the same id skip findViewById.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xzobyv.zchbsek.xzmmhki.R;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.HomeColorAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.Tab3Model;

public final class HomeColorListActivity extends AdActivity {
    /**
     * Created in initRecyclerView; showColors needs it to exist already.
     */
    private HomeColorAdapter mAdapter;
    /**
     * Map from id to view, created on first use by findCachedViewById.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_color_list_activity;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedViewById(tai.mengzhu.circle.R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
             // Must run before showDetail, because showColors pushes data into the adapter built
             // here.
             initRecyclerView();
        Tab3Model model = getIntent().getParcelableExtra("model");
        // With no model extra the title stays unchanged and the list stays empty.
        if (model != null) {
            showDetail(model);
        }
        showBannerAd((FrameLayout) findCachedViewById(tai.mengzhu.circle.R.id.bn),
                (FrameLayout) findCachedViewById(tai.mengzhu.circle.R.id.bd));

    }

    private void showDetail(Tab3Model model) {
        ((QMUITopBarLayout) findCachedViewById(tai.mengzhu.circle.R.id.topbar)).setTitle("配色详情");
        showColors(model);
    }

    private void showColors(Tab3Model model) {
        // Five entries in fixed order, color1 through color5, one list row each.
        List<String> data = CollectionsKt.listOf(model.color1, model.color2, model.color3, model.color4, model.color5);
        // The adapter gets a mutable copy rather than the fixed-size list.
        mAdapter.setList(CollectionsKt.toMutableList(data));
    }

    private void initRecyclerView() {
        ((RecyclerView) findCachedViewById(tai.mengzhu.circle.R.id.list)).setLayoutManager(new GridLayoutManager(mActivity, 1));
        ((RecyclerView) findCachedViewById(tai.mengzhu.circle.R.id.list)).addItemDecoration(
                new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(mActivity, 20), QMUIDisplayHelper.dp2px(mActivity, 0)));
        mAdapter = new HomeColorAdapter();
        mAdapter.setOnColorClickListener(new HomeColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(String text) {
                // The tapped row's color text goes to the clipboard, then a short toast confirms
                // the copy.
                ClipboardUtils.copyText(text);
                Toast.makeText(HomeColorListActivity.this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        });
        ((RecyclerView) findCachedViewById(tai.mengzhu.circle.R.id.list)).setAdapter(mAdapter);
    }

    // Looks a view up by id once and keeps it for later calls
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null from findViewById is cached too, but get returns null for it, so that id is
        // looked up again on every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
