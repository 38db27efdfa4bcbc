// Stand-in for com.zzxy.httplibrary (not served): the response wrapper of every CallShowApi call.
package com.zzxy.httplibrary;

public class QdResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
