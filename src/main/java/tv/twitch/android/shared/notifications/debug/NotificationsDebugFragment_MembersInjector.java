/*
 * Writes the given presenter straight into the fragment's presenter field during dependency
 * injection.
 */
package tv.twitch.android.shared.notifications.debug;

public final class NotificationsDebugFragment_MembersInjector {
  public static void injectPresenter(NotificationsDebugFragment instance,
      NotificationsDebugPresenter presenter) {
    instance.presenter = presenter;
  }
}
