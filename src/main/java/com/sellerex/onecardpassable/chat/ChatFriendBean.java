/*
 * ORMLite-mapped row of the ChatFriendInfo table, one per chat partner, with a generated id and
 * looked up by userId. It counts messages sent to and received from that partner and holds two
 * flags, friend and reply, which isIntercept combines into one yes-or-no decision. The empty
 * constructor lets ORMLite build instances when it reads rows.
 */
package com.sellerex.onecardpassable.chat;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 聊天好友表
 *
 */
@DatabaseTable(tableName = "ChatFriendInfo")
public class ChatFriendBean {

    /**
     * Gives the column name of userId, which matches the field because ORMLite names columns after
     * fields by default, so queries can filter without repeating the literal.
     */
    public static final String getUserIdKey() {
        return "userId";
    }

    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String userId;
    @DatabaseField
    String nickName;
    /**
     * 记录发送消息数量
     */
    @DatabaseField
    int sendMsgCount;
    /**
     * 记录收到消息数量
     */
    @DatabaseField
    int receiveMsgCount;
    /**
     * 是否好友
     */
    @DatabaseField
    boolean isFriend;
    /**
     * 是否发送过消息
     */
    @DatabaseField
    boolean reply;

    public ChatFriendBean() {
    }

    /**
     * Both counters start at zero and isFriend starts false whatever isFriend argument is passed;
     * only userId, nickName and reply take the caller's values.
     */
    public ChatFriendBean(String userId, String nickName, boolean isFriend, boolean reply) {
        this.userId = userId;
        this.nickName = nickName;
        this.sendMsgCount = 0;
        this.receiveMsgCount = 0;
        this.isFriend = false;
        this.reply = reply;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSendMsgCount() {
        return sendMsgCount;
    }

    public void setSendMsgCount(int sendMsgCount) {
        this.sendMsgCount = sendMsgCount;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public int getReceiveMsgCount() {
        return receiveMsgCount;
    }

    public void setReceiveMsgCount(int receiveMsgCount) {
        this.receiveMsgCount = receiveMsgCount;
    }

    /**
     * True once two or more messages were sent to a peer who is neither a friend nor marked reply;
     * for example sendMsgCount 2 with both flags false gives true, while sendMsgCount 1, or reply
     * true, gives false.
     */
    public boolean isIntercept() {
        return sendMsgCount >= 2 && isFriend == false && reply == false;
    }

}
