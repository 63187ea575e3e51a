// Stand-in for MobLink's Scene (com.mob.moblink): the page a deep link asks to restore. Only the
// type is used.
package com.mob.moblink;

public class Scene {
}
