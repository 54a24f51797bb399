/*
 * Shows saved color palettes in a two-column grid beside three doodle-mode buttons, and opens a
 * screen for whichever the user picks. When no palettes are stored, it loads up to ten wallpaper
 * images through Glide on a worker thread, samples five pixel colors from each into a saved
 * Tab3Model, and refreshes the grid after each save. Each grid tap or button press sets
 * selectedAction (a grid tap also sets selectedIndex) and calls the inherited showAd. onAfterInit
 * posts a task that reads those fields and starts either HomeColorListActivity with the chosen
 * model or DoodleActivity with a mode number.
 */
package tai.mengzhu.circle.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.xzobyv.zchbsek.xzmmhki.R;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

import tai.mengzhu.circle.theme.ColorUtils;
import tai.mengzhu.circle.activty.DoodleActivity;
import tai.mengzhu.circle.activty.HomeColorListActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.Tab2Adapter;
import tai.mengzhu.circle.entity.Bizhi;
import tai.mengzhu.circle.entity.Tab3Model;

public final class Tab2Fragment extends AdFragment {

    public Tab2Adapter adapter;
    private List<Tab3Model> models = new ArrayList<>();
    /**
     * Both fields are -1 until something is chosen; action 0 is a grid tap, 1 to 3 are the doodle
     * buttons, and any other value makes onAfterInit do nothing.
     */
    private int selectedIndex = -1;
    private int selectedAction = -1;

    public static final FragmentActivity getHostActivity(Tab2Fragment tab2Fragment) {
        return tab2Fragment.activity;
    }

    public static final void showAdAfterSelect(Tab2Fragment tab2Fragment) {
        tab2Fragment.showAd();
    }

    // Loads wallpapers on a background thread and stores a palette for each of them
    private final void loadBizhiImages() {
        new Thread(() -> {
            // Skips the first 30 matching rows and takes up to ten, each with its own Glide
            // request.
            for (Bizhi bizhi : LitePal.where("type2 = ?", "动漫").limit(10).offset(30).find(Bizhi.class)) {
                Glide.with(Tab2Fragment.this.requireActivity()).asBitmap().load(bizhi.bigpicture).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Each finished image saves one palette, then every stored palette is
                        // reread and replaces the adapter list on the UI thread, so the grid grows
                        // by one row per image rather than once at the end.
                        Tab2Fragment.this.extractPalette(resource, bizhi.bigpicture);
                        final List<Tab3Model> all = LitePal.findAll(Tab3Model.class);
                        Tab2Fragment.this.requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                Tab2Fragment.this.getAdapter().setList(all);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    // Picks five random pixels of the bitmap as the colors of a new saved palette
    public final void extractPalette(Bitmap bitmap, String path) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        // Fills the whole array with ARGB ints row by row, using width as the stride.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ArrayList<Integer> indexes = new ArrayList<>();
        // Pick k (1 to 5) is drawn from the first k fifths of the pixel array, so later picks can
        // reach further into the image. Example: a 100×50 bitmap gives pixelCount = 5000 and
        // fifth = 1000, so the bounds are 1000, 2000, 3000, 4000 and 5000. Fewer than five pixels
        // makes fifth zero, and Random.nextInt(0) throws IllegalArgumentException.
        int fifth = pixelCount / 5;
        int pick = 1;
        while (pick <= 5) {
            indexes.add(new Random().nextInt(fifth * pick));
            pick++;
        }
        Tab3Model tab3Model = new Tab3Model();
        tab3Model.img = path;
        int colorNumber = 0;
        for (int index : indexes) {
            colorNumber++;
            // The masks keep the red, green and blue bytes and drop alpha; pixel 0xFF336699 gives
            // 51, 102 and 153.
            String color = ColorUtils.rgbToHex((pixels[index] & 16711680) >> 16, (65280 & pixels[index]) >> 8, (pixels[index] & 255));
            // colorNumber counts picks from 1, so colors fill color1 to color5 in draw order.
            if (colorNumber == 1) {
                tab3Model.color1 = color;
            } else if (colorNumber == 2) {
                tab3Model.color2 = color;
            } else if (colorNumber == 3) {
                tab3Model.color3 = color;
            } else if (colorNumber == 4) {
                tab3Model.color4 = color;
            } else if (colorNumber == 5) {
                tab3Model.color5 = color;
            }
        }
        // The row is saved before the caller rereads the table, which is what makes it appear in
        // the grid.
        tab3Model.save();
        this.models.add(tab3Model);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.adapter = new Tab2Adapter();
        final RecyclerView rv = (RecyclerView) findViewCached(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this.activity, 2));
        rv.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Action 0 marks a grid tap, and the position is kept so onAfterInit can look the
                // model up.
                Tab2Fragment.this.setSelectedAction(0);
                Tab2Fragment.this.setSelectedIndex(position);
                Tab2Fragment.showAdAfterSelect(Tab2Fragment.this);
            }
        });
        List<Tab3Model> stored = LitePal.findAll(Tab3Model.class);
        // Palettes are generated only when the table is empty; after that the stored rows are
        // shown as they are.
        if (stored != null && !stored.isEmpty()) {
            this.adapter.setList(stored);
        } else {
            loadBizhiImages();
        }

