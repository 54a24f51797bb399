package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.xzobyv.zchbsek.xzmmhki.R;

import tai.mengzhu.circle.view.SlideImageView;

/**
 * Fills the VerifyActivity fields from source by id, where some ids differ from the field names,
 * such as seekBar1 for seekBar and slideimga for slideImageView.
 */
public class VerifyActivity_ViewBinding implements Unbinder {
  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
    target.mSplashContainer = c.c(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    target.seekBar = c.c(source, R.id.seekBar1, "field 'seekBar'", SeekBar.class);
    target.slideImageView = c.c(source, R.id.slideimga, "field 'slideImageView'", SlideImageView.class);
    target.resultText = c.c(source, R.id.resultText, "field 'resultText'", TextView.class);
    // flashView takes no class argument because its field is typed as a plain View.
    target.flashView = c.b(source, R.id.flash_view, "field 'flashView'");
    target.beian_numb = c.c(source, R.id.beian_numb, "field 'beian_numb'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
