/*
 * A search screen where the user types or picks a category name, and once an ad has been shown and
 * closed, a non-empty query opens BiZhiActivity with that text. The starting text comes from the
 * "content" extra set by start. Up to six ClssifyModel rows from LitePal fill a three-column grid
 * of suggestions.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.xzobyv.zchbsek.xzmmhki.R;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.SearchAdapter;
import tai.mengzhu.circle.entity.ClssifyModel;

public class SrarchActivity extends AdActivity {


    @BindView(R.id.edinput)
    EditText edinput;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search)
    QMUIAlphaImageButton search;

    /**
     * Holds the suggestion rows; item taps read names back from it.
     */
    private SearchAdapter searchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        String keys = getIntent().getStringExtra("content");
        searchAdapter = new SearchAdapter();
        rv.setLayoutManager(new GridLayoutManager(mCurrentContext, 3));
        rv.setAdapter(searchAdapter);
        // Prefills the box with the text the caller passed, so start can open the screen with a
        // query ready.
        edinput.setText(keys);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a suggestion only fills the input; the search still needs the button.
                edinput.setText(searchAdapter.getItem(position).name);
            }
        });
        // Only rows with a parentid are taken, capped at six.
        searchAdapter.setList(LitePal.where("parentid is not null").limit(6).find(ClssifyModel.class));
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search itself happens in onAdClosed, so it waits until the ad is dismissed.
                showAd();
            }
        });

    }

    /**
     * Entry point for callers; the text travels in the "content" extra that initView reads.
     */
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, SrarchActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posted to the button's queue, so the check runs on the UI thread after onAdClosed
        // returns.
        search.post(new Runnable() {
            @Override
            public void run() {
                // Empty text shows a toast asking for a type to search and opens nothing;
                // otherwise the current box text is passed on.
                if (edinput.getText().toString().isEmpty()) {
                    Toast.makeText(mCurrentContext, "请输入要搜索类型", Toast.LENGTH_SHORT).show();
                } else {
                    BiZhiActivity.start(mCurrentContext, edinput.getText().toString());
                }
            }
        });
    }
}
