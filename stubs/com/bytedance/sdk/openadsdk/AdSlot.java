/*
 * Stand-in for the Pangle ad SDK's ad request. The placeholder ad is drawn at the express size; a
 * height of 0 takes the image size's aspect ratio.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    float expressWidth;
    float expressHeight;
    int imageWidth;
    int imageHeight;

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        /**
         * The code id is dropped here; the real builder keeps it for the request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
