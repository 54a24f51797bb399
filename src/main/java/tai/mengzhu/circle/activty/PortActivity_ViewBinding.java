/*
 * Fills PortActivity's four view fields from the inflated layout by id.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xzobyv.zchbsek.xzmmhki.R;

public class PortActivity_ViewBinding implements Unbinder {
  @UiThread
  public PortActivity_ViewBinding(PortActivity target, View source) {
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all four.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etphone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etphone'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", QMUIAlphaImageButton.class);
  }

  /**
   * unbind clears nothing, so the target's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
