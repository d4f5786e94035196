// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: sign-in and sharing answered locally, no client app or server is reached.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;

    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;

    public static final int ACTION_USER_INFOR = 8;

    public static final int ACTION_SHARE = 9;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final PlatformDb db = new PlatformDb();

    private PlatformActionListener listener;

    private boolean ssoDisabled;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Kept for the caller; there is no client app to sign in through.
     */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void authorize() {
        signIn();
        answer(ACTION_AUTHORIZING, null);
    }

    public void showUser(String account) {
        signIn();
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        answer(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        answer(ACTION_SHARE, new HashMap<String, Object>());
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * The account is derived from the platform name alone, so it is the same on every sign-in.
     */
    private void signIn() {
        String userId = UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        db.putAccount(userId, "token-" + userId, getName() + " user", "");
    }

    private void answer(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {

        private int shareType;

        private String title;

        private String titleUrl;

        private String text;

        private String url;

        private String imageUrl;

        private String imagePath;

        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
