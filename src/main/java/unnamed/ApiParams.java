/*
 * Builds the signed parameter maps sent with API requests. Each build method fills a sorted
 * TreeMap with its call-specific fields, usually starting with the uid from UserInfoManager. It
 * then hands the map to signWithKey1, 2 or 3, which look up the key with that id in SignKeyStore
 * and call buildSignedParams. That method adds the common app and device fields, appends the
 * call-specific ones and returns ParamSigner's result, or an empty map if signing throws. Device
 * and app values are cached in static fields, and each is filled the first time it is found empty.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.app.AppConfig;
import com.garrilix.common.utils.DeviceIdUtils;
import com.garrilix.common.utils.DeviceUtils;
import com.garrilix.common.utils.NetworkUtils;
import com.zzxy.httplibrary.NameValueList;
import com.zzxy.httplibrary.SignKey;
import com.zzxy.httplibrary.SignKeyStore;

import java.util.Map;
import java.util.TreeMap;

/**
 * 构建请求参数（签名+公共字段）
 */
public class ApiParams {

    /**
     * MD5 hashes of device identifiers; the fields ending in Y hold raw values read from
     * DeviceIdUtils. buildDeviceParams fills each one the first time it finds it empty and reuses
     * it on later calls.
     */
    private static String imei;
    private static String imei1;
    private static String imei2;
    private static String imeiY;
    private static String imei1Y;
    private static String imei2Y;
    private static String mac;
    private static String macY;
    private static String androidId;

    // 缓存设备基础信息
    private static String appVersion;
    private static String osVersion;
    private static String deviceBrand;
    private static String uuid;
    private static String deviceVersion;
    private static String pmodel;

    /**
     * Signs with key 1, the only builder that does, and takes uid from the caller instead of
     * UserInfoManager; the uid is left out when empty.
     */
    public static Map<String, String> buildDeviceParams(String uid) {
        // A TreeMap keeps the keys in sorted order, so entries iterate by key name when they are
        // merged in buildSignedParams.
        TreeMap<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }

