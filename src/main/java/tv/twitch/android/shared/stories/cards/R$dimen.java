/*
 * Integer resource IDs for the story card's minimum width and its screen-percentage widths.
 */
package tv.twitch.android.shared.stories.cards;

public final class R$dimen {
    public static int stories_card_min_width = 2131166772;
    public static int stories_card_screen_percent_width = 2131166773;
    public static int stories_card_screen_percent_width_landscape = 2131166774;
}
