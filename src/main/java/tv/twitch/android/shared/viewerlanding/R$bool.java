/*
 * Holds the static integer resource identifier of one boolean resource.
 */
package tv.twitch.android.shared.viewerlanding;

public final class R$bool {
    public static int following_drawer_use_sidebar = 2131034118;
}
