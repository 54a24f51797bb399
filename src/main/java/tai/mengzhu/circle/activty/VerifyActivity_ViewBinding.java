/*
 * Fills VerifyActivity's six view fields from the inflated layout, matching each field to its id.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xzobyv.zchbsek.xzmmhki.R;

import tai.mengzhu.circle.view.SlideImageView;

public class VerifyActivity_ViewBinding implements Unbinder {
  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    // Field names and ids differ here: seekBar is found under seekBar1, and slideImageView under
    // slideimga.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'seekBar'", SeekBar.class);
    target.slideImageView = Utils.findRequiredViewAsType(source, R.id.slideimga, "field 'slideImageView'", SlideImageView.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultText'", TextView.class);
    // flashView is a plain View, so it uses the untyped lookup, which still throws when the id is
    // missing.
    target.flashView = Utils.findRequiredView(source, R.id.flash_view, "field 'flashView'");
    target.beian_numb = Utils.findRequiredViewAsType(source, R.id.beian_numb, "field 'beian_numb'", TextView.class);
  }

  /**
   * unbind leaves all six fields set.
   */
  @Override
  public void unbind() {
  }
}
