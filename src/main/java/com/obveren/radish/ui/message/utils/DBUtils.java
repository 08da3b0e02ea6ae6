package com.obveren.radish.ui.message.utils;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 本地数据库（LitePal）操作
 * Thin helpers over LitePal for the chat cache tables; conditions are "column = ?" with the value
 * bound as a parameter.
 */
public class DBUtils {

    public static <T> List<T> findAll(Class<T> modelClass) {
        return DataSupport.findAll(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return DataSupport.findFirst(modelClass);
    }

    /**
     * @return the rows whose column key equals value
     */
    public static <T> List<T> findAllWithIdhash(String key, String value, Class<T> modelClass) {
        return DataSupport.where(key + " = ?", value).find(modelClass);
    }

    public static boolean save(DataSupport data) {
        return data.save();
    }

    /**
     * Writes the fields set on values into every row whose column key equals value.
     */
    public static int updateWithCondition(DataSupport values, String key, String value) {
        return values.updateAll(key + " = ?", value);
    }

    public static int deleteAll(Class<?> modelClass) {
        return DataSupport.deleteAll(modelClass);
    }
}
