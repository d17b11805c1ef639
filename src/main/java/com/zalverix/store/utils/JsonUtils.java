package com.zalverix.store.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Turns a JSON array text into a list of beans of the given class. A null or empty text gives an
 * empty list; text that is not a JSON array throws (JsonParseException / IllegalStateException).
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> ArrayList<T> parseList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }

    public static <T> ArrayList<T> jsonToList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> ArrayList<T> parseArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> ArrayList<T> fromJsonArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }
}
