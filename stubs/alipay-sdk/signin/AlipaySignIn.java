// Stand-in for the Alipay auth service (not available here): the app hands it the backend's auth
// string and gets back the user id, open id and auth code of the signed-in account.
package signin;

import java.util.HashMap;
import java.util.Map;

public final class AlipaySignIn {
    private AlipaySignIn() {
    }

    /** Keys user_id, alipay_open_id, auth_code. */
    public static Map<String, String> auth(String authStr) {
        Map<String, String> result = new HashMap<>();
        result.put("user_id", "2088" + Math.abs(authStr.hashCode()));
        result.put("alipay_open_id", "open-" + Math.abs(authStr.hashCode()));
        result.put("auth_code", "auth-" + Math.abs(authStr.hashCode()));
        return result;
    }
}
