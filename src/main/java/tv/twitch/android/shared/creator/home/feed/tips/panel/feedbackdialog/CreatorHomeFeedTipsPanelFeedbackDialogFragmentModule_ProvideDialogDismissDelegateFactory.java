package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

public final class CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
  /**
   * Passes the fragment to the module so the dismiss delegate is tied to this dialog; a null
   * result from the module fails here, not later.
   */
  public static DialogDismissDelegate provideDialogDismissDelegate(
      CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module,
      CreatorHomeFeedTipsPanelFeedbackDialogFragment creatorHomeFeedTipsPanelFeedbackDialogFragment) {
    return Preconditions.checkNotNullFromProvides(module.provideDialogDismissDelegate(creatorHomeFeedTipsPanelFeedbackDialogFragment));
  }
}
