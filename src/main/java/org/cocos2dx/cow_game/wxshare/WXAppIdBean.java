package org.cocos2dx.cow_game.wxshare;

/** A webpage share as the game's script sends it, in JSON. */
public class WXAppIdBean {

    /**
     * These names must equal the script's JSON keys, such as invite_title.
     */
    private String appid;
    private String url;
    private String invite_title;
    private String invite_desc;
    private String invite_img;

    public String getAppid() {
        return appid;
    }

    public String getUrl() {
        return url;
    }

    public String getInvite_title() {
        return invite_title;
    }

    public String getInvite_desc() {
        return invite_desc;
    }

    public String getInvite_img() {
        return invite_img;
    }
}
