package unnamed;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

/**
 * Loads the draw ads of one slot request from the content SDK's ad loader and reports the result. The slot request
 * and the result types are nested here, so the loaders see them under their short names.
 */
abstract class BaseAdLoader {
    protected final SlotRequest request;
    /**
     * Each loader has its own TTVfNative.
     */
    protected final TTVfNative vfNative = new TTVfNative();

    BaseAdLoader(SlotRequest request) {
        this.request = request;
    }

    /**
     * Each loader requests ads for its own request and hands the outcome to one of the report
     * methods.
     */
    protected abstract void loadAd();

    /**
     * A failed load is only logged, with its code and message.
     */
    protected void report(int code, String message) {
        AdLogger.log("BaseAdLoader", "load failed " + code + " " + message);
    }

    protected void report(List<MediationBaseManager> ads) {
    }

    /** A draw-ad slot: the size in dp (0 x 0 = full screen) and the code id. */
    static class SlotRequest {
        private final int width;
        private final int height;
        private final String codeId;

        SlotRequest(int width, int height, String codeId) {
            this.width = width;
            this.height = height;
            this.codeId = codeId;
        }

        int getWidth() {
            return width;
        }

        int getHeight() {
            return height;
        }

        String getCodeId() {
            return codeId;
        }
    }

    interface MediationBaseManager {
    }

    static class MediationDrawManagerImpl implements MediationBaseManager {
        /**
         * Holds one loaded express draw ad, so loaders can report it as a MediationBaseManager.
         */
        final TTVfNative.NtExpressVfListener.NtExpressVfObject ad;

        MediationDrawManagerImpl(TTVfNative.NtExpressVfListener.NtExpressVfObject ad) {
            this.ad = ad;
        }
    }

    static class SlotBuilderFactory {
        static VfSlot.Builder newBuilder(SlotRequest request) {
            return new VfSlot.Builder();
        }
    }
}
