/*
 * Fills SrarchActivity's list, input box and search button fields from the layout by id.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.xzobyv.zchbsek.xzmmhki.R;

public class SrarchActivity_ViewBinding implements Unbinder {
  @UiThread
  public SrarchActivity_ViewBinding(SrarchActivity target, View source) {
    // A missing id or a view of another type makes the lookup throw, so binding fails at once.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.edinput = Utils.findRequiredViewAsType(source, R.id.edinput, "field 'edinput'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", QMUIAlphaImageButton.class);
  }

  /**
   * unbind clears nothing, so the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
