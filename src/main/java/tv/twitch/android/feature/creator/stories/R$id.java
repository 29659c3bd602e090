/*
 * Integer resource ids for the views and menu actions of the creator stories screen, one static
 * field per name.
 */
package tv.twitch.android.feature.creator.stories;

public final class R$id {
    public static int action_create_story = 2131427523;
    public static int action_sort_stories = 2131427541;
    public static int creator_mode_toolbar = 2131428734;
    public static int creator_stories_fragment = 2131428741;
    public static int creator_stories_view_container = 2131428744;
    public static int title = 2131432140;
}
