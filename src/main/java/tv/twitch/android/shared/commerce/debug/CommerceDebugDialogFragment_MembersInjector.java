package tv.twitch.android.shared.commerce.debug;

/**
 * Writes the given presenter directly into the dialog fragment's presenter field, replacing any
 * earlier value.
 */
public final class CommerceDebugDialogFragment_MembersInjector {
  public static void injectPresenter(CommerceDebugDialogFragment instance,
      CommerceDebugPresenter presenter) {
    instance.presenter = presenter;
  }
}
