/*
 * A full-screen slider check where dragging a SeekBar moves a piece of a themed image, and lifting
 * the finger tests whether the piece lines up. The SeekBar change listener records when dragging
 * starts and turns progress into a move fraction, while a touch listener on the same bar judges
 * the result on ACTION_UP. A pass clears AdActivity's static ad timers, marks the check as passed
 * and opens LauncherActivity; a failure resets the slider for another try. Analytics is set up at
 * the start of initView.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xzobyv.zchbsek.xzmmhki.R;

import tai.mengzhu.circle.theme.ThemeImages;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.ad.AdConfig;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.view.SlideImageView;

public class VerifyActivity extends BaseActivity {


    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.seekBar1)
    SeekBar seekBar;
    @BindView(R.id.slideimga)
    SlideImageView slideImageView;
    @BindView(R.id.resultText)
    TextView resultText;
    @BindView(R.id.flash_view)
    View flashView;
    @BindView(R.id.beian_numb)
    TextView beian_numb;
    /**
     * Seconds from drag start to lift, shown in the success message.
     */
    private float elapsedSeconds;
    /**
     * Set when dragging starts; stays 0 until the first drag.
     */
    private long startTime = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    protected void initView() {
        initAnalytics();
        // ThemeImages picks the image resource, so the picture is chosen outside this screen.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), ThemeImages.getImageRes());
        slideImageView.setImageBitmap(bitmap);
        // A range of 10000 gives fine steps for the move fraction below.
        seekBar.setMax(10000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calculate the translation distance of the image
                double translation = progress * 0.0001;
                // Progress maps to a fraction from 0.0 to 1.0; for example, 2500 gives 0.25.
                slideImageView.setMove(translation);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Start time that the ACTION_UP handler reads back.
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Calculate the elapsed time in seconds
                    long endTime = System.currentTimeMillis();
                    // For example, a drag from 1000 ms to 3350 ms gives 2.35 seconds.
                    elapsedSeconds = (endTime - startTime) / 1000.0f;

                    // Check the result
                    if (slideImageView.isMatch(0.1)) {
                        // Play flash animation
                        playFlashAnimation();
                        showResult("验证成功,耗时:" + elapsedSeconds + "秒");
                        // These static fields belong to AdActivity, so the cleared timers and the
                        // passed flag live beyond this screen.
                        AdActivity.lastAdTime = 0;
                        AdActivity.lastRewardAdTime = 0;
                        AdActivity.verifyPassed = true;
                        // The launcher opens before this screen finishes, and finish turns off the
                        // exit animation.
                        startActivity(new Intent(mActivity, LauncherActivity.class));
                        finish();
                    } else {
                        // A failed try puts the slider and the image back at the start so the user
                        // can retry, once the SeekBar has handled this lift itself.
                        seekBar.post(() -> {
                            resetVerify();
                            showResult("验证失败");
                        });
                    }
                }
                // Returning false lets the SeekBar still handle each touch itself, including this
                // lift.
                return false;
            }
        });

    }

    private void initAnalytics() {
        // Registers the analytics SDK as a phone, with the key from AdConfig, this build's channel
        // string and an empty push secret.
        UMConfigure.init(this, AdConfig.umengKey, getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // Page views are collected automatically instead of through manual calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void playFlashAnimation() {
        // X moves from one view width right of the view to one width left, with no vertical move,
        // so the flash sweeps leftward across its own place.
        TranslateAnimation slideRight = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // An 800 ms sweep; the view is shown first and hidden again when the animation ends.
        slideRight.setDuration(800);
        flashView.setVisibility(View.VISIBLE);
        flashView.setAnimation(slideRight);

        // Add an animation listener to hide the flash view when the animation finishes
        slideRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flashView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void resetVerify() {
        // Puts the image piece and slider back at the start and clears the message and the flash.
        slideImageView.reset();
        seekBar.setProgress(0);
        resultText.setText("");
        flashView.setVisibility(View.INVISIBLE);
    }
    private void showResult(final String message) {
        // runOnUiThread lets showResult be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultText.setText(message);
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置成全屏模式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title bar is removed and full-screen flags are set before super.onCreate, because
        // window features must be requested before any content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
