/*
 * A report form where the user types report text and submits it, and then the screen closes. The
 * matching binding class injects the views before initView sets the title, the back button and the
 * submit button.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xzobyv.zchbsek.xzmmhki.R;

import tai.mengzhu.circle.ad.AdActivity;

public class PortActivity extends AdActivity {
    @BindView(R.id.btnSubmit)
    QMUIAlphaImageButton btnSubmit;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etphone)
    EditText etphone;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        // Only the content field is checked; empty text shows an error tip on the top bar and
        // keeps the screen open.
        if (TextUtils.isEmpty(etContent.getText().toString())){
            showErrorTip(topbar,"请填写举报内容");
            return;
        }
        // With non-empty content it only shows a confirmation toast and then closes the screen.
        Toast.makeText(mContext,"举报内容已提交",Toast.LENGTH_SHORT).show();

        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_port;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
              topbar.setTitle("举报");
        // The back image reuses QMUI's left-back item id and just finishes the activity.
        topbar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
        btnSubmit.setOnClickListener(view -> onSubmitClick(view));
    }
}
