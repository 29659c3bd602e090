/*
 * Maps each settings layout name to the integer handle that layout inflation takes, as public
 * static ints that are not final and so are read at run time.
 */
package tv.twitch.android.settings;

public final class R$layout {
    public static int about_us_dialog = 2131623964;
    public static int cookie_accordion_item = 2131624178;
    /**
     * The only entry with a _land suffix. No entry of the same stem without it exists in this
     * class, so code that wants this layout must name this field.
     */
    public static int cookie_consent_dialog_buttons_view_land = 2131624179;
    public static int cookie_consent_dialog_fragment_view = 2131624180;
    public static int cookie_content_item = 2131624181;
    public static int cookie_iab_information_item = 2131624182;
    public static int cookie_section_item = 2131624183;
    public static int delete_or_disable_account_screen = 2131624256;
    public static int edit_bio_screen = 2131624319;
    public static int edit_profile_bottom_sheet = 2131624320;
    /**
     * Names the layout itself; the R$id fields that begin with edit_profile_edit_display_name_ are
     * separate handles for views, with their own values.
     */
    public static int edit_profile_edit_display_name = 2131624322;
    public static int edit_profile_edit_username = 2131624323;
    public static int edit_profile_edit_username_complete = 2131624324;
    public static int edit_profile_username_instruction = 2131624325;
    public static int edit_profile_v3 = 2131624326;
    public static int edit_social_link_details = 2131624330;
    public static int edit_social_links_bottom_section = 2131624332;
    public static int entity_information_fragment = 2131624354;
    public static int followed_channel_notification_item = 2131624383;
    public static int licenses_fragment = 2131624578;
    public static int personalized_ads_footer_view = 2131624763;
    public static int phone_number_settings_fragment = 2131624765;
    public static int settings_activity = 2131624937;
    public static int social_link_list_item = 2131624959;
}
