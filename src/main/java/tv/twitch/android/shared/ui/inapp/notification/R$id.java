/*
 * Maps each view of the in-app notification layouts to an integer id, so code can reach the
 * avatar, title, subtitle, progress, close and action views by field name.
 */
package tv.twitch.android.shared.ui.inapp.notification;

public final class R$id {
  public static int in_app_action_button = 2131429749;
  
  public static int in_app_notification_avatar = 2131429750;
  
  public static int in_app_notification_close_button = 2131429751;
  
  public static int in_app_notification_content_container = 2131429753;
  
  public static int in_app_notification_progress = 2131429754;
  
  public static int in_app_notification_subtitle = 2131429756;
  
  public static int in_app_notification_title = 2131429757;
}
