/*
 * Exposes the feedback dialog module's provideUserSegment String to Dagger. It has no dependencies
 * beyond the module instance, and it calls the module again on every get() rather than keeping the
 * first value.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideUserSegmentFactory implements Factory<String> {
  private final CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module;

  public CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideUserSegmentFactory(CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUserSegment(this.module);
  }

  public static CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideUserSegmentFactory create(CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module) {
    return new CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideUserSegmentFactory(module);
  }

  /**
   * The only guard is against null, which throws NullPointerException; any non-null string,
   * including an empty one, is handed on unchanged.
   */
  public static String provideUserSegment(
      CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideUserSegment());
  }
}
