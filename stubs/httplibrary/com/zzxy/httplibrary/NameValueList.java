// Stand-in for com.zzxy.httplibrary (not served): ordered form fields; a name given again takes the new value.
package com.zzxy.httplibrary;

import java.util.LinkedHashMap;
import java.util.Map;

public class NameValueList {
    private final Map<String, String> items = new LinkedHashMap<>();

    public void add(String name, String value) {
        items.put(name, value);
    }

    public void put(String name, String value) {
        items.put(name, value);
    }

    public Map<String, String> toMap() {
        return items;
    }
}
