/*
 * Holds integer IDs of string resources for the login components: two entries named as help URLs,
 * plus messages for failures in credential storage, token removal and revocation, push token
 * handling at logout, phone formatting and SMS requests. Each is a plain static int that a call
 * such as getString resolves to text.
 */
package tv.twitch.android.shared.login.components;

public final class R$string {
    public static int authy_help_url = 2132082902;
    public static int failed_to_clear_credentials_credential_manager = 2132084407;
    public static int failed_to_login_credentials_credential_manager = 2132084426;
    public static int failed_to_remove_token_from_twitch_server = 2132084433;
    public static int failed_to_revoke_auth_token_error_message_x_response_code_y = 2132084434;
    public static int failed_to_save_credentials_credential_manager = 2132084435;
    public static int failed_to_send_credentials_save_intent = 2132084437;
    public static int fcm_token_failure_on_logout = 2132084468;
    public static int format_phone_number_failed_message = 2132084587;
    public static int login_presenter_request_sms_passport_error = 2132085215;
    public static int twitch_guard_help_url = 2132087290;
}
