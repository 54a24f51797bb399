/*
 * A template for the app's activities. onCreate fixes the order of layout, view binding and then
 * initView, so subclasses only supply a layout id and their setup.
 */
package tai.mengzhu.circle.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/** Sets the layout, binds the views through the class's _ViewBinding, then calls initView. */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    protected Context mCurrentContext;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three context fields all point to this activity and are set before initView, so
        // subclasses can use them there.
        mContext = this;
        mActivity = this;
        mCurrentContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }
}
