/*
 * An immutable holder for the QQ and WeChat key and secret pairs. Because its constructor is
 * private, it can only be made through Builder; any field that was never set stays null.
 */
package com.android.umshare.share;

/**
 * The app keys of the share and sign-in platforms.
 */
public class ShareKey {
    private final String qqKey;
    private final String qqSecret;
    private final String wxKey;
    private final String wxSecret;

    /**
     * Copies the builder's current values, so later builder calls do not change a built key.
     */
    private ShareKey(Builder builder) {
        qqKey = builder.qqKey;
        qqSecret = builder.qqSecret;
        wxKey = builder.wxKey;
        wxSecret = builder.wxSecret;
    }

    public String getQqKey() {
        return qqKey;
    }

    public String getQqSecret() {
        return qqSecret;
    }

    public String getWxKey() {
        return wxKey;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    /**
     * Each setter returns the same builder, so the calls can be chained, and build can be called
     * more than once to make separate keys.
     */
    public static class Builder {
        private String qqKey;
        private String qqSecret;
        private String wxKey;
        private String wxSecret;

        public Builder qqKey(String qqKey) {
            this.qqKey = qqKey;
            return this;
        }

        public Builder qqSecret(String qqSecret) {
            this.qqSecret = qqSecret;
            return this;
        }

        public Builder wxKey(String wxKey) {
            this.wxKey = wxKey;
            return this;
        }

        public Builder wxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            return this;
        }

        public ShareKey build() {
            return new ShareKey(this);
        }
    }
}
