/*
 * Android id constants for this package, one static int per name. The fields are not final, so
 * code reads them at run time and cannot use them as switch case labels; compare ids with if/else
 * instead. Names are listed alphabetically and the values rise in that same order, so no two
 * fields share a value.
 */
package tv.twitch.android.feature.channelprefs;

public final class R$id {
    public static int actionBar = 2131427505;
    public static int affiliate_settings = 2131427625;
    public static int amount_remaining = 2131427671;
    /**
     * The autohost ids run almost consecutively from 2131427761 to 2131427778, with a jump after
     * autohost_list_container, from 2131427764 to 2131427768.
     */
    public static int autohost_channels = 2131427761;
    public static int autohost_enabled = 2131427762;
    public static int autohost_list = 2131427763;
    public static int autohost_list_container = 2131427764;
    public static int autohost_loading = 2131427768;
    public static int autohost_ordered = 2131427769;
    public static int autohost_priority = 2131427770;
    public static int autohost_priority_list = 2131427771;
    public static int autohost_priority_loading = 2131427772;
    public static int autohost_priority_options = 2131427773;
    public static int autohost_random = 2131427774;
    public static int autohost_search_bar = 2131427775;
    public static int autohost_search_results_container = 2131427776;
    public static int autohost_toggles = 2131427777;
    public static int autohosting = 2131427778;
    public static int channel_settings = 2131428334;
    public static int dismiss_button = 2131428911;
    public static int edit_host_list = 2131429004;
    public static int emote_icon = 2131429102;
    public static int emote_modifier_title = 2131429105;
    public static int emote_modifier_unlocked = 2131429106;
    public static int emote_modifiers_icon = 2131429107;
    public static int emote_section_tier_information = 2131429113;
    public static int emote_section_title = 2131429114;
    public static int emote_section_unlocked = 2131429115;
    public static int emote_view = 2131429118;
    /**
     * The five ids from hosting_list_container to hostlist_reorder_close_button take consecutive
     * values, 2131429691 through 2131429695.
     */
    public static int hosting_list_container = 2131429691;
    public static int hosting_search_input = 2131429692;
    public static int hostlist_action_button = 2131429693;
    public static int hostlist_action_progress_bar = 2131429694;
    public static int hostlist_reorder_close_button = 2131429695;
    public static int mission_block_group = 2131430148;
    public static int mission_text = 2131430149;
    public static int partner_settings = 2131430592;
    public static int prerecorded_autohost = 2131430785;
    public static int prerecorded_autohost_enabled = 2131430786;
    public static int profile_image = 2131431019;
    public static int progress_bar = 2131431055;
    public static int raid_options = 2131431124;
    public static int raid_settings_container = 2131431125;
    /**
     * raids and its raids_ variants are distinct ids with gaps between some neighbours, for
     * example raids_allow at 2131431135 and raids_block at 2131431138.
     */
    public static int raids = 2131431134;
    public static int raids_allow = 2131431135;
    public static int raids_block = 2131431138;
    public static int raids_loading = 2131431140;
    public static int raids_restricted = 2131431141;
    public static int raids_with_options = 2131431142;
    public static int reward_text = 2131431331;
    public static int settings_container = 2131431537;
    /**
     * team_autohost and team_autohost_enabled hold adjacent values, 2131432057 and 2131432058,
     * like the prerecorded_autohost pair above.
     */
    public static int team_autohost = 2131432057;
    public static int team_autohost_enabled = 2131432058;
    public static int unlock_progress = 2131432298;
    public static int username = 2131432337;
}
