/*
 * Holds one lookup: the mipmap resource id verify_image.
 */
package tai.mengzhu.circle.theme;

import com.xzobyv.zchbsek.xzmmhki.R;

public class ThemeImages {
    /** The picture of the slide verification. */
    public static int getImageRes() {
        return R.mipmap.verify_image;
    }
}
