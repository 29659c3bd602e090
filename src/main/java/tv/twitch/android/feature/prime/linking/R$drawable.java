/*
 * Integer identifiers for the drawables this feature refers to.
 */
package tv.twitch.android.feature.prime.linking;

public final class R$drawable {
  /**
   * Not final, so uses read the value at run time instead of inlining it.
   */
  public static int crown_proud = 2131231210;

  public static int error_sadmonitor = 2131231267;

  public static int progress_hourglass = 2131232547;
}
