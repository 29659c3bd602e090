/*
 * Integer view identifiers for the Firefly first-time education pager and for each page's
 * animation, body, call-to-action button and title.
 */
package tv.twitch.android.shared.firefly.onboarding;

public final class R$id {
  public static int firefly_first_time_education_pager = 2131429304;

  public static int firefly_ftue_animation = 2131429305;

  public static int firefly_ftue_body = 2131429306;

  public static int firefly_ftue_cta = 2131429307;

  public static int firefly_ftue_title = 2131429308;
}
