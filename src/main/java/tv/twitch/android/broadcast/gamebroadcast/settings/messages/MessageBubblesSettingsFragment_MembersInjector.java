/*
 * Assigns the given presenter directly to the fragment's presenter field, with no null check.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings.messages;

public final class MessageBubblesSettingsFragment_MembersInjector {
  public static void injectPresenter(MessageBubblesSettingsFragment instance,
      MessageBubblesSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
