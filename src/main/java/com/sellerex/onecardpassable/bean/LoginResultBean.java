/*
 * Holds the signed-in user: ids, VIP level, push flag, phone, token, unread message count,
 * nickname and avatar. Only userId, viplevel and ispush have setters, so other values change only
 * by replacing the object.
 */
package com.sellerex.onecardpassable.bean;

/**
 * The signed-in user, from login.do / isbinding.do; userId 0 means nobody is signed in.
 */
public class LoginResultBean {
    private int userId;
    private int viplevel;
    private int ispush;
    private String loginphone;
    /**
     * tokenId is read-only here; the session token is carried with this object.
     */
    private String tokenId;
    private int messageCount;
    private String nickname;
    private String headimg;

    public int getUserId() {
        return userId;
    }

    /**
     * Setting 0 turns the object into the signed-out state.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * viplevel has a setter but no getter, so nothing can read it back through this class.
     */
    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public int getIspush() {
        return ispush;
    }

    public void setIspush(int ispush) {
        this.ispush = ispush;
    }

    public String getLoginphone() {
        return loginphone;
    }

    public String getTokenId() {
        return tokenId;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }
}
