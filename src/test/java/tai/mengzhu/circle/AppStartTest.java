package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.xzobyv.zchbsek.xzmmhki.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherActivityStartsFromTheManifest() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals("tai.mengzhu.circle.activty.VerifyActivity", launcher.getName());
        SeekBar seekBar = activity.findViewById(R.id.seekBar1);
        assertNotNull(seekBar);
    }
}
