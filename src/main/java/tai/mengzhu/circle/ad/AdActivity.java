/*
 * The code names no ad SDK, so the ads here are a plain stand-in: showAd() goes straight to
 * onAdClosed(), and a banner leaves its containers as they are.
 */
package tai.mengzhu.circle.ad;

import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import tai.mengzhu.circle.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
    public static long lastAdTime;
    public static long lastRewardAdTime;
    public static boolean verifyPassed;

    private QMUITipDialog loading;

    protected void showAd() {
        // Calls onAdClosed at once, so work that subclasses put in onAdClosed runs right away on
        // the caller's thread.
        onAdClosed();
    }

    /**
     * Empty by default; subclasses override it to continue after showAd.
     */
    protected void onAdClosed() {
    }

    protected void showBannerAd(ViewGroup... containers) {
    }

    protected void showNormalTip(View view, String text) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, text);
    }

    protected void showErrorTip(View view, String text) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, text);
    }

    private void showTip(View view, int iconType, String text) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(text).create();
        tip.show();
        // The tip dismisses itself 1500 ms later through the given view's message queue.
        view.postDelayed(tip::dismiss, 1500);
    }

    protected void showLoading(String text) {
        // Each call builds a new dialog and keeps only that one in loading for hideLoading to
        // dismiss.
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text).create();
        loading.show();
    }

    protected void hideLoading() {
        // Before any showLoading the field is null, and the call then does nothing.
        if (loading != null) {
            loading.dismiss();
        }
    }
}
