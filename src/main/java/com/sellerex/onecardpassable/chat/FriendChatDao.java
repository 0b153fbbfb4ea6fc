/*
 * Holds ChatFriendBean rows through an ORMLite Dao that is fetched lazily from DatabaseHelper,
 * behind a process-wide singleton. Every operation catches SQLException and only prints it, so
 * callers never see a failure. In that case writes do nothing, queryAll returns null and
 * queryDaoByUserId returns null. close releases the helper and drops the cached Dao, so the next
 * call asks DatabaseHelper for a new one.
 */
package com.sellerex.onecardpassable.chat;

import android.content.Context;

import com.sellerex.sellerex.Util.StringUtil;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 联系人关系表操作DAO
 */
public class FriendChatDao {
    Context mContext;
    private Dao<ChatFriendBean, Integer> chatDao;
    static FriendChatDao mFriendChatDao;
    public FriendChatDao(Context context){
        mContext = context;
    }
    /**
     * The first caller's Context is kept for the singleton's lifetime, and later arguments are
     * ignored.
     */
    public static FriendChatDao getInstance(Context context){
        if(mFriendChatDao==null){
            mFriendChatDao = new FriendChatDao(context);
        }
        return mFriendChatDao;
    }

    public Dao<ChatFriendBean, Integer> getChatFriendDao() throws SQLException{
        // Created on first use and reused until close clears it.
        if (chatDao == null) {
            chatDao =  DatabaseHelper.getHelper(mContext).getDao(ChatFriendBean.class);
        }
        return chatDao;
    }
    public void addFriChatBean(ChatFriendBean bean){
        try {
            getChatFriendDao().create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void deleteFriChatBean(int id){
        try {
            getChatFriendDao().deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void updateFriChatBean(ChatFriendBean bean){
        try {
            getChatFriendDao().update(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public List<ChatFriendBean> queryAll(){
        List<ChatFriendBean> list = null;
        try {
            list = getChatFriendDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 通过userid查询数据，查不到时返回null
     */
    public ChatFriendBean queryDaoByUserId(String userId) {
        ChatFriendBean bean = null;
        // A null or blank id returns null without touching the database.
        if (StringUtil.isBlank(userId)) {
            return null;
        } else {
            try {

                List<ChatFriendBean> list = getChatFriendDao().queryBuilder().where()
                        .eq(ChatFriendBean.getUserIdKey(), userId).query();
                if (list != null && list.size() > 0) {
                    bean = list.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        return bean;
    }
    public void close(){

        DatabaseHelper.getHelper(mContext).close();
        // Clearing the field forces getChatFriendDao to fetch a Dao again after the helper is
        // closed.
        chatDao = null;
    }
}
