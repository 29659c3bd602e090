/*
 * Integer identifiers for the views this feature looks up in its layouts, such as the buttons,
 * images and texts of its login, progress, subscribe, success and error screens, plus a fragment
 * container. Since the fields are static but not final, callers read each value at run time rather
 * than having a compile-time constant inlined.
 */
package tv.twitch.android.feature.prime.linking;

public final class R$id {
  public static int close_button = 2131428494;

  public static int dismiss_button = 2131428911;

  public static int error_image = 2131429180;

  public static int error_text = 2131429185;

  public static int error_title = 2131429186;

  public static int fragment_container = 2131429412;

  public static int prime_linking_cancel_button = 2131430804;

  public static int prime_linking_login_button = 2131430805;

  public static int prime_subscribe_button = 2131430810;

  public static int progress_image = 2131431063;

  public static int progress_text = 2131431066;

  public static int subscribe_text = 2131431932;

  public static int success_image = 2131431969;

  public static int success_title = 2131431970;

  public static int terms_of_sale_text = 2131432067;
}
