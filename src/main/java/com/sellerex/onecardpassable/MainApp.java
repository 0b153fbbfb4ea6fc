/*
 * Application subclass that keeps a static reference to itself, so other code can reach the
 * application context and the in-memory login and location state. The user and location getters
 * create empty beans on first use, so once onCreate has run callers get a bean rather than null.
 * RongIM is initialised only when the current process name equals the package name, so it is
 * skipped in any other process of the app.
 */
package com.sellerex.onecardpassable;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.bean.PointLocationBean;
import com.sellerex.onecardpassable.chat.EmojiBean;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 应用入口：保存当前用户和定位
 */
public class MainApp extends Application {

    private static MainApp instance;
    private LoginResultBean user;
    private PointLocationBean location;
    private HashMap<String, EmojiBean> allEmojiMap;
    private List<EmojiBean> emoList;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything calls getInstance or getContext, because both static methods
        // read this field without a null check.
        instance = this;
        // getCurProcessName can return null; equals then gives false and RongIM is not
        // initialised.
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            RongIM.init(this);
        }
    }

    public static MainApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public void setUser(LoginResultBean user) {
        this.user = user;
    }

    /**
     * 当前用户，未登录时userId为0
     */
    public LoginResultBean getUser_2() {
        if (user == null) {
            // The new bean is stored in the field, so repeated calls return the same object until
            // setUser replaces it.
            user = new LoginResultBean();
        }
        return user;
    }

    public void setLocation(PointLocationBean location) {
        this.location = location;
    }

    public PointLocationBean getLocation() {
        if (location == null) {
            location = new PointLocationBean();
        }
        return location;
    }

    /**
     * 推送注册id：没有推送服务，安装时生成一次并保存
     */
    public static String getRegistrationID() {
        PreferenceOpenHelper helper = new PreferenceOpenHelper(getContext(), "push");
        String id = helper.getString("registrationId", "");
        if (id.length() == 0) {
            // A UUID without hyphens is 32 hex characters. It is written back, so every later call
            // returns the same value until the "push" preferences are cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            helper.putString("registrationId", id);
        }
        return id;
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The running-process list can be null. In that case, or when no entry matches this pid,
        // the method returns null.
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public void setAllEmojiMap(HashMap<String, EmojiBean> allEmojiMap) {
        this.allEmojiMap = allEmojiMap;
    }

    public void setEmoList(List<EmojiBean> emoList) {
        this.emoList = emoList;
    }
}
