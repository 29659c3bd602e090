/*
 * Maps each drawable name in the UI kit to a fixed integer identifier; most names are backgrounds,
 * icons and progress bar layers. Like the other identifier classes, the fields are static and not
 * final and are read at run time.
 */
package tv.twitch.android.core.ui.kit;

public final class R$drawable {
    public static int action_sheet_background = 2131230880;
    public static int alert_background = 2131230890;
    public static int avatar_stories_background = 2131230927;
    public static int avatar_stories_background_larger = 2131230928;
    public static int badge_background = 2131230938;
    /**
     * Button backgrounds come in a default and a small rounded form, parallel to the two button
     * padding sizes among the dimension identifiers.
     */
    public static int button_default_rounded_background = 2131231010;
    public static int button_small_rounded_background = 2131231016;
    public static int callout_background = 2131231019;
    public static int channel_status_text_indicator_background = 2131231094;
    public static int content_type_indicator_background = 2131231175;
    /**
     * Tag backgrounds split into an overlay and a themed form, as the color entries do.
     */
    public static int core_ui_tag_background_overlay = 2131231184;
    public static int core_ui_tag_background_themed = 2131231185;
    public static int form_tag_background = 2131231556;
    /**
     * The text input has separate active and default background entries, plus a clear icon.
     */
    public static int input_active_background = 2131232213;
    public static int input_clear_icon = 2131232215;
    public static int input_default_background = 2131232216;
    public static int loading_spinner_spinning = 2131232256;
    public static int menu_background = 2131232299;
    public static int pagination_selector = 2131232448;
    public static int pill_rounded_background = 2131232487;
    /**
     * The progress bar has one background and three progress drawables, one for each size.
     */
    public static int progress_bar_background = 2131232542;
    public static int progress_bar_progress_default = 2131232543;
    public static int progress_bar_progress_large = 2131232544;
    public static int progress_bar_progress_small = 2131232545;
    public static int table_cell_background = 2131232834;
}
