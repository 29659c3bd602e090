/*
 * Supplies a RecommendationFeedbackType taken from ChannelRecommendationsSettingsFragmentModule.
 * The module needs no other inputs, so get just forwards to the static provideItemType, which
 * calls the module.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.RecommendationFeedbackType;

public final class ChannelRecommendationsSettingsFragmentModule_ProvideItemTypeFactory implements Factory<RecommendationFeedbackType> {
  private final ChannelRecommendationsSettingsFragmentModule module;

  public ChannelRecommendationsSettingsFragmentModule_ProvideItemTypeFactory(ChannelRecommendationsSettingsFragmentModule module) {
    this.module = module;
  }

  @Override
  public RecommendationFeedbackType get() {
    return provideItemType(module);
  }

  public static ChannelRecommendationsSettingsFragmentModule_ProvideItemTypeFactory create(ChannelRecommendationsSettingsFragmentModule module) {
    return new ChannelRecommendationsSettingsFragmentModule_ProvideItemTypeFactory(module);
  }

    /**
     * A null from the module makes checkNotNullFromProvides throw a NullPointerException and
     * returns nothing, so only non-null values enter the graph.
     */
    public static RecommendationFeedbackType provideItemType(ChannelRecommendationsSettingsFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideItemType());
    }
}
