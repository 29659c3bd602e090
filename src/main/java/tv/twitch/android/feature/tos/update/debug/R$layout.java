/*
 * Holds the layout resource id for the terms debug screen, assigned in the static initializer.
 */
package tv.twitch.android.feature.tos.update.debug;

public final class R$layout {
  public static int terms_and_policy_debug;

  static {
    R$layout.terms_and_policy_debug = 2131625108;
  }
}
