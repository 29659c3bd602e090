/*
 * Stores a BroadcastActionConfirmationPresenter in the activity's field of the same name by direct
 * assignment, with no null check performed.
 */
package tv.twitch.android.broadcast.permission;

public final class BroadcastActionConfirmationActivity_MembersInjector {
  public static void injectBroadcastActionConfirmationPresenter(
      BroadcastActionConfirmationActivity instance,
      BroadcastActionConfirmationPresenter broadcastActionConfirmationPresenter) {
    instance.broadcastActionConfirmationPresenter = broadcastActionConfirmationPresenter;
  }
}
