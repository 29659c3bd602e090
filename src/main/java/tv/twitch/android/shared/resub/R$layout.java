/*
 * Layout resource ids for the pinned chat message and the resub notification.
 */
package tv.twitch.android.shared.resub;

public final class R$layout {
  public static int pinned_chat_message = 2131624767;

  public static int resub_notification_compose = 2131624898;
}
