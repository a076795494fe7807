// Stand-in for the CJM gif ad SDK, which is not served: not the real SDK.
package com.zenrotra.cjmgamesdk.entity;

/**
 * Stand-in for the CJM gif ad SDK's ad parameters (see com.zenrotra.cjmgamesdk.CJMPlatform).
 */
public class AdParams {

    public final int x;
    public final int y;
    public final int rotate;
    public final float scale;
    public final float alpha;
    public final String floatColor;
    public final String gameNameTextColor;
    public final String adId;

    private AdParams(Builder builder) {
        x = builder.x;
        y = builder.y;
        rotate = builder.rotate;
        scale = builder.scale;
        alpha = builder.alpha;
        floatColor = builder.floatColor;
        gameNameTextColor = builder.gameNameTextColor;
        adId = builder.adId;
    }

    public static class Builder {
        private int x;
        private int y;
        private int rotate;
        private float scale;
        private float alpha;
        private String floatColor;
        private String gameNameTextColor;
        private String adId;

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setRotate(int rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setFloatColor(String floatColor) {
            this.floatColor = floatColor;
            return this;
        }

        public Builder setGameNameTextColor(String gameNameTextColor) {
            this.gameNameTextColor = gameNameTextColor;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
