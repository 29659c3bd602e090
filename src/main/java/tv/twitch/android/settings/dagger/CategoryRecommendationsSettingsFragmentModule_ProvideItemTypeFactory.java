/*
 * Supplies a RecommendationFeedbackType to the Dagger graph by asking
 * CategoryRecommendationsSettingsFragmentModule for it. The instance get and the static
 * provideItemType follow the same path, so code holding only the module gets the same null check.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.RecommendationFeedbackType;

public final class CategoryRecommendationsSettingsFragmentModule_ProvideItemTypeFactory implements Factory<RecommendationFeedbackType> {
  private final CategoryRecommendationsSettingsFragmentModule module;

  public CategoryRecommendationsSettingsFragmentModule_ProvideItemTypeFactory(CategoryRecommendationsSettingsFragmentModule module) {
    this.module = module;
  }

  @Override
  public RecommendationFeedbackType get() {
    return provideItemType(module);
  }

  public static CategoryRecommendationsSettingsFragmentModule_ProvideItemTypeFactory create(CategoryRecommendationsSettingsFragmentModule module) {
    return new CategoryRecommendationsSettingsFragmentModule_ProvideItemTypeFactory(module);
  }

    /**
     * Preconditions.checkNotNullFromProvides throws if the module returns null, so a missing value
     * fails here at provision and not later inside the fragment.
     */
    public static RecommendationFeedbackType provideItemType(CategoryRecommendationsSettingsFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideItemType());
    }
}
