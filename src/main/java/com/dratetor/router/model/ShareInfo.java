/*
 * Carries the values of one share from the game to a share component, and comes back to its
 * ShareListener with the outcome. Every field starts null and is set one at a time, and nothing
 * here checks which fields a given ShareType needs. Title, name, secret, key and wxFlag have
 * setters but no getters.
 */
package com.dratetor.router.model;

import com.dratetor.router.protocol.function.share.ShareType;

/**
 * What a share hands to the platform.
 */
public class ShareInfo {
    private String title;
    private String url;
    private String content;
    private String name;
    private String secret;
    private String key;
    private String wxFlag;
    private String eventName;
    private String imagePath;
    /**
     * Text, Image or Http; it stays null until set.
     */
    private ShareType shareType;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setWxFlag(String wxFlag) {
        this.wxFlag = wxFlag;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    @Override
    public String toString() {
        // Every field except secret goes into this text, so a logged ShareInfo does not show the
        // secret.
        return "ShareInfo{type=" + shareType + ", title=" + title + ", url=" + url + ", content=" + content
                + ", name=" + name + ", key=" + key + ", wxFlag=" + wxFlag + ", event=" + eventName
                + ", image=" + imagePath + "}";
    }
}
