/*
 * Sets the experiment debug fragment's presenter by direct field assignment.
 */
package tv.twitch.android.shared.inspection;

public final class ExperimentDebugDialogFragment_MembersInjector {
  public static void injectPresenter(ExperimentDebugDialogFragment instance,
      ExperimentDebugPresenter presenter) {
    instance.presenter = presenter;
  }
}
