/*
 * Integer IDs for the login feature's layouts, one public static int per layout, read by field
 * name; login_view here holds a different value from R$id.login_view.
 */
package tv.twitch.android.login;

public final class R$layout {
  public static int account_reactivation_view = 2131623967;

  public static int logged_out_category_text = 2131624586;

  public static int login_activity = 2131624587;

  public static int login_view = 2131624588;

  public static int signup_view = 2131624952;

  public static int user_name_reset_success_view = 2131625162;

  public static int username_reset_change_name_view = 2131625166;

  public static int username_reset_introduction_view = 2131625167;
}
