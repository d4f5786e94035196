// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: hands out one Platform per name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (platforms.isEmpty()) {
            for (Platform platform : new Platform[]{new SinaWeibo(), new QQ(), new QZone(), new Wechat(), new WechatMoments()}) {
                platforms.put(platform.getName(), platform);
            }
        }
        return platforms.get(name);
    }
}
