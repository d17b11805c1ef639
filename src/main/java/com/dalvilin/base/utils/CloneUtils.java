package com.dalvilin.base.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Deep copies of bean lists: each element is written to JSON and read back as a new object of
 * its own class, so changing the copy leaves the original untouched.
 */
public class CloneUtils {

    private static final Gson GSON = new Gson();

    private CloneUtils() {
    }

    public static <T> List<T> deepCopy(List<T> source) {
        List<T> copy = new ArrayList<>();
        if (source == null) {
            return copy;
        }
        for (T item : source) {
            @SuppressWarnings("unchecked")
            T cloned = item == null ? null : (T) GSON.fromJson(GSON.toJson(item), item.getClass());
            copy.add(cloned);
        }
        return copy;
    }
}
