// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): the share panel, a UI of the
// share service's own that is not rebuilt here, so show() opens nothing and what is set is not used.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setSite(String site) {
    }

    public void show(Context context) {
    }
}
