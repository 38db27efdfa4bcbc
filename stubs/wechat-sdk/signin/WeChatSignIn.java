// Stand-in for the WeChat sign-in service (not available here): the app asks for an auth code, then
// exchanges it (app id, secret, code, grant type) for the account it stands for.
package signin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class WeChatSignIn {
    /** The account of an exchanged code. */
    public static class Account {
        public String openid, unionid, nickname, headimgurl, province, city, sex;
    }

    private WeChatSignIn() {
    }

    /** The user confirms at once: the code arrives on the main thread. */
    public static void authorize(Activity activity, Consumer<String> onCode) {
        new Handler(Looper.getMainLooper()).post(() -> onCode.accept("wx-code-" + activity.getPackageName()));
    }

    /**
     * appId, secret and grantType are ignored; WeChat's token exchange checks them.
     */
    public static Account exchange(String appId, String secret, String code, String grantType) {
        Account a = new Account();
        a.openid = "openid-" + code.hashCode();
        a.unionid = "unionid-" + code.hashCode();
        a.nickname = "微信用户";
        a.province = "广东";
        a.city = "深圳";
        a.sex = "1";
        return a;
    }
}
