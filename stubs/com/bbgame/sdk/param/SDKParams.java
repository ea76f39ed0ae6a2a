/*
 * Stand-in for the platform SDK's call parameters (served by no registry): named values.
 */
package com.bbgame.sdk.param;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {
    private final Map<String, Object> params = new HashMap<>();

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public Object get(String key) {
        return params.get(key);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
