/*
 * Integer id of the menu resource that holds the clips screen's options.
 */
package tv.twitch.android.feature.creator.content;

public final class R$menu
{
    public static int creator_content_clips_menu = 2131755016;
}
