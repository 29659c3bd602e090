/*
 * Table of integer IDs for the login feature's views and layout parts, each kept in a public
 * static int field so code names an ID by its field rather than by its literal number. The fields
 * are not final, so they are not compile-time constants: each use reads the field when it runs
 * instead of having the number inlined. Every value in this class is distinct.
 */
package tv.twitch.android.login;

public final class R$id {
  public static int actionBar = 2131427505;

  /**
   * The left series runs from 1 to 8 and the right series from 1 to 9, so any code that builds
   * these names from an index has one fewer slot on the left.
   */
  public static int category_text_guideline = 2131428253;

  public static int category_text_left_1 = 2131428254;

  public static int category_text_left_2 = 2131428255;

  public static int category_text_left_3 = 2131428256;

  public static int category_text_left_4 = 2131428257;

  public static int category_text_left_5 = 2131428258;

  public static int category_text_left_6 = 2131428259;

  public static int category_text_left_7 = 2131428260;

  public static int category_text_left_8 = 2131428261;

  public static int category_text_right_1 = 2131428262;

  public static int category_text_right_2 = 2131428263;

  public static int category_text_right_3 = 2131428264;

  public static int category_text_right_4 = 2131428265;

  public static int category_text_right_5 = 2131428266;

  public static int category_text_right_6 = 2131428267;

  public static int category_text_right_7 = 2131428268;

  public static int category_text_right_8 = 2131428269;

  public static int category_text_right_9 = 2131428270;

  public static int creating_account_benefit = 2131428692;

  public static int date_picker = 2131428792;

  public static int disclaimer_container = 2131428899;

  /**
   * The email-or-phone input, the username input and the password input each have their own ID, so
   * finding one view never returns another.
   */
  public static int email_phone_number_input = 2131429073;

  public static int error_banner = 2131429172;

  public static int error_banner_container = 2131429173;

  public static int error_banner_icon = 2131429174;

  public static int error_subtitle = 2131429184;

  public static int error_title = 2131429186;

  public static int extra_view_container = 2131429258;

  public static int forgot_password = 2131429405;

  public static int fragment_container = 2131429412;

  public static int greeting_text = 2131429538;

  public static int help_text = 2131429638;

  public static int kftc_please_agree = 2131429837;

  public static int legal_text = 2131429910;

  public static int loading_spinner = 2131429948;

  public static int log_in_button_guideline = 2131429962;

  public static int log_in_screen = 2131429963;

  public static int login_button = 2131429965;

  /**
   * R$layout also has a login_view field, holding a different number; the class named in front of
   * the field decides which value is used.
   */
  public static int login_view = 2131429968;

  public static int password_input = 2131430595;

  public static int phone_email_switcher = 2131430658;

  public static int privacy_checkbox = 2131431001;

  public static int reactivate_button = 2131431170;

  /**
   * sign_up_button and signup_button are separate IDs with different values despite their
   * near-identical names, so the field chosen decides which view is found.
   */
  public static int sign_up_button = 2131431594;

  public static int sign_up_button_guideline = 2131431595;

  public static int sign_up_screen = 2131431596;

  public static int signup_button = 2131431597;

  public static int subtitle_end_text_guideline = 2131431964;

  public static int tos_checkbox = 2131432200;

  public static int two_factor_container = 2131432277;

  public static int username_input = 2131432338;

  public static int username_reset_change_name_body = 2131432339;

  public static int username_reset_change_name_button = 2131432340;

  public static int username_reset_change_name_input = 2131432341;

  public static int username_reset_introduction_change_name_button = 2131432344;

  public static int username_reset_introduction_logout_button = 2131432347;

  public static int username_reset_introduction_primary_body = 2131432348;

  public static int username_reset_introduction_secondary_body = 2131432350;

  public static int username_reset_success_login_button = 2131432352;

  public static int username_reset_success_primary_body = 2131432353;

  public static int verify_phone_container = 2131432396;
}