        ((QMUIAlphaImageButton) findViewCached(R.id.doodle_mode1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // doodle_mode1 maps to action 2, which onAfterInit opens as DoodleActivity mode 1.
                Tab2Fragment.this.setSelectedAction(2);
                Tab2Fragment.showAdAfterSelect(Tab2Fragment.this);
            }
        });
        ((QMUIAlphaImageButton) findViewCached(R.id.doodle_mode0)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // doodle_mode0 maps to action 1, which onAfterInit opens as mode 0.
                Tab2Fragment.this.setSelectedAction(1);
                Tab2Fragment.showAdAfterSelect(Tab2Fragment.this);
            }
        });
        ((QMUIAlphaImageButton) findViewCached(R.id.doodle_mode2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // doodle_mode2 maps to action 3, which onAfterInit opens as mode 2.
                Tab2Fragment.this.setSelectedAction(3);
                Tab2Fragment.showAdAfterSelect(Tab2Fragment.this);
            }
        });
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        ((RecyclerView) findViewCached(R.id.rv)).post(new Runnable() {
            @Override
            public final void run() {
                // Branch trace: action 0 skips to the grid path below; 2 starts mode 1 and
                // returns; 3 passes the inner checks and, like 1, reaches the shared start call;
                // any other value returns without starting anything.
                if (Tab2Fragment.this.getSelectedAction() != 0) {
                    if (Tab2Fragment.this.getSelectedAction() != 1) {
                        if (Tab2Fragment.this.getSelectedAction() == 2) {
                            DoodleActivity.Companion.start(getHostActivity(Tab2Fragment.this), 1);
                            return;
                        }
                        if (Tab2Fragment.this.getSelectedAction() != 3) {
                            return;
                        }
                    }
                    // Maps action 1 to mode 0 and action 3 to mode 2.
                    DoodleActivity.Companion.start(getHostActivity(Tab2Fragment.this), Tab2Fragment.this.getSelectedAction() == 1 ? 0 : 2);
                    return;
                }
                // The selected model goes to HomeColorListActivity as an extra named model, passed
                // through Anko's intent helper.
                Pair[] params = {TuplesKt.to("model", Tab2Fragment.this.getAdapter().getItem(Tab2Fragment.this.getSelectedIndex()))};
                AnkoInternals.internalStartActivity(Tab2Fragment.this.requireActivity(), HomeColorListActivity.class, params);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        if (v == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            v = view.findViewById(id);
            // Whatever findViewById returns is stored, including null, and a cached null is looked
            // up again on the next call.
            this.viewCache.put(id, v);
        }
        return v;
    }

    public final Tab2Adapter getAdapter() {
        return this.adapter;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final int getSelectedAction() {
        return this.selectedAction;
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public final void setSelectedAction(int action) {
        this.selectedAction = action;
    }
}
