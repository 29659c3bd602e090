/*
 * Integer resource ids for the shelf's horizontal list and title views.
 */
package tv.twitch.android.feature.creator.stories.content.shelf;

public final class R$id {
    public static int horizontal_list = 2131429682;
    public static int title = 2131432140;
}
