/*
 * Declares the call through which a component injects a BroadcastActionConfirmationActivity's
 * dependencies.
 */
package tv.twitch.android.broadcast.permission;

public interface BroadcastActionConfirmationActivity_GeneratedInjector {
  void injectBroadcastActionConfirmationActivity(
      BroadcastActionConfirmationActivity broadcastActionConfirmationActivity);
}
