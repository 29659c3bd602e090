/*
 * Maps each view id name used by the settings screens to the integer handle that view lookups
 * take. The fields are public static but not final, so they are not compile-time constants:
 * readers fetch the value at run time, and an assignment anywhere would change it for every later
 * reader. Values in this class rise in the same order as the field names.
 */
package tv.twitch.android.settings;

public final class R$id {
    public static int accordion_expand = 2131427495;
    public static int accordion_name = 2131427497;
    public static int account = 2131427498;
    public static int account_label = 2131427499;
    /**
     * The only camelCase name in this class, so references must match its casing exactly.
     */
    public static int actionBar = 2131427505;
    public static int add_link_button = 2131427606;
    public static int add_text = 2131427611;
    public static int app_bar_layout = 2131427705;
    public static int background = 2131427824;
    public static int banner = 2131427865;
    public static int bio_v2_edit_text = 2131427899;
    /**
     * A separate id from loading_indicator and loading_spinner below, so each of the three can be
     * addressed on its own.
     */
    public static int button_loading_indicator = 2131428111;
    public static int button_text = 2131428115;
    public static int change_phone_number_2fa_education = 2131428295;
    public static int channel_name = 2131428306;
    public static int character_counter = 2131428348;
    public static int choose_photo = 2131428447;
    public static int content_checkbox = 2131428592;
    public static int content_detail = 2131428598;
    public static int content_divider = 2131428599;
    public static int content_name = 2131428612;
    public static int cookie_accordion_view = 2131428640;
    public static int cookie_consent_accept_button = 2131428641;
    public static int cookie_consent_body = 2131428642;
    public static int cookie_consent_buttons = 2131428643;
    public static int cookie_consent_buttons_container = 2131428644;
    public static int cookie_consent_customize_button = 2131428647;
    public static int cookie_consent_parent = 2131428651;
    public static int cookie_consent_recycler_view = 2131428652;
    public static int cookie_consent_reject_button = 2131428653;
    public static int cookie_section_item_view = 2131428655;
    public static int cookie_vendor_item_view = 2131428656;
    public static int delete_or_disable_button = 2131428839;
    public static int description = 2131428848;
    public static int dialog_view = 2131428872;
    public static int disclaimer_container = 2131428899;
    /**
     * The edit_profile ids below form two sets with matching suffixes such as edit_text,
     * edit_text_container, error_text and status_error_image, one for display name and one for
     * username. Each field has its own value, so a lookup must use the set it means.
     */
    public static int edit_profile_delete_social_link_button = 2131429007;
    public static int edit_profile_edit_display_name_edit_text = 2131429008;
    public static int edit_profile_edit_display_name_edit_text_container = 2131429009;
    public static int edit_profile_edit_display_name_error_text = 2131429010;
    /**
     * This id and the _cjk id below are distinct handles, so code can address each of the two
     * views on its own.
     */
    public static int edit_profile_edit_display_name_instruction_text_capitalization = 2131429011;
    public static int edit_profile_edit_display_name_instruction_text_cjk = 2131429012;
    public static int edit_profile_edit_display_name_main_progress_bar_container = 2131429016;
    public static int edit_profile_edit_display_name_status_error_image = 2131429017;
    public static int edit_profile_edit_display_name_title_text = 2131429018;
    public static int edit_profile_edit_display_name_top_guideline = 2131429019;
    public static int edit_profile_edit_username_complete_done_button = 2131429022;
    public static int edit_profile_edit_username_complete_instruction_text = 2131429025;
    public static int edit_profile_edit_username_edit_text = 2131429027;
    public static int edit_profile_edit_username_edit_text_container = 2131429028;
    public static int edit_profile_edit_username_error_text = 2131429029;
    public static int edit_profile_edit_username_footer_text = 2131429030;
    public static int edit_profile_edit_username_heading_text = 2131429031;
    public static int edit_profile_edit_username_new_channel_url_text = 2131429035;
    public static int edit_profile_edit_username_status_error_image = 2131429036;
    public static int edit_profile_edit_username_status_success_image = 2131429037;
    public static int edit_profile_username_instruction_continue_button = 2131429040;
    public static int edit_profile_username_instruction_instruction_text = 2131429043;
    public static int edit_profile_username_instruction_progress_bar = 2131429044;
    public static int error_banner_container = 2131429173;
    public static int extra_view_container = 2131429258;
    public static int footnote = 2131429394;
    public static int friendly_face = 2131429418;
    public static int iab_detail = 2131429707;
    public static int iab_title = 2131429708;
    /**
     * Named like a drawable but declared as a view id, so it cannot stand in where a drawable
     * handle is wanted.
     */
    public static int ic_add = 2131429709;
    public static int input_view = 2131429799;
    public static int license_view_container = 2131429916;
    /**
     * Holds the same value as the search package's loading_indicator, so a lookup gives the same
     * view id whichever class it is read from.
     */
    public static int loading_indicator = 2131429947;
    public static int loading_spinner = 2131429948;
    public static int profile_v3_banner_section = 2131431034;
    public static int profile_v3_bio_content = 2131431036;
    public static int profile_v3_bio_section = 2131431038;
    public static int profile_v3_display_name_section = 2131431040;
    public static int profile_v3_display_name_text = 2131431041;
    public static int profile_v3_icon = 2131431043;
    public static int profile_v3_photo_section = 2131431045;
    public static int profile_v3_social_links_title = 2131431048;
    public static int profile_v3_username_section = 2131431049;
    public static int profile_v3_username_text = 2131431050;
    public static int reason = 2131431171;
    public static int reason_label = 2131431173;
    public static int remove_phone_number_button = 2131431233;
    /**
     * Distinct from content_checkbox above; the two are separate handles.
     */
    public static int section_checkbox = 2131431475;
    public static int section_description = 2131431477;
    public static int section_learn_more = 2131431480;
    public static int section_title = 2131431486;
    public static int snackbar_view_container = 2131431631;
    public static int social_link_icon = 2131431635;
    public static int social_link_name = 2131431636;
    public static int social_link_url = 2131431637;
    public static int subtitle = 2131431963;
    public static int take_photo = 2131432056;
    /**
     * This field and title below match the search package's fields of the same names in value.
     */
    public static int thumbnail = 2131432123;
    public static int title = 2131432140;
    public static int title_input = 2131432149;
    public static int toggle = 2131432160;
    public static int toolbar = 2131432173;
    public static int url_input = 2131432322;
    public static int verify_phone_container = 2131432396;
    public static int version_text_view = 2131432404;
}
