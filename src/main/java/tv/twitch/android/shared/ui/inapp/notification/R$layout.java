/*
 * Integer ids for the in-app notification container and generic-text layouts.
 */
package tv.twitch.android.shared.ui.inapp.notification;

public final class R$layout {
  public static int in_app_notification_container = 2131624541;
  
  public static int in_app_notification_generic_text = 2131624542;
}
