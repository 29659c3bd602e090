/*
 * Holds integer identifiers for the views that the mature-content screens look up, one static
 * field per view, readable by any class that can see this package without creating an instance.
 */
package tv.twitch.android.shared.mature.content;

/**
 * The fields are static but not final, so they are not compile-time constants: each reader fetches
 * the current value at run time instead of having the number copied into its own code.
 */
public final class R$id {
    /**
     * Values are distinct and rise in declaration order but are not contiguous: 2131430016 is
     * followed by 2131430018 and 2131431776 by 2131431778, so never derive one identifier by
     * adding an offset to another.
     */
    public static int bottom_sheet_disclosure_body = 2131427984;
    public static int bottom_sheet_disclosure_close = 2131427985;
    public static int bottom_sheet_disclosure_settings = 2131427986;
    public static int bottom_sheet_disclosure_title = 2131427987;
    public static int bottom_sheet_lock_body = 2131427988;
    public static int bottom_sheet_lock_close = 2131427989;
    public static int bottom_sheet_lock_title = 2131427990;
    public static int button_container = 2131428106;
    public static int button_container_horizontal = 2131428107;
    public static int content_label_description = 2131428601;
    public static int content_label_lock_icon = 2131428602;
    public static int content_label_name = 2131428603;
    public static int content_label_recycler_view = 2131428604;
    public static int content_label_selected_checkbox = 2131428605;
    public static int content_label_warning = 2131428606;
    public static int content_tag_selection_disclaimer = 2131428613;
    public static int content_tag_selection_toolbar = 2131428614;
    public static int dismiss_button = 2131428911;
    public static int label_text = 2131429840;
    public static int mature_content_active_views = 2131430014;
    public static int mature_content_disclosure_label = 2131430015;
    public static int mature_content_error_frame = 2131430016;
    public static int mature_content_selector = 2131430018;
    public static int mature_content_tags_container = 2131430020;
    public static int stop_sign_body1 = 2131431772;
    public static int stop_sign_body2 = 2131431773;
    public static int stop_sign_body3 = 2131431774;
    public static int stop_sign_button_affirmative = 2131431775;
    public static int stop_sign_button_affirmative_horizontal = 2131431776;
    public static int stop_sign_button_manage_settings = 2131431778;
    public static int stop_sign_button_negative = 2131431779;
    public static int stop_sign_button_negative_horizontal = 2131431780;
    public static int stop_sign_constraint_layout = 2131431781;
    public static int warning_icon = 2131432570;
}
