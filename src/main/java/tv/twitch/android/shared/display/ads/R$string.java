/*
 * One mutable static int resource id, for a string in the display ads package.
 */
package tv.twitch.android.shared.display.ads;

public final class R$string {
    public static int display_ad_container_unexpected_child = 2132084082;
}
