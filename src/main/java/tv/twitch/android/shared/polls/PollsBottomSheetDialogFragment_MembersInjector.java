/*
 * Injects the PollsOptionsPresenter by writing it straight into the fragment's presenter field.
 */
package tv.twitch.android.shared.polls;

public final class PollsBottomSheetDialogFragment_MembersInjector {
  public static void injectPresenter(PollsBottomSheetDialogFragment instance,
      PollsOptionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
