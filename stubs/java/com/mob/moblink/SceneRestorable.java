// Stand-in for MobLink's SceneRestorable (com.mob.moblink): an activity that can restore a scene
// from a deep link. No deep-link service runs here, so nothing calls it.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
