// Stand-in for com.zzxy.httplibrary (not served): the signing keys by id ("1" device, "2" withdraw, "3" the rest).
package com.zzxy.httplibrary;

import java.util.HashMap;
import java.util.Map;

public class SignKeyStore {
    private static final SignKeyStore INSTANCE = new SignKeyStore();
    private final Map<String, SignKey> keys = new HashMap<>();

    public static SignKeyStore getInstance() {
        return INSTANCE;
    }

    public synchronized SignKey getKey(String id) {
        SignKey key = keys.get(id);
        if (key == null) keys.put(id, key = new SignKey(id));
        return key;
    }
}
