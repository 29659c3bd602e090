/*
 * Integer IDs for the login feature's strings, among them link texts and error messages about the
 * hint picker, phone number hints, credential requests and username reset, held in public static
 * int fields that are not final.
 */
package tv.twitch.android.login;

public final class R$string {
  public static int community_guidelines_link = 2132083560;

  public static int could_not_start_hint_picker_intent = 2132083748;

  public static int failed_to_get_phone_num_hint = 2132084416;

  public static int failed_to_get_phone_num_hint_intent = 2132084417;

  public static int failed_to_send_credentials_request_intent = 2132084436;

  public static int login_presenter_request_sms_passport_error = 2132085215;

  public static int username_appeal_link = 2132087436;

  public static int username_reset_learn_more_link = 2132087455;

  public static int username_reset_token_missing_error = 2132087459;
}
