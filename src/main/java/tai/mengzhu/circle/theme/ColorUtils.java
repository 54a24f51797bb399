/*
 * Formats components from 0 to 255 as hex text; for example, 255, 128 and 0 give "#FF8000".
 */
package tai.mengzhu.circle.theme;

public class ColorUtils {
    /** "#RRGGBB" for the three components 0 to 255. */
    public static String rgbToHex(int r, int g, int b) {
        return String.format("#%02X%02X%02X", r, g, b);
    }
}
