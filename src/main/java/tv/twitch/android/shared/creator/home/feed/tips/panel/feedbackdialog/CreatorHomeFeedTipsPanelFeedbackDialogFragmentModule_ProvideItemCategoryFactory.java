/*
 * Exposes the feedback dialog module's provideItemCategory String to Dagger; the module method
 * takes no arguments, so the factory holds only the module and has no other dependencies. Each
 * get() call asks the module again through the static helper below.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideItemCategoryFactory implements Factory<String> {
  private final CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module;

  public CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideItemCategoryFactory(CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideItemCategory(this.module);
  }

  public static CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideItemCategoryFactory create(CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module) {
    return new CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule_ProvideItemCategoryFactory(module);
  }

  /**
   * A null from the module raises NullPointerException through checkNotNullFromProvides; an empty
   * string is not checked and passes through as is.
   */
  public static String provideItemCategory(CreatorHomeFeedTipsPanelFeedbackDialogFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideItemCategory());
  }
}
