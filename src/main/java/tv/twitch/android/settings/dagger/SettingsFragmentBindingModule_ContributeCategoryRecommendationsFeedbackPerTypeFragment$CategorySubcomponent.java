package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.recommendationsfeedback.RecommendationsSettingsPerTypeFragment;

/**
 * Injector subcomponent bound to the Category variant of the per-type recommendations fragment.
 */
public interface SettingsFragmentBindingModule_ContributeCategoryRecommendationsFeedbackPerTypeFragment$CategorySubcomponent extends AndroidInjector<RecommendationsSettingsPerTypeFragment.Category> {
}
