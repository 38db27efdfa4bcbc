// Stand-in for com.zzxy.httplibrary (not served): ordered form fields; add appends, put replaces.
package com.zzxy.httplibrary;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NameValueList {
    private final List<String[]> items = new ArrayList<>();

    public void add(String name, String value) {
        items.add(new String[]{name, value});
    }

    public void put(String name, String value) {
        for (String[] item : items) {
            if (item[0].equals(name)) {
                item[1] = value;
                return;
            }
        }
        add(name, value);
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (String[] item : items) map.put(item[0], item[1]);
        return map;
    }
}
