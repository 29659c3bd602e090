/*
 * Puts the given presenter straight into the fragment's presenter field.
 */
package tv.twitch.android.shared.creator.debug;

public final class CreatorDebugDialogFragment_MembersInjector {
  public static void injectPresenter(CreatorDebugDialogFragment instance,
      CreatorDebugPresenter presenter) {
    instance.presenter = presenter;
  }
}
