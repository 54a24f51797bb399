/* Stand-in for LitePal's entity base class (see LitePal): save() inserts a new row or updates its own. */
package org.litepal;

public class LitePalSupport {
    long baseObjId;

    /**
     * Only IllegalAccessException gives false in this stub; LitePal's save() returns false on any
     * exception.
     */
    public boolean save() {
        try {
            baseObjId = LitePal.save(this);
            return baseObjId > 0;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
