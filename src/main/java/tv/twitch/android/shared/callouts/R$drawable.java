/*
 * Holds integer resource ids for the drawables of the callouts package, one public static int per
 * image.
 */
package tv.twitch.android.shared.callouts;

public final class R$drawable {
    public static int callout_gradient = 2131231020;
    public static int callouts_thumbnail_drawable = 2131231024;
    public static int new_cheer_icon_callout_image = 2131232397;
    public static int pogopen = 2131232511;
}
