/*
 * Holds integer view ids used by the emote picker, its section headers and the locked emote upsell
 * screen, so code can look views up by id. The fields are static but not final, so they are not
 * compile-time constants and cannot be used as switch case labels; compare them with if/else
 * instead.
 */
package tv.twitch.android.shared.emotes;

public final class R$id {
    public static int all_emotes_button = 2131427655;
    public static int app_bar_layout = 2131427705;
    public static int channel_emotes_button = 2131428300;
    public static int clicked_on_emote = 2131428466;
    public static int clicked_on_emote_animation_indicator_icon = 2131428467;
    public static int delete_emote_button = 2131428838;
    public static int emote_descriptor_icon = 2131429096;
    public static int emote_header_divider = 2131429101;
    public static int emote_icon = 2131429102;
    public static int emote_picker = 2131429110;
    public static int emote_section_sub_text = 2131429112;
    public static int emote_section_title = 2131429114;
    public static int frequent_emotes_button = 2131429417;
    /**
     * The locked_emote_upsell entries share one prefix and cover that screen's toolbar, title,
     * description, channel name, container and related emotes list.
     */
    public static int locked_emote_upsell_back_button = 2131429953;
    public static int locked_emote_upsell_channel_name = 2131429954;
    public static int locked_emote_upsell_container = 2131429955;
    public static int locked_emote_upsell_description = 2131429956;
    public static int locked_emote_upsell_related_emotes = 2131429958;
    public static int locked_emote_upsell_title = 2131429959;
    public static int locked_emote_upsell_toolbar = 2131429960;
    public static int modified_emotes_recycler_view = 2131430166;
    public static int num_emotes_header = 2131430415;
    public static int profile_image = 2131431019;
    public static int show_keyboard_button = 2131431585;
    public static int toolbar_back_button = 2131432175;
    public static int toolbar_upsell_button = 2131432179;
    public static int upsell_button_uncollapsed = 2131432320;
}
