// Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), written for this project from how its code calls the SDK.
package com.mobile.auth.gatewayauth;

/**
 * The look of the login page, as given to {@link PhoneNumberAuthHelper#setAuthUIConfig}. The
 * stand-in never shows the page, so the values are only kept. Colors are ARGB ints, sizes as the
 * caller gives them.
 */
public class AuthUIConfig {

    int statusBarColor;
    int bottomNavColor;
    boolean lightColor;
    boolean statusBarHidden;

    String logBtnText;
    int logBtnTextColor;
    int logBtnTextSize;
    int logBtnHeight;
    String logBtnBackgroundPath;

    String logoImgPath;
    boolean logoHidden;
    int logoWidth;
    int logoHeight;

    int navColor;
    String navReturnImgPath;
    int navReturnImgWidth;
    int navReturnImgHeight;
    String navText;
    int navTextColor;
    boolean navHidden;

    boolean sloganHidden;
    int sloganOffsetY;
    int sloganOffsetYB;
    int sloganTextColor;
    int sloganTextSize;
    String sloganText;

    boolean switchAccHidden;
    String switchAccText;
    int switchAccTextColor;
    int switchAccTextSize;

    int numFieldOffsetY;
    int numberColor;
    int numberSize;

    String appPrivacyOneName;
    String appPrivacyOneUrl;
    String appPrivacyTwoName;
    String appPrivacyTwoUrl;
    int appPrivacyBaseColor;
    int appPrivacyLinkColor;
    boolean privacyState;
    int privacyTextSize;
    String vendorPrivacyPrefix;
    String vendorPrivacySuffix;
    boolean checkboxHidden;

    int screenOrientation;

    AuthUIConfig() {
    }

    public static class Builder {

        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setBottomNavColor(int color) {
            config.bottomNavColor = color;
            return this;
        }

        public Builder setLightColor(boolean light) {
            config.lightColor = light;
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            config.statusBarHidden = hidden;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            config.logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            config.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            config.logBtnBackgroundPath = path;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.logoImgPath = path;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            config.navReturnImgPath = path;
            return this;
        }

        public Builder setNavReturnImgWidth(int width) {
            config.navReturnImgWidth = width;
            return this;
        }

        public Builder setNavReturnImgHeight(int height) {
            config.navReturnImgHeight = height;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            config.navTextColor = color;
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            config.navHidden = hidden;
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            config.sloganHidden = hidden;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setSloganOffsetY_B(int offsetY) {
            config.sloganOffsetYB = offsetY;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            config.sloganTextColor = color;
            return this;
        }

        public Builder setSloganTextSize(int size) {
            config.sloganTextSize = size;
            return this;
        }

        public Builder setSloganText(String text) {
            config.sloganText = text;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            config.switchAccHidden = hidden;
            return this;
        }

        public Builder setSwitchAccText(String text) {
            config.switchAccText = text;
            return this;
        }

        public Builder setSwitchAccTextColor(int color) {
            config.switchAccTextColor = color;
            return this;
        }

        public Builder setSwitchAccTextSize(int size) {
            config.switchAccTextSize = size;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            config.numberSize = size;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.appPrivacyOneName = name;
            config.appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.appPrivacyTwoName = name;
            config.appPrivacyTwoUrl = url;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            config.screenOrientation = orientation;
            return this;
        }

        /** The color of the plain privacy text, then of its links. */
        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.appPrivacyBaseColor = baseColor;
            config.appPrivacyLinkColor = linkColor;
            return this;
        }

        /** Whether the privacy checkbox starts checked. */
        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            config.vendorPrivacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            config.vendorPrivacySuffix = suffix;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            config.checkboxHidden = hidden;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