        // The md5 call runs only while the cached hash is empty, so in the common case the
        // identifier lookup and hashing happen once.
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceUtils.md5(DeviceIdUtils.getImei());
        }
        if (TextUtils.isEmpty(imei1)) {
            imei1 = DeviceUtils.md5(DeviceIdUtils.getImeiBySlot(0));
        }
        if (TextUtils.isEmpty(imei2)) {
            imei2 = DeviceUtils.md5(DeviceIdUtils.getImeiBySlot(1));
        }

        if (TextUtils.isEmpty(mac)) {
            mac = DeviceUtils.md5(DeviceIdUtils.getMac());
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = DeviceUtils.md5(DeviceIdUtils.getAndroidId());
        }

        // Raw values are cached the same way; if DeviceIdUtils returns null or an empty string,
        // the field stays empty and the lookup is repeated on the next call.
        if (TextUtils.isEmpty(imeiY)) {
            imeiY = DeviceIdUtils.getImei();
        }
        if (TextUtils.isEmpty(imei1Y)) {
            imei1Y = DeviceIdUtils.getImeiBySlot(0);
        }
        if (TextUtils.isEmpty(imei2Y)) {
            imei2Y = DeviceIdUtils.getImeiBySlot(1);
        }

        if (TextUtils.isEmpty(macY)) {
            macY = DeviceIdUtils.getMacAddress();
        }
        // userAgent is a static field declared below this method and cached like the identifiers.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = DeviceUtils.getUserAgent();
        }

        // Identifier fields are put even when empty or null, so the key is present either way;
        // only oaid and ua below are skipped when empty.
        params.put("imei", imei);
        params.put("imei1", imei1);
        params.put("imei2", imei2);
        params.put("mac", mac);
        params.put("android_id", androidId);

        params.put("imei_y", imeiY);
        params.put("imei1_y", imei1Y);
        params.put("imei2_y", imei2Y);
        params.put("mac_y", macY);
        // The VPN state comes from a cached check and is sent as the string 1 or 0;
        // buildEventParams and buildVpnParams add it the same way.
        params.put("vpn", NetworkUtils.isVpnConnectedCached(AppConfig.instance) ? "1" : "0");

        // oaid is read from AppConfig on each call rather than cached here.
        if (!TextUtils.isEmpty(AppConfig.instance.getOaid())) {
            params.put("oaid", AppConfig.instance.getOaid());
        }
        if (!TextUtils.isEmpty(userAgent)) {
            params.put("ua", userAgent);
        }

        return signWithKey1(params);
    }

    private static String userAgent;

    public static Map<String, String> buildIdParams(String id, String px, String ps) {
        TreeMap<String, String> params = new TreeMap<>();
        // uid is read from UserInfoManager on every call, and app_id is the same literal that
        // buildSignedParams adds to every request.
        params.put("uid", UserInfoManager.getInstance().getUid());
        params.put("app_id", "60210");
        params.put("id", id);
        params.put("px", px);
        params.put("ps", ps);
        return signWithKey3(params);
    }

    public static Map<String, String> buildTaskParams(String uid, String did, String taskid) {
        TreeMap<String, String> params = new TreeMap<>();

        // Each id is added only when non-empty; with all three empty, only the common fields from
        // buildSignedParams get signed.
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }

        if (!TextUtils.isEmpty(did)) {
            params.put("did", did);
        }

        if (!TextUtils.isEmpty(taskid)) {
            params.put("taskid", taskid);
        }
        return signWithKey3(params);
    }

    public static Map<String, String> buildEventParams(String uid, String aid, String bigType, String smallType,
                                                       String eventType, String btnType, String moduleType,
                                                       String clickType, String ecpm) {
        TreeMap<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }

        if (!TextUtils.isEmpty(aid)) {
            params.put("aid", aid);
        }

        // The three type fields are put unconditionally, even when null or empty, while the
        // remaining optional fields are dropped when empty.
        params.put("big_type", bigType);
        params.put("small_type", smallType);
        params.put("event_type", eventType);

        if (!TextUtils.isEmpty(btnType)) {
            params.put("btn_type", btnType);
        }

        if (!TextUtils.isEmpty(moduleType)) {
            params.put("module_type", moduleType);
        }

        if (!TextUtils.isEmpty(clickType)) {
            params.put("click_type", clickType);
        }

        if (!TextUtils.isEmpty(ecpm)) {
            params.put("ecpm", ecpm);
        }
        params.put("vpn", NetworkUtils.isVpnConnectedCached(AppConfig.instance) ? "1" : "0");

        return signWithKey3(params);
    }

    public static Map<String, String> buildUidOnlyParams() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        return signWithKey3(params);
    }

    /**
     * uid is put as given even when empty, unlike buildDeviceParams and buildTaskParams, which
     * skip an empty uid.
     */
    public static Map<String, String> buildVpnParams(String uid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("vpn", NetworkUtils.isVpnConnectedCached(AppConfig.instance) ? "1" : "0");
        return signWithKey3(params);
    }

    public static Map<String, String> buildTypeParams(String type) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        params.put("type", type);
        return signWithKey3(params);
    }

    public static Map<String, String> buildAppPageParams(String px, String ps) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        params.put("app_id", "60210");
        params.put("px", px);
        params.put("ps", ps);
        return signWithKey3(params);
    }

    public static Map<String, String> buildSearchParams(String w, String px, String ps) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        params.put("app_id", "60210");
        params.put("w", w);
        params.put("px", px);
        params.put("ps", ps);
        return signWithKey3(params);
    }

    public static Map<String, String> buildFcParams(String fc) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        params.put("fc", fc);
        return signWithKey3(params);
    }

    /**
     * 处理支付宝授权
     */
    public static Map<String, String> buildAuthParams(String user_id, String alipayOpenId, String authCode) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        if (!TextUtils.isEmpty(user_id)) {
            params.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(alipayOpenId)) {
            params.put("alipay_open_id", alipayOpenId);
        }
        if (!TextUtils.isEmpty(authCode)) {
            params.put("auth_code", authCode);
        }
        return signWithKey3(params);
    }

    public static Map<String, String> buildVersionParams(String... version) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        // Only the first varargs element is sent; calling with no arguments throws
        // ArrayIndexOutOfBoundsException, and extra arguments are ignored.
        params.put("version", version[0]);
        return signWithKey3(params);
    }

    /**
     * 微信授权
     */
    public static Map<String, String> buildWechatUserParams(String url, String city, String gender, String nickName, String openid, String province, String unionid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());

        if (!TextUtils.isEmpty(unionid)) {
            params.put("unionid", unionid);
        }
        if (!TextUtils.isEmpty(openid)) {
            params.put("openid", openid);
        }
        if (!TextUtils.isEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(url)) {
            // The url parameter is sent under the key avatarUrl; the TreeMap's key order, not the
            // order of these checks, decides iteration order.
            params.put("avatarUrl", url);
        }
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }
        return signWithKey3(params);
    }

    public static Map<String, String> buildTokenParams(String token, String accessToken) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        // token and accessToken are put without an empty check, so a null or empty value is passed
        // on to signing.
        params.put("token", token);
        params.put("accessToken", accessToken);
        return signWithKey3(params);
    }

    /**
     * 图形验证码
     */
    public static Map<String, String> buildCaptchaParams(String validate, String captchaId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());

        if (!TextUtils.isEmpty(validate)) {
            params.put("validate", validate);
        }
        if (!TextUtils.isEmpty(captchaId)) {
            params.put("captcha_id", captchaId);
        }
        return signWithKey3(params);
    }

    public static Map<String, String> buildPhoneParams(String phone) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        // phone is put without an empty check; buildPhoneCodeParams sends the same fields plus
        // yzm.
        params.put("phone", phone);
        return signWithKey3(params);
    }

    public static Map<String, String> buildPhoneCodeParams(String phone, String yzm) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        params.put("phone", phone);
        params.put("yzm", yzm);
        return signWithKey3(params);
    }

    public static Map<String, String> buildVideoParams(String vedio_data, String vedio_id) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());

        // Both video fields are optional and dropped when empty.
        if (!TextUtils.isEmpty(vedio_data)) {
            params.put("vedio_data", vedio_data);
        }
        if (!TextUtils.isEmpty(vedio_id)) {
            params.put("vedio_id", vedio_id);
        }
        return signWithKey3(params);
    }

    /**
     * 提现参数
     */
    public static Map<String, String> buildWithdrawParams(String type, String withdrawId, String payType, int prepay) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserInfoManager.getInstance().getUid());
        params.put("type", type);

        params.put("withdraw_id", withdrawId);
        params.put("pay_type", payType);
        // prepay is sent as its decimal string, so 0 becomes "0" and 1 becomes "1".
        params.put("prepay", prepay + "");
        // Withdraw parameters are the only ones signed with key 2.
        return signWithKey2(params);
    }

    /**
     * 构建公共参数
     */
    public static TreeMap<String, String> buildSignedParams(TreeMap<String, String> tmap, SignKey signKey) {
        // Start time for the elapsed-milliseconds log written before signing.
        long t = System.currentTimeMillis();
        // 缓存设备基础信息
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = DeviceUtils.getVersionName(AppConfig.instance.getApplicationContext());
        }
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = DeviceUtils.getSystemVersion();
        }
        if (TextUtils.isEmpty(deviceBrand)) {
            deviceBrand = DeviceUtils.getBrand();
        }
        // uuid holds the raw getImei value, the same source as imeiY, but it is cached separately
        // here.
        if (TextUtils.isEmpty(uuid)) {
            uuid = DeviceIdUtils.getImei();
        }
        // deviceVersion stores the version code as a string; it is sent as version and is also
        // passed to the signer.
        if (TextUtils.isEmpty(deviceVersion)) {
            deviceVersion = DeviceUtils.getVersionCode() + "";
        }
        if (TextUtils.isEmpty(pmodel)) {
            pmodel = DeviceUtils.getModel();
        }
        // Common fields are added first, then the call-specific map is merged in with put; a
        // builder that also puts app_id supplies the same literal.
        NameValueList postInfo = new NameValueList();
        postInfo.add("app_id", "60210");
        postInfo.add("app_version", appVersion);
        postInfo.add("os_version", osVersion);
        postInfo.add("channel", AppConfig.instance.getChannel());
        postInfo.add("device_brand", deviceBrand);
        postInfo.add("uuid", uuid);
        // A new random string is generated for every request with RandomStringUtil.generate(20),
        // and randstr is left out if the result is empty.
        String randstr = RandomStringUtil.generate(20);
        if (!TextUtils.isEmpty(randstr)) {
            postInfo.add("randstr", randstr);
        }
        // time is in whole seconds: 12,345,678 ms divided by 1000 gives 12345, and the remainder
        // is dropped.
        postInfo.add("time", (System.currentTimeMillis() / 1000) + "");
        postInfo.add("deviceType", "1");

        postInfo.add("version", deviceVersion);

        postInfo.add("pmodel", pmodel);

        // TreeMap iteration hands the entries over in ascending key order.
        for (Map.Entry<String, String> entry : tmap.entrySet()) {
            postInfo.put(entry.getKey(), entry.getValue());
        }
        // Logs how many milliseconds assembling the map took, measured from t.
        AdLogger.log("RetrofitApiManager", "makePostData time = " + (System.currentTimeMillis() - t));
        try {
            // ParamSigner receives the flattened map, the version code, the app id literal and the
            // chosen key; if it throws, the stack trace is printed and the empty map below is
            // returned, so callers receive an empty map on failure.
            return ParamSigner.sign(postInfo.toMap(), deviceVersion, "60210", signKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new TreeMap<>();
    }

    /**
     * The three wrappers differ only in the id, 1, 2 or 3, used to look up the signing key in
     * SignKeyStore.
     */
    public static TreeMap<String, String> signWithKey1(TreeMap<String, String> tmap) {
        return buildSignedParams(tmap, SignKeyStore.getInstance().getKey("1"));
    }

    public static TreeMap<String, String> signWithKey2(TreeMap<String, String> tmap) {
        return buildSignedParams(tmap, SignKeyStore.getInstance().getKey("2"));
    }

    public static TreeMap<String, String> signWithKey3(TreeMap<String, String> tmap) {
        return buildSignedParams(tmap, SignKeyStore.getInstance().getKey("3"));
    }


    public static String blankValue(boolean nullable, boolean number) {
        return "";
    }
}
