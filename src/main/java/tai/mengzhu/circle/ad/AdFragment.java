/*
 * The code names no ad SDK, so the ad is a plain stand-in: showAd() goes straight to onAfterInit(),
 * the callback that runs once the ad is closed.
 */
package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class AdFragment extends Fragment {
    /**
     * activity and mActivity hold the same host activity. Both, like mContext, stay null until
     * onViewCreated.
     */
    protected FragmentActivity activity;
    protected FragmentActivity mActivity;
    protected Context mContext;

    protected abstract int getLayoutResId();

    protected void initViews() {
    }

    protected void onAfterInit() {
    }

    protected void showAd() {
        // Calls onAfterInit straight away, so subclasses put the work that follows the ad there.
        onAfterInit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = requireActivity();
        mActivity = activity;
        mContext = requireContext();
        // initViews runs last, after the fields above are set, so overrides can use them.
        initViews();
    }
}
