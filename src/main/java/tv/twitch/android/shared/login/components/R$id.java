/*
 * Holds the integer resource IDs of the views the login components look up: password, two-factor,
 * phone and email inputs, their buttons, error banners and headers. Each is a static int that
 * callers pass to a lookup in place of a literal number. The fields are not final, so none is a
 * compile-time constant and none can serve as a switch case label. Names are listed
 * alphabetically, and each value is larger than the one before it.
 */
package tv.twitch.android.shared.login.components;

public final class R$id {
    public static int additional_note = 2131427612;
    public static int confirm_new_password_input = 2131428571;
    public static int confirm_password_input = 2131428572;
    public static int confirmation_description = 2131428574;
    public static int contact_support_button = 2131428584;
    public static int contact_support_description = 2131428585;
    public static int current_password_input = 2131428760;
    /**
     * The disable two-factor IDs share a prefix, but their values are not consecutive, so no ID
     * can be derived by adding an offset to another.
     */
    public static int disable_two_factor_auth_edu_container = 2131428879;
    public static int disable_two_factor_auth_edu_primary_button = 2131428881;
    public static int disable_two_factor_auth_edu_secondary_button = 2131428882;
    public static int disable_two_factor_auth_success_primary_button = 2131428887;
    public static int done = 2131428931;
    public static int download_authy_app_description = 2131428936;
    public static int enable_two_factor_auth_edu_primary_body = 2131429132;
    public static int enable_two_factor_auth_edu_primary_button = 2131429133;
    public static int enable_two_factor_auth_error_banner_container = 2131429137;
    public static int enable_two_factor_auth_phone_number_input = 2131429138;
    public static int enable_two_factor_auth_primary_button = 2131429140;
    public static int enable_two_factor_auth_success_primary_button = 2131429144;
    public static int error_banner_container = 2131429173;
    public static int error_subtitle = 2131429184;
    public static int error_title = 2131429186;
    public static int expiration_message = 2131429218;
    public static int forgot_email = 2131429404;
    public static int forgot_password = 2131429405;
    public static int forgot_username = 2131429407;
    /**
     * input and input_view are separate IDs; a lookup with one never returns a view that carries
     * the other.
     */
    public static int input = 2131429793;
    public static int input_view = 2131429799;
    public static int loading_spinner = 2131429948;
    public static int main_container = 2131429977;
    public static int need_help = 2131430312;
    public static int new_password_input = 2131430332;
    public static int not_you = 2131430369;
    public static int password_holder = 2131430594;
    public static int password_strength_bar = 2131430596;
    public static int password_strength_text = 2131430597;
    public static int phone_email_input = 2131430657;
    public static int phone_email_switcher = 2131430658;
    public static int phone_email_switcher_image = 2131430659;
    public static int phone_email_switcher_text = 2131430660;
    public static int request_new_authy = 2131431267;
    /**
     * resend_code and resend_code_button differ by one yet name different views, so swapping them
     * still compiles but finds the wrong child or none.
     */
    public static int resend_code = 2131431272;
    public static int resend_code_button = 2131431273;
    public static int reset_account_information = 2131431274;
    public static int reset_account_type = 2131431275;
    public static int start_over = 2131431728;
    /**
     * The four submit IDs are distinct values; code handling a submit action must pick the one
     * that matches the view it expects.
     */
    public static int submit = 2131431904;
    public static int submit_authentication = 2131431906;
    public static int submit_email = 2131431908;
    public static int submit_phone = 2131431909;
    public static int title = 2131432140;
    public static int toolbar = 2131432173;
    /**
     * The five two_factor IDs have consecutive values, but each still names its own view.
     */
    public static int two_factor_container = 2131432277;
    public static int two_factor_error = 2131432278;
    public static int two_factor_header = 2131432279;
    public static int two_factor_input = 2131432280;
    public static int two_factor_sub_header = 2131432281;
    public static int update_contact_phone_number_primary_button = 2131432312;
    public static int update_contact_phone_number_secondary_button = 2131432314;
    public static int user_thumbnail = 2131432335;
    public static int username = 2131432337;
    public static int verify_phone_container = 2131432396;
    public static int verify_phone_description = 2131432397;
    public static int verify_two_factor_auth_error_banner_container = 2131432399;
    public static int verify_two_factor_auth_input_view = 2131432400;
    public static int verify_two_factor_auth_primary_body = 2131432401;
    public static int verify_two_factor_auth_primary_button = 2131432402;
}
