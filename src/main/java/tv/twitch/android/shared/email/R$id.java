/*
 * Mutable static int resource ids for the email settings, verified, unverified and verify-account
 * views.
 */
package tv.twitch.android.shared.email;

public final class R$id {
    public static int change_email = 2131428292;
    public static int change_email_button = 2131428293;
    public static int done_button = 2131428932;
    public static int email_cannot_be_updated = 2131429072;
    public static int email_verified_sub_title = 2131429075;
    public static int email_verified_title = 2131429076;
    public static int error_banner_container = 2131429173;
    public static int hide_banner = 2131429640;
    public static int input_view = 2131429799;
    public static int loading_spinner = 2131429948;
    public static int resend_code = 2131431272;
    public static int resend_code_button = 2131431273;
    public static int submit_authentication = 2131431906;
    public static int submit_button = 2131431907;
    public static int subtitle = 2131431963;
    /**
     * Holds the same value as title in the drops package R$id, so both fields name one id.
     */
    public static int title = 2131432140;
    public static int toolbar = 2131432173;
    public static int unverified_subtitle = 2131432304;
    public static int verify_account_email = 2131432393;
    public static int verify_account_input_view = 2131432394;
}
