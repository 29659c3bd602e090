/*
 * Integer ids of raw resources: a shader pair for the be right back scene and two animations.
 */
package tv.twitch.android.shared.broadcast;

public final class R$raw {
    public static int brb_scene_fragment_shader = 2132017166;
    public static int brb_scene_vertex_shader = 2132017167;
    public static int go_live_countdown_anim = 2132017234;
    public static int go_offline_anim = 2132017235;
}
