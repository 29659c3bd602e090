/*
 * Holds integer resource identifiers for layout resources that views and fragments inflate, with
 * one layout id per field.
 */
package tv.twitch.android.shared.ui.elements;

public final class R$layout {
    public static int alert_dialog_content_view = 2131623987;
    public static int bottom_sheet_behavior_coordinator_layout = 2131624024;
    public static int content_list_emotes_fragment = 2131624175;
    public static int content_list_fragment = 2131624176;
    public static int content_list_fragment_max_width = 2131624177;
    public static int date_picker = 2131624247;
    public static int default_snackbar_layout = 2131624254;
    public static int duration_picker_dialog_content_view = 2131624318;
    public static int expanded_toolbar_default_backdrop = 2131624357;
    public static int follow_button_compact = 2131624381;
    public static int icon_tab = 2131624534;
    public static int icon_title_tab = 2131624535;
    public static int icon_title_tab_overlay = 2131624536;
    /**
     * InteractiveRowView inflates this layout by default and falls back to it when no
     * layoutResourceId attribute is given; a replacement layout must reuse the same child ids,
     * since children whose ids are missing are left null and skipped.
     */
    public static int interactive_row = 2131624547;
    /**
     * LabeledCheckBox inflates this into itself only when it has no children once XML inflation
     * finishes.
     */
    public static int label_check_box_content = 2131624559;
    public static int loading_icon_button_view = 2131624584;
    public static int no_content_view_delegate = 2131624697;
    public static int post_moderation_view = 2131624792;
    public static int settings_progress_bar = 2131624943;
    public static int simple_text_recycler_item = 2131624956;
    public static int tooltip_popup_view = 2131625124;
    public static int tooltip_popup_view_bottom_left = 2131625125;
    public static int tooltip_popup_view_bottom_right = 2131625126;
    public static int tooltip_popup_view_left = 2131625127;
    public static int tooltip_popup_view_right = 2131625128;
    public static int tooltip_popup_view_top_left = 2131625129;
    public static int tooltip_popup_view_top_right = 2131625130;
    public static int tooltips_popup_view_top = 2131625131;
    public static int viewer_landing_appbar = 2131625207;
}
