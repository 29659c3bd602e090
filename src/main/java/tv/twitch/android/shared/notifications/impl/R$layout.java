/*
 * Integer resource id of the whisper notification widget layout.
 */
package tv.twitch.android.shared.notifications.impl;

public final class R$layout {
  public static int whisper_notification_widget = 2131625223;
}
