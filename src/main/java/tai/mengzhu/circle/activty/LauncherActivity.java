/*
 * Hosts three tab fragments in one container and switches between them by hiding and showing
 * rather than replacing, so a tab keeps its view once created. A fourth button opens PortActivity.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.xzobyv.zchbsek.xzmmhki.R;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.fragment.HomeFragment;
import tai.mengzhu.circle.fragment.Tab2Fragment;
import tai.mengzhu.circle.fragment.Tab3Fragment;

/** The main screen: the home, palettes and fonts tabs, and the way to the report screen. */
public class LauncherActivity extends AdActivity {
    /**
     * The tabs are created once per activity instance, and each is added to the container only on
     * its first selection.
     */
    private final Fragment[] tabs = {new HomeFragment(), new Tab2Fragment(), new Tab3Fragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tab_home).setOnClickListener(v -> select(0));
        findViewById(R.id.tab_color).setOnClickListener(v -> select(1));
        findViewById(R.id.tab_font).setOnClickListener(v -> select(2));
        findViewById(R.id.report).setOnClickListener(v -> startActivity(new Intent(this, PortActivity.class)));
        select(0);
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab.isAdded()) {
                transaction.hide(tab);
            }
        }
        if (tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else {
            transaction.add(R.id.container, tabs[index]);
        }
        // commitNow applies the transaction at once, so isAdded is already true at the next select
        // and a tab is never added twice. For example, home, then palettes, then home again shows
        // the existing home fragment.
        transaction.commitNow();
    }
}
