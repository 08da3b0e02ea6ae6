// Stand-in for org.litepal.crud.ClusterQuery (the LitePal ORM's conditional query): the rows of a
// model class that match the where conditions given to DataSupport.where.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, null);
    }
}
