// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager). The player stand-in is
// a renderer that decodes nothing, so there is no playback to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    public static void releaseAllVideos() {
    }
}
