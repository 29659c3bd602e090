/*
 * String resource ids for the theatre feature, held as static non-final ints read at runtime.
 * Names such as ad_request_already_active come first and the transition_ names follow, all in one
 * alphabetical order with values rising along it.
 */
package tv.twitch.android.feature.theatre;

public final class R$string {
    public static int ad_request_already_active = 2132082782;
    public static int fulfilling_ad_request_in_wrong_state = 2132084594;
    public static int inactive_state_when_requesting_ads = 2132085029;
    public static int lazy_presenter_not_initialized = 2132085147;
    public static int native_pip_enter = 2132085540;
    public static int native_pip_exit = 2132085541;
    public static int shouldnt_be_able_to_create_a_clip_of_a_clip = 2132086538;
    public static int theatre_configuration_changed = 2132087114;
    public static int theatre_tier_load_interrupted = 2132087118;
    /**
     * Many transition_ names come in hide and show pairs, such as transition_keyboard_hide and
     * transition_keyboard_show. Each member of a pair is its own id with its own value, so the two
     * cannot be swapped for each other.
     */
    public static int transition_chomments_resume_autoscroll_hide = 2132087180;
    public static int transition_chomments_resume_autoscroll_show = 2132087181;
    public static int transition_enter_theatre_with_thumbnail = 2132087182;
    public static int transition_enter_theatre_without_thumbnail = 2132087183;
    public static int transition_extended_player_metadata_with_extended_actions = 2132087184;
    public static int transition_extended_player_metadata_with_follow_action = 2132087185;
    public static int transition_keyboard_hide = 2132087193;
    public static int transition_keyboard_show = 2132087194;
    public static int transition_landscape_chat_letterbox_mode_hide = 2132087195;
    public static int transition_landscape_chat_letterbox_mode_show = 2132087196;
    public static int transition_landscape_chat_overlay_hide = 2132087197;
    public static int transition_landscape_chat_overlay_mode_hide = 2132087198;
    public static int transition_landscape_chat_overlay_mode_show = 2132087199;
    public static int transition_landscape_chat_overlay_show = 2132087200;
    public static int transition_landscape_chat_show = 2132087201;
    /**
     * transition_maximize_player and transition_minimize_player form another pair, placed apart
     * because the word after the prefix starts with a different letter.
     */
    public static int transition_maximize_player = 2132087208;
    public static int transition_minimize_player = 2132087216;
    public static int transition_preview_hide_overlay = 2132087233;
    public static int transition_preview_show_overlay = 2132087234;
    public static int transition_theatre_show_overlay = 2132087241;
}
