/*
 * Assigns the presenter straight to the fragment's field, so that field must be visible from this
 * package and cannot be private.
 */
package tv.twitch.android.shared.extensions;

public final class ExtensionDetailDialogFragment_MembersInjector {
  public static void injectPresenter(ExtensionDetailDialogFragment instance,
      ExtensionDetailDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
