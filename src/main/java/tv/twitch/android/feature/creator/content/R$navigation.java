/*
 * Integer id of the navigation graph resource for the creator content screens.
 */
package tv.twitch.android.feature.creator.content;

public final class R$navigation
{
    public static int creator_content_navigation = 2131886083;
}
