/*
 * Stand-in for the web-bridge library (not served here): a JSON object whose getters answer null for a
 * missing or mistyped field instead of throwing.
 */
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {
    public JSObject() {
    }

    public JSObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public String getString(String name) {
        Object value = opt(name);
        return value instanceof String ? (String) value : null;
    }

    public JSObject getJSObject(String name) {
        Object value = opt(name);
        if (!(value instanceof JSONObject)) {
            return null;
        }
        try {
            return new JSObject(value.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
