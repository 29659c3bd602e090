/*
 * Holds one string resource identifier, for an error about loading identity data.
 */
package tv.twitch.android.shared.chat.settings;

public final class R$string {
  public static int error_loading_identity_data = 2132084339;
}
