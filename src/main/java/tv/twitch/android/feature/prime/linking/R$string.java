/*
 * Integer identifiers for this feature's two authorization message strings.
 */
package tv.twitch.android.feature.prime.linking;

public final class R$string {
  public static int map_auth_canceled = 2132085245;

  public static int map_auth_error = 2132085246;
}
