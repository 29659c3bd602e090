/*
 * Declares the single call a component uses to fill a MessageBubblesSettingsFragment's
 * dependencies.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings.messages;

public interface MessageBubblesSettingsFragment_GeneratedInjector {
  void injectMessageBubblesSettingsFragment(MessageBubblesSettingsFragment messageBubblesSettingsFragment);
}
