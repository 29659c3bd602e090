/*
 * Holds the resource id of the creator stories navigation graph.
 */
package tv.twitch.android.feature.creator.stories;

public final class R$navigation {
    public static int creator_stories_navigation = 2131886085;
}
