/*
 * Integer ids naming views in the chat module's layouts. Each field here holds a distinct value,
 * so views are found or compared by these values and each name must be used exactly.
 */
package tv.twitch.android.shared.one.chat;

public final class R$id {
    /**
     * Fields are listed in alphabetical order of resource name, and their values rise in that same
     * order within this class.
     */
    public static int accent_frame_layout = 2131427459;

    public static int balance_change_animation = 2131427856;

    public static int bits_button = 2131427910;

    public static int channel_points_button = 2131428308;

    public static int chat_header_barrier = 2131428366;

    public static int chat_message = 2131428372;

    public static int chat_message_background = 2131428373;

    public static int chat_message_effect_view = 2131428374;

    public static int chat_message_header = 2131428375;

    public static int divider = 2131428920;

    public static int emote_icon = 2131429102;

    public static int emote_picker = 2131429110;

    public static int gigantified_emote_container = 2131429483;

    public static int new_event_pill_icon = 2131430329;

    public static int new_event_pill_text = 2131430330;

    public static int notice_icon = 2131430372;

    public static int one_chat_accent = 2131430432;

    public static int one_chat_automod_snackbar = 2131430433;

    public static int one_chat_bottom_barrier = 2131430436;

    public static int one_chat_callout = 2131430437;

    public static int one_chat_expanded_chat_container = 2131430440;

    public static int one_chat_follow_sub_button_container = 2131430441;

    public static int one_chat_highlight_pill_container = 2131430442;

    public static int one_chat_horizontal_left = 2131430443;

    public static int one_chat_horizontal_position_title = 2131430444;

    public static int one_chat_horizontal_right = 2131430445;

    /**
     * This is distinct from chat_message above: each name maps to its own value, so a lookup must
     * use the exact id of the view it wants.
     */
    public static int one_chat_message = 2131430447;

    public static int one_chat_message_actions_draggable_area = 2131430448;

    public static int one_chat_message_draggable_area = 2131430450;

    public static int one_chat_message_left_spacing = 2131430453;

    public static int one_chat_message_right_spacing = 2131430454;

    public static int one_chat_tooltip = 2131430457;

    public static int one_chat_top_barrier = 2131430458;

    public static int one_chat_vertical_bottom = 2131430459;

    public static int one_chat_vertical_middle = 2131430460;

    public static int one_chat_vertical_position_title = 2131430461;

    public static int one_chat_vertical_top = 2131430462;

    /**
     * Shares its name stem with the show_chat_icon colours and drawable in the sibling classes,
     * but ids, colours and drawables are separate resource types with separate values.
     */
    public static int show_chat_icon = 2131431582;

    public static int split_button = 2131431687;

    public static int split_button_left_spacing = 2131431688;

    public static int split_button_right_spacing = 2131431689;

    public static int system_message = 2131432000;

    public static int user_notice_views = 2131432334;
}
