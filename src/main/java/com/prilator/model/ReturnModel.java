/*
 * Parses a JSON object reply into a status flag and a value in one call, parseToModel, which fills
 * this same instance and returns it. The getters read what the last successful parse stored.
 */
package com.prilator.model;

import org.json.JSONObject;

/**
 * Reply of the old generation's servers: {"status": true|false, "value": ...}.
 */
public class ReturnModel {

    private boolean status;
    private Object value;

    /**
     * Returns null when the text is not a JSON object.
     */
    public ReturnModel parseToModel(String result) {
        // Only the JSONObject constructor can throw here, and it runs before any field is written,
        // so a failed parse leaves status and value from any earlier parse.
        try {
            JSONObject json = new JSONObject(result);
            // A missing or non-boolean status reads as false.
            status = json.optBoolean("status");
            // isNull is true for a missing key and for JSON null alike, so either way value
            // becomes a Java null rather than JSONObject.NULL.
            value = json.isNull("value") ? null : json.opt("value");
            return this;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isStatus() {
        return status;
    }

    public Object getValue() {
        return value;
    }
}
