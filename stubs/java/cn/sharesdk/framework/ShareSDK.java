// Stand-in for ShareSDK (cn.sharesdk.framework, an outside share / sign-in service): hands out the
// platform of a name (see Platform: it answers as the WeChat account signed in on this device).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
