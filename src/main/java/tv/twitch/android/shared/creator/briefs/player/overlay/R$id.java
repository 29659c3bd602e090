/*
 * Maps the view names used by the player overlay layouts to integer resource ids, which code
 * passes to lookups such as ViewBindings.findChildViewById. Each field is one public static int
 * for one named view, and no two values in the list are equal, so an id resolves back to exactly
 * one name. The fields are not final, so Java does not treat them as constant expressions: they
 * cannot be case labels in a switch, and a reassignment at runtime changes what every later lookup
 * by that field finds.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay;

public final class R$id {
    /**
     * Entries run in alphabetical name order, and their values rise in that same order, from
     * animations_container at 2131427689 to total_reactions_count_container at 2131432206.
     */
    public static int animations_container = 2131427689;
    public static int bottom_barrier = 2131427956;
    public static int bottom_gradient = 2131427961;
    public static int clip_description = 2131428470;
    public static int close_button = 2131428494;
    public static int closed_reactions_background = 2131428497;
    public static int count_container_top = 2131428675;
    public static int description_container = 2131428849;
    public static int description_text = 2131428850;
    public static int emote = 2131429086;
    public static int emote_container = 2131429093;
    public static int emote_container_bottom = 2131429094;
    public static int emote_icon = 2131429102;
    public static int end_barrier = 2131429155;
    public static int loading_spinner = 2131429948;
    public static int menu_container = 2131430048;
    public static int metadata_container = 2131430093;
    public static int more_options_button = 2131430179;
    public static int mute_unmute_button = 2131430281;
    public static int open_reactions_background = 2131430468;
    public static int play_pause_button = 2131430686;
    public static int playback_controls_container = 2131430690;
    public static int progress_bar = 2131431055;
    public static int progress_bars_container = 2131431057;
    public static int progress_bars_recycler_view = 2131431058;
    public static int promoted_tag = 2131431073;
    public static int reaction_emote_name = 2131431155;
    public static int reaction_type = 2131431156;
    public static int reactions_animation_view = 2131431157;
    public static int reactions_button = 2131431160;
    public static int reactions_container = 2131431161;
    /**
     * This id is distinct from reactions_container (2131431162 against 2131431161), so a lookup
     * with one never returns the view that carries the other.
     */
    public static int reactions_container_for_barrier = 2131431162;
    public static int reactions_ftue_container = 2131431166;
    public static int reactions_touch_controller = 2131431168;
    public static int reactions_touch_handler = 2131431169;
    public static int recommended_tag = 2131431192;
    public static int recycler_view = 2131431202;
    public static int reshared_tag = 2131431302;
    public static int selected_indicator = 2131431514;
    public static int share_button = 2131431549;
    public static int share_container = 2131431552;
    public static int start_barrier = 2131431722;
    public static int story_cta_compose_view = 2131431797;
    public static int sub_only_privacy_tag = 2131431888;
    public static int timestamp = 2131432138;
    public static int toggle_button = 2131432162;
    public static int top_barrier = 2131432191;
    public static int top_gradient = 2131432195;
    public static int total_reaction_count = 2131432205;
    public static int total_reactions_count_container = 2131432206;
}
