/*
 * Holds string resource IDs, read with Context.getString or Resources.getString.
 */
package tv.twitch.android.core.resources;

public final class R$string {
  public static int feedback_email_address_beta = 2132084491;
  public static int feedback_email_address_internal = 2132084492;
}
