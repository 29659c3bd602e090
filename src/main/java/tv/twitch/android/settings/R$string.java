/*
 * Maps each settings string name to the integer handle that string lookups take, as public static,
 * non-final ints. Twelve of the sixteen names end in _x.
 */
package tv.twitch.android.settings;

public final class R$string {
    public static int edit_profile_edit_display_name_expected_loaded_edited_and_unattempted_x = 2132084157;
    public static int edit_profile_edit_display_name_expected_loaded_unedited_or_edited_unattempted_failed_x = 2132084158;
    public static int edit_profile_edit_display_name_expected_loading_x = 2132084159;
    public static int edit_profile_edit_username_attempt_save_while_saved_or_invalid_x = 2132084173;
    public static int edit_profile_edit_username_attempt_save_while_saving_x = 2132084174;
    public static int edit_profile_edit_username_attempt_save_while_unchecked_checking_or_unavailable_x = 2132084175;
    public static int edit_profile_edit_username_attempt_save_while_unedited_or_locally_invalid_x = 2132084176;
    /**
     * Shares the edit_profile_edit_username_ prefix with the entries around it but, unlike them,
     * has no _x ending.
     */
    public static int edit_profile_edit_username_complete_missing_username = 2132084180;
    public static int edit_profile_edit_username_save_new_username_failed_while_unedited_or_locally_invalid_x = 2132084195;
    public static int edit_profile_edit_username_save_new_username_while_unattempted_saved_invalid_or_needs_reauth_x = 2132084196;
    public static int edit_profile_edit_username_update_new_username_while_saved_x = 2132084198;
    public static int edit_profile_edit_username_update_new_username_while_saving_x = 2132084199;
    public static int error_during_amazon_prime_logout = 2132084326;
    /**
     * transition_hide_friendly_face and transition_show_friendly_face are far apart in value,
     * because other names sort between them.
     */
    public static int transition_hide_friendly_face = 2132087189;
    public static int transition_show_friendly_face = 2132087235;
    public static int unknown_destination_x = 2132087357;
}
