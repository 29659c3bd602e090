/*
 * Holds integer view identifiers for the onboarding feature's layouts, and the game recycler items
 * find their child views by passing these values to findViewById. The fields are public static but
 * not final, so they can be reassigned at runtime.
 */
package tv.twitch.android.feature.onboarding;

public final class R$id {
    public static int channel_thumbnail = 2131428340;
    public static int follow_count = 2131429357;
    public static int follow_indicator = 2131429363;
    public static int game_cover = 2131429455;
    public static int game_name = 2131429459;
    public static int games_container = 2131429469;
    public static int instruction_text = 2131429804;
    public static int navigation_button = 2131430309;
    public static int no_longer_live = 2131430350;
    public static int search_input = 2131431443;
    public static int selected_games_container = 2131431511;
    public static int selected_games_list_fragment_recycler = 2131431512;
    public static int skippable_onboarding_root = 2131431622;
}
