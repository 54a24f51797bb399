/* Stand-in for LitePal's query builder (see LitePal): conditions, limit and offset, then find. */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private int limit = -1;
    private int offset;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, conditions, " limit " + limit + " offset " + offset);
    }
}
