/*
 * Holds one Android menu id, as a non-final static int.
 */
package tv.twitch.android.feature.channelprefs;

public final class R$menu {
    public static int autohost_list_menu = 2131755009;
}
