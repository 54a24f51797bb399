/*
 * Shows up to six category rows in a horizontal list and opens a search screen for the row the
 * user taps. A tap records the row position and calls the inherited showAd. onAfterInit posts a
 * task to the list that starts SrarchActivity with the name of the item at the recorded position.
 * Views are looked up through a per-view cache that onDestroyView empties.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.xzobyv.zchbsek.xzmmhki.R;

import java.util.HashMap;

import org.litepal.LitePal;

import tai.mengzhu.circle.activty.SrarchActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.Tab1Adapter;
import tai.mengzhu.circle.entity.ClssifyModel;

public final class HomeFragment extends AdFragment {

    public Tab1Adapter adapter;
    /**
     * Stays -1 until an item is tapped.
     */
    private int selectedPosition = -1;

    /**
     * Static accessor that lets the anonymous listeners reach the inherited activity field.
     */
    public static final FragmentActivity getHostActivity(HomeFragment homeFragment) {
        return homeFragment.activity;
    }

    /**
     * Static bridge that lets the click listener call the inherited showAd.
     */
    public static final void showAdAfterSelect(HomeFragment homeFragment) {
        homeFragment.showAd();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        super.initViews();
        final RecyclerView rv = (RecyclerView) findViewCached(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new Tab1Adapter();
        rv.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is stored before showAdAfterSelect, so anything that call
                // triggers already sees the new value.
                HomeFragment.this.setSelectedPosition(position);
                HomeFragment.showAdAfterSelect(HomeFragment.this);
            }
        });
        // Only rows with a non-null parentid are loaded, and at most six of them.
        this.adapter.setList(LitePal.where("parentid is not null").limit(6).find(ClssifyModel.class));
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        ((RecyclerView) findViewCached(R.id.rv)).post(new Runnable() {
            @Override
            public final void run() {
                // Reads selectedPosition when the task runs, so the value stored by the latest tap
                // is used; the item's name is the search term passed on.
                SrarchActivity.start(getHostActivity(HomeFragment.this), HomeFragment.this.getAdapter().getItem(HomeFragment.this.getSelectedPosition()).name);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops references to the destroyed view tree, so a new view gets fresh
        // lookups.
        clearViewCache();
    }

    private HashMap<Integer, View> viewCache;

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks views up by id once and keeps them until the view is destroyed
    public View findViewCached(int id) {
        View v;
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        v = this.viewCache.get(id);
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // each call.
        if (v == null) {
            View view = getView();
            // Before the view exists or after it is destroyed there is no root view, so null is
            // returned and nothing is cached.
            if (view == null) {
                return null;
            }
            v = view.findViewById(id);
            this.viewCache.put(id, v);
        }
        return v;
    }

    public final Tab1Adapter getAdapter() {
        return this.adapter;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
