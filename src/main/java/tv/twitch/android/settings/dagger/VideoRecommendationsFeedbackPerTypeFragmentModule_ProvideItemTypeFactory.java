/*
 * Supplies the RecommendationFeedbackType that the held module returns, needing no other inputs,
 * so get simply forwards through the static provideItemType.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.RecommendationFeedbackType;

public final class VideoRecommendationsFeedbackPerTypeFragmentModule_ProvideItemTypeFactory implements Factory<RecommendationFeedbackType> {
  /**
   * The module alone decides which type is returned.
   */
  private final VideoRecommendationsFeedbackPerTypeFragmentModule module;

  public VideoRecommendationsFeedbackPerTypeFragmentModule_ProvideItemTypeFactory(
      VideoRecommendationsFeedbackPerTypeFragmentModule module) {
    this.module = module;
  }

  @Override
  public RecommendationFeedbackType get() {
    return VideoRecommendationsFeedbackPerTypeFragmentModule_ProvideItemTypeFactory.provideItemType(module);
  }

  public static RecommendationFeedbackType provideItemType(
      VideoRecommendationsFeedbackPerTypeFragmentModule module) {
    // A null type from the module fails here with NullPointerException rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideItemType());
  }
}
