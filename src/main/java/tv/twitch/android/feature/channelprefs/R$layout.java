/*
 * Android layout ids for this package, static and not final, listed alphabetically with values
 * rising in that order, so each name maps to a distinct int.
 */
package tv.twitch.android.feature.channelprefs;

public final class R$layout {
    public static int activity_channel_preferences = 2131623972;
    public static int autohost_list_item = 2131623997;
    /**
     * emote_settings_prefix_screen through emotes_settings_modifier_item hold consecutive values,
     * 2131624345 to 2131624347, as do the three subscription_emotes entries.
     */
    public static int emote_settings_prefix_screen = 2131624345;
    public static int emotes_modifiers_section_header = 2131624346;
    public static int emotes_settings_modifier_item = 2131624347;
    /**
     * The three fragment_autohost layouts are likewise consecutive, 2131624404 to 2131624406.
     */
    public static int fragment_autohost_list = 2131624404;
    public static int fragment_autohost_main = 2131624405;
    public static int fragment_autohost_priority = 2131624406;
    public static int fragment_channel_prefs_main = 2131624409;
    public static int fragment_channel_settings_main = 2131624410;
    public static int fragment_hostlist_edit = 2131624414;
    public static int fragment_hostlist_search = 2131624415;
    public static int fragment_raid_settings = 2131624420;
    public static int main_emotes_screen = 2131624595;
    public static int subscription_emotes_empty_emote = 2131625067;
    public static int subscription_emotes_item = 2131625068;
    public static int subscription_emotes_section_header = 2131625069;
}
