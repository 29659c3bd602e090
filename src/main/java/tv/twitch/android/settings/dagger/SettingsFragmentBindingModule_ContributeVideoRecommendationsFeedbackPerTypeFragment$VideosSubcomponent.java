package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.recommendationsfeedback.RecommendationsSettingsPerTypeFragment;

/**
 * Injector typed to the nested Videos class, so only that subtype of
 * RecommendationsSettingsPerTypeFragment is injected here.
 */
public interface SettingsFragmentBindingModule_ContributeVideoRecommendationsFeedbackPerTypeFragment$VideosSubcomponent extends AndroidInjector<RecommendationsSettingsPerTypeFragment.Videos> {
}
