/*
 * Holds public static int layout IDs for the stories composer activity, the composer and its
 * bottom menu.
 */
package tv.twitch.android.feature.stories.composer;

public final class R$layout {
    public static int activity_stories_composer = 2131623978;
    public static int stories_composer = 2131624983;
    public static int stories_composer_bottom_menu = 2131624985;
}
