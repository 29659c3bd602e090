/*
 * Exposes one static, non-final int resource id for a string.
 */
package tv.twitch.android.feature.profile.network;

public final class R$string {
  public static int failure_parsing_creator_colour_hex_string = 2132084443;
}
