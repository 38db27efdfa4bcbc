// Plain stand-in for the CSJ ad SDK's "VF" ad loader bundled with the content SDK: every express draw request is
// filled with a placeholder ad.
package com.bykv.vk.openvk;

public class TTVfNative {

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVfLoad(NtExpressVfObject ad);

        /** The placeholder express draw ad handed back. */
        class NtExpressVfObject {
        }
    }

    public void loadExpressDrawVf(VfSlot slot, NtExpressVfListener listener) {
        // Always succeeds at once; the real SDK fetches ads over the network and may report an
        // error.
        listener.onNtExpressVfLoad(new NtExpressVfListener.NtExpressVfObject());
    }
}
