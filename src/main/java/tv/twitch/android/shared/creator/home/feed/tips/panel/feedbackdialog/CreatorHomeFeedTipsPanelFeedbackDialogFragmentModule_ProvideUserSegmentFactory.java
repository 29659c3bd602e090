package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideUserSegmentFactory implements Factory<String> {
  /**
   * Fails at injection time with a null pointer error if the module returns null.
   */
  public static String provideUserSegment(
      CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideUserSegment());
  }
}
