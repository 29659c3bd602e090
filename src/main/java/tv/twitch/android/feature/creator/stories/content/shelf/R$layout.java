/*
 * Integer resource id of the creator stories content shelf layout.
 */
package tv.twitch.android.feature.creator.stories.content.shelf;

public final class R$layout {
    public static int creator_stories_content_shelf_layout = 2131624242;
}
