// Plain stand-in for the CSJ ad SDK's "VF" ad slot: the builder takes the settings the code passes.
package com.bykv.vk.openvk;

public class VfSlot {

    /**
     * Every setter ignores its argument, unlike the SDK's builder, which keeps the settings for
     * the request.
     */
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public VfSlot build() {
            return new VfSlot();
        }
    }
}
