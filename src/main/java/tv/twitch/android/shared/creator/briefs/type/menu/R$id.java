/*
 * Integer view IDs for the brief-type menu's three compose buttons and its left and right
 * guidelines.
 */
package tv.twitch.android.shared.creator.briefs.type.menu;

public final class R$id {
    public static int compose_camera_button = 2131428554;
    public static int compose_clip_button = 2131428555;
    public static int compose_text_button = 2131428557;
    public static int left_guideline = 2131429901;
    public static int right_guideline = 2131431341;
}
