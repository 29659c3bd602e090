/*
 * Integer view id constants for resub views. The fields are static but not final, so code reads
 * them at run time.
 */
package tv.twitch.android.shared.resub;

public final class R$id {
  public static int bar_emote = 2131427877;

  public static int banner_container = 2131427867;

  public static int close_button = 2131428494;

  public static int countdown = 2131428677;

  public static int custom_message_text = 2131428775;

  public static int share_button = 2131431549;

  public static int subtitle = 2131431963;

  public static int title = 2131432140;
}
