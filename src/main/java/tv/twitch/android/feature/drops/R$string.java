/*
 * Holds one static int identifier for a string resource named drops_help_url.
 */
package tv.twitch.android.feature.drops;

public final class R$string {
  public static int drops_help_url=2132084125;
}
