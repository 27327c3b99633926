package com.welletra.assistant.common.utils;

import java.util.Map;
import java.util.TreeMap;

public class MapUtil {

    /**
     * Returns a new map with the same entries in ascending key order (String.compareTo), which is
     * the order the request sign is built in. The given map is not changed.
     */
    public static Map<String, String> sortHashMap(Map<String, String> map) {
        return new TreeMap<>(map);
    }
}
