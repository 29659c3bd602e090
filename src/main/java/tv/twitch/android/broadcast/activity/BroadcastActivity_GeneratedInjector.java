/*
 * Declares how a component fills a BroadcastActivity's fields; Hilt_BroadcastActivity casts its
 * component to this type.
 */
package tv.twitch.android.broadcast.activity;

public interface BroadcastActivity_GeneratedInjector {
  void injectBroadcastActivity(BroadcastActivity broadcastActivity);
}
