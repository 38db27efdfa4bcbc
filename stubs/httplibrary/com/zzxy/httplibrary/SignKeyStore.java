// Stand-in for com.zzxy.httplibrary (not served): the signing keys by id ("1" device, "2" withdraw, "3" the rest).
package com.zzxy.httplibrary;

public class SignKeyStore {
    private static final SignKeyStore INSTANCE = new SignKeyStore();

    public static SignKeyStore getInstance() {
        return INSTANCE;
    }

    public SignKey getKey(String id) {
        return new SignKey(id);
    }
}
