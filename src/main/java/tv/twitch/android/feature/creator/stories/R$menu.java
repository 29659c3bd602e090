/*
 * Holds the resource id of the creator stories menu definition.
 */
package tv.twitch.android.feature.creator.stories;

public final class R$menu {
    public static int creator_stories_menu = 2131755020;
}
