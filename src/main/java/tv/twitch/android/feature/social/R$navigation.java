/*
 * Integer identifier of the whispers list navigation graph resource.
 */
package tv.twitch.android.feature.social;

public final class R$navigation {
  public static int whispers_list_navigation = 2131886095;
}
