/*
 * Gson adapter for String fields that never writes or returns null. A null value is written as an
 * empty string, and a JSON null is read as "". When a value cannot be read, the error is logged,
 * the value is skipped and "" is returned, so one bad value does not abort the whole parse.
 */
package com.zalverix.store.base.json.gson;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class StringTypeAdapter extends TypeAdapter<String> {
    @Override
    public void write(JsonWriter out, String value) {
        try {
            out.value(value == null ? "" : value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String read(JsonReader in) {
        String str = "";
        try {
            JsonToken jsonToken = in.peek();
            if (jsonToken == JsonToken.NULL) {
                in.nextNull();
            } else {
                // nextString also accepts numbers and returns their text, so 42 becomes "42". An
                // object or array here throws and ends up in the catch.
                str = in.nextString();
            }
        } catch (Exception e) {
            Log.e("TypeAdapter", e.getMessage(), e);
            // skip this name and value
            try{
                // Skipping the value that failed keeps the reader positioned at the next name. If
                // skipping also fails, only the log entry remains.
                in.skipValue();
            }catch (Exception e1){
                Log.e("TypeAdapter", e1.getMessage(), e1);
            }
        }
        return str;
    }

}
