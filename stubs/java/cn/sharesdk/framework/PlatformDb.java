// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in account of one platform.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;

    private String token;

    private String userName;

    private String userIcon;

    void putAccount(String userId, String token, String userName, String userIcon) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    void removeAccount() {
        putAccount(null, null, null, null);
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
