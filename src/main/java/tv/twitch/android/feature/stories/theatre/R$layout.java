/*
 * Integer layout identifiers that the binding inflate methods hand to LayoutInflater, such as
 * stories_theatre for the theatre root.
 */
package tv.twitch.android.feature.stories.theatre;

public final class R$layout {
    public static int stories_theatre = 2131624998;
    public static int stories_theatre_composition = 2131625000;
    public static int stories_theatre_creator_pager = 2131625001;
    public static int stories_theatre_mention_tool_tip = 2131625003;
    public static int stories_theatre_player_page = 2131625004;
}
