/*
 * Writes the presenter into the feedback dialog fragment's package-visible field; the fragment
 * exists before this runs, so its constructor sees the field unset.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog;

public final class CreatorHomeFeedTipsPanelFeedbackDialogFragment_MembersInjector {
  public static void injectPresenter(
      CreatorHomeFeedTipsPanelFeedbackDialogFragment instance,
      CreatorHomeFeedTipsPanelFeedbackDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
