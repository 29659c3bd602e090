/*
 * Holds the resource id of the creator stories fragment layout.
 */
package tv.twitch.android.feature.creator.stories;

public final class R$layout {
    public static int creator_stories_fragment = 2131624243;
}
