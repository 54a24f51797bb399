/*
 * A LitePal table row, filled by App from data/classify.txt.
 */
package tai.mengzhu.circle.entity;

import org.litepal.LitePalSupport;

/** A wallpaper category; the ones shown have parentid set. */
public class ClssifyModel extends LitePalSupport {
    public String name;
    public String parentid;
}
