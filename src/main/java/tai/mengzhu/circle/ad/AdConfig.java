/*
 * A single public string constant, umengKey, in a class with no other members.
 */
package tai.mengzhu.circle.ad;

public class AdConfig {
    /** The app's real Umeng key is not known: a plain constant stands in. */
    public static final String umengKey = "umeng_key";
}
