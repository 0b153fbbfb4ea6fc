/*
 * Holds the user's profile: avatar, nickname, own code, card money, VIP level, a cause text,
 * unread count and an icon list. Only nickname is settable, so a local rename can be shown without
 * a reload.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * The user's profile (information.do, personalData.do).
 */
public class MyFragmentBean {
    private String headimg;
    private String nickname;
    private String mycode;
    /**
     * vipcardmoney is a double; format it before display.
     */
    private double vipcardmoney;
    private int viplevel;
    private String cause;
    private int messageCount;
    /**
     * Null until filled; check it before iterating.
     */
    private List<String> icon;

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMycode() {
        return mycode;
    }

    public double getVipcardmoney() {
        return vipcardmoney;
    }

    public int getViplevel() {
        return viplevel;
    }

    public String getCause() {
        return cause;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public List<String> getIcon() {
        return icon;
    }
}
