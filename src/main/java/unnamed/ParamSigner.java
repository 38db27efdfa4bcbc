package unnamed;

import com.garrilix.common.utils.DeviceUtils;
import com.zzxy.httplibrary.SignKey;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the form fields: "sign" = MD5 of the non-null fields sorted by name as k=v joined by "&",
 * then "&key=" + key id + versionCode + appId. Null values are left out of the form.
 */
public class ParamSigner {

    /**
     * For example, {b=2, a=1, c=null} signs "a=1&b=2&key=" + id + versionCode + appId and returns
     * a, b and sign.
     */
    public static TreeMap<String, String> sign(Map<String, String> params, String versionCode, String appId, SignKey key) {
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) signed.put(e.getKey(), e.getValue());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        // sign is added after the string is built, so it is never part of its own input. An
        // incoming field named sign is signed and then overwritten.
        signed.put("sign", DeviceUtils.md5(sb + "&key=" + key.getId() + versionCode + appId));
        return signed;
    }
}
