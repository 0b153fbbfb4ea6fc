// Stand-in for ShareSDK's PlatformDb: the authorized account of a Platform (its user id is the openid).
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    public String getUserId() {
        return userId;
    }
}
