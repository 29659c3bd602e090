/*
 * Holds public static int view IDs for the stories composer screens, one field per named view:
 * menus, containers, barriers, a guideline and compose views. The fields are not final, so they
 * can be reassigned at runtime, and readers get whatever value is current.
 */
package tv.twitch.android.feature.stories.composer;

public final class R$id {
    public static int bottom_menu_container = 2131427966;
    public static int bottom_sheet_behavior_coordinator_layout = 2131427982;
    public static int composer_bottom_barrier = 2131428560;
    public static int composition_bottom_barrier = 2131428562;
    public static int extra_view_container = 2131429258;
    public static int keyboard_guideline = 2131429834;
    public static int loading_alert_compose_view = 2131429943;
    public static int snackbar_view_container = 2131431631;
    public static int stories_publish_menu = 2131431786;
    public static int stories_type_menu = 2131431792;
    public static int story_composition_container = 2131431796;
    public static int story_overlay_container = 2131431799;
    public static int story_text_editor_container = 2131431802;
    public static int trimmer_compose_view = 2131432237;
    public static int video_trimmer_editor_overlay_container = 2131432439;
}
