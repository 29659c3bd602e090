/*
 * Integer view ids for this package's layouts. The fields are not final, so their values are read
 * at runtime rather than inlined as constants.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

public final class R$id {
    public static int background_thumbnail = 2131427844;
    public static int bottom_quarter_guideline = 2131427980;
    public static int bottom_sheet_behavior_coordinator_layout = 2131427982;
    public static int compose_fragment_container = 2131428556;
    public static int player_container = 2131430698;
}
