/*
 * Integer layout identifiers for the Firefly first-time education holder and its page.
 */
package tv.twitch.android.shared.firefly.onboarding;

public final class R$layout {
  public static int firefly_first_time_education_holder = 2131624378;

  public static int firefly_first_time_education_page = 2131624379;
}
