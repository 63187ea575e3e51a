// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): the share panel. No share
// platform is available here (see cn.sharesdk.framework.Platform), so show() opens nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;
    private String site;
    private boolean disableSSO;

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void show(Context context) {
    }
}
