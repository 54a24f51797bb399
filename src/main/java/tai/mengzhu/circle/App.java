/*
 * Sets up the whole process. It stores the instance in a static field for code that has no
 * context, then starts LitePal. Whenever the category table is empty, it fills the database from
 * two tab-separated asset files. Each path getter returns an absolute folder under the app's
 * external files directory and creates that folder first.
 */
package tai.mengzhu.circle;

import android.app.Application;

import org.litepal.LitePal;

import java.io.File;

import tai.mengzhu.circle.entity.Bizhi;
import tai.mengzhu.circle.entity.ClssifyModel;
import tai.mengzhu.circle.theme.AssetsUtils;

public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else, so getContext, which AssetsUtils uses inside rows,
        // already returns this instance.
        context = this;
        LitePal.initialize(this);
        // The shipped categories and wallpapers are read in on the first start only.
        if (LitePal.findAll(ClssifyModel.class).isEmpty()) {
            for (String[] row : rows("data/classify.txt")) {
                ClssifyModel model = new ClssifyModel();
                model.name = row[0];
                // A line with one field leaves parentid null, while a line with a name, a tab and
                // an id sets both.
                model.parentid = row.length > 1 ? row[1] : null;
                model.save();
            }
            for (String[] row : rows("data/bizhi.txt")) {
                Bizhi bizhi = new Bizhi();
                bizhi.type2 = row[0];
                bizhi.bigpicture = row[1];
                bizhi.save();
            }
        }
    }

    private static String[][] rows(String asset) {
        // Lines are split on newline and fields on tab. Java's split drops trailing empty strings,
        // so a final newline adds no empty row.
        String[] lines = AssetsUtils.INSTANCE.getText(asset).split("\n");
        String[][] rows = new String[lines.length][];
        for (int i = 0; i < lines.length; i++) {
            rows[i] = lines[i].split("\t");
        }
        return rows;
    }

    /** The one folder for downloaded fonts. */
    public String getDownloadPath() {
        return folder("fonts");
    }

    /** Where theme files are written. */
    public String getThemePath() {
        return folder("themes");
    }

    /** Scratch files. */
    public String getTempPath() {
        return folder("temp");
    }

    private String folder(String name) {
        File folder = new File(getExternalFilesDir(null), name);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
