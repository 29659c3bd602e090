/*
 * Integer resource identifiers for string resources of the message input package, used in Android
 * string lookups.
 */
package tv.twitch.android.shared.messageinput.impl;

public final class R$string {
  public static int invalid_chat_restrictions_banner = 0x7f150953;

  public static int transition_message_input_send_show = 0x7f1511ae;
}
