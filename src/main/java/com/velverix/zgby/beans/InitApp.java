/*
 * Holds startup data: a LastVersionInfo object and two URL strings. The nested class carries a
 * version number, an upgrade flag, a download URL, a version string and a remark.
 */
package com.velverix.zgby.beans;

import java.io.Serializable;

public class InitApp implements Serializable {
    /**
     * Null until set, so code reading version fields must check it first.
     */
    private LastVersionInfo latestVersionInfo;
    private String aboutUsH5Url;
    private String mediaRulesUrl;

    public LastVersionInfo getLatestVersionInfo() {
        return latestVersionInfo;
    }

    public void setLatestVersionInfo(LastVersionInfo latestVersionInfo) {
        this.latestVersionInfo = latestVersionInfo;
    }

    public String getAboutUsH5Url() {
        return aboutUsH5Url;
    }

    public void setAboutUsH5Url(String aboutUsH5Url) {
        this.aboutUsH5Url = aboutUsH5Url;
    }

    public String getMediaRulesUrl() {
        return mediaRulesUrl;
    }

    public void setMediaRulesUrl(String mediaRulesUrl) {
        this.mediaRulesUrl = mediaRulesUrl;
    }

    public static class LastVersionInfo implements Serializable {
        /**
         * An int that defaults to 0 when unset, kept apart from the version string; nothing here
         * keeps the two in step.
         */
        private int verNo;
        /**
         * Defaults to false, so an object built without setIsUpgrade reads as no upgrade.
         */
        private boolean isUpgrade;
        private String appUrl;
        private String version;
        private String remark;

        public int getVerNo() {
            return verNo;
        }

        public void setVerNo(int verNo) {
            this.verNo = verNo;
        }

        /**
         * Named isIsUpgrade because the field itself is called isUpgrade; callers use that exact
         * name.
         */
        public boolean isIsUpgrade() {
            return isUpgrade;
        }

        public void setIsUpgrade(boolean isUpgrade) {
            this.isUpgrade = isUpgrade;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
