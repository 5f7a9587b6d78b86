package com.ixsatro.chatball.model;

import com.ixsatro.chatball.AppConfig;

import java.io.Serializable;

/**
 * 新版本信息, passed between CheckUpdateTask, UpgradeHelperActivity and UpgradeDownloadService.
 */
public class VersionInfo implements Serializable {
    private String version;
    private String url;
    private String description;
    private boolean force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    /**
     * One file per version under the app's root dir, so a finished download is offered for install.
     */
    public String getAPKFileName() {
        return AppConfig.getAppRootDir() + "apk/chatball_" + version + ".apk";
    }
}
