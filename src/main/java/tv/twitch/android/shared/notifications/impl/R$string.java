/*
 * Integer string resource ids for push notification failure messages and the invalid notification
 * type message.
 */
package tv.twitch.android.shared.notifications.impl;

public final class R$string {
  public static int failure_adding_push_image = 2132084441;

  public static int failure_parsing_notification = 2132084444;

  public static int failure_trying_to_send_notifications = 2132084446;

  public static int invalid_push_notification_type_x = 2132085082;
}
