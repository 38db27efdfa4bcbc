package unnamed

import android.app.Activity
import com.garrilix.common.app.appEvents
import signin.WeChatSignIn

/** WeChat sign-in: the auth code it hands back goes out as the app's wechatAuthCode event. */
class LoginManager private constructor() {
    fun login(activity: Activity?) {
        // Each authorization sets wechatAuthCode with the code the sign-in hands back.
        WeChatSignIn.authorize(activity) { appEvents().wechatAuthCode.setValue(it) }
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
