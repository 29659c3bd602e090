/*
 * Holds the integer resource IDs of the login components' layouts: password change and reset,
 * two-factor setup, verification and removal, phone sign-up and verification, support contact and
 * an error banner. Each static int is what an inflater call takes to build that screen. As with
 * the view IDs, the fields are non-final and listed by name with rising values.
 */
package tv.twitch.android.shared.login.components;

public final class R$layout {
    public static int change_password_fragment = 2131624094;
    public static int contact_support = 2131624173;
    public static int disable_two_factor_auth_edu_view = 2131624276;
    public static int disable_two_factor_auth_success_view = 2131624277;
    public static int enable_two_factor_auth_education_view = 2131624350;
    public static int enable_two_factor_auth_success_view = 2131624351;
    public static int enable_two_factor_auth_view = 2131624352;
    public static int error_banner_view = 2131624355;
    public static int forgot_password_confirm = 2131624399;
    public static int forgot_password_email = 2131624400;
    public static int forgot_password_privileged_user_email = 2131624401;
    public static int forgot_password_username = 2131624402;
    public static int password_confirmation_fragment = 2131624744;
    public static int password_reset_completion_view = 2131624746;
    public static int phone_sign_up_view = 2131624766;
    public static int two_factor_auth_view = 2131625147;
    public static int update_contact_phone_number_view = 2131625158;
    public static int verify_phone_number_view = 2131625171;
    public static int verify_two_factor_auth_view = 2131625172;
}
