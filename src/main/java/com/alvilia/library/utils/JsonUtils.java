package com.alvilia.library.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * The JSON object in the text, or an empty one when the text is none.
     */
    public static JSONObject parseJO(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
