// Stand-in for com.zzxy.httplibrary (not served): a signing key known by its id.
package com.zzxy.httplibrary;

public class SignKey {
    private final String id;

    public SignKey(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
