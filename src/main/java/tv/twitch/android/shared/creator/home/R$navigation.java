/*
 * Holds the resource id of the creator home navigation graph.
 */
package tv.twitch.android.shared.creator.home;

public final class R$navigation {
    public static int creator_home_navigation = 2131886084;
}
