/*
 * A LitePal table row, filled by App from data/bizhi.txt on first start.
 */
package tai.mengzhu.circle.entity;

import org.litepal.LitePalSupport;

/** A wallpaper: its category in type2 and its picture's address in bigpicture. */
public class Bizhi extends LitePalSupport {
    public String type2;
    public String bigpicture;
}
