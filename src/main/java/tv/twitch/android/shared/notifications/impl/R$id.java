/*
 * Integer view ids for close_button, hide_progress, reply_text, whisper_text,
 * whisper_text_temporary and whisper_view, referenced from this package.
 */
package tv.twitch.android.shared.notifications.impl;

public final class R$id {
  public static int close_button = 2131428494;

  public static int hide_progress = 2131429644;

  public static int reply_text = 2131431238;

  public static int whisper_text = 2131432616;

  public static int whisper_text_temporary = 2131432617;

  public static int whisper_view = 2131432618;
}
