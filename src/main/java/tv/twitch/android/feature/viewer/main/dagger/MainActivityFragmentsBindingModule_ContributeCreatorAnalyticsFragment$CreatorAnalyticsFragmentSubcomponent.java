package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.creator.analytics.CreatorAnalyticsFragment;

/**
 * Subcomponent that injects CreatorAnalyticsFragment when it attaches through AndroidInjection.
 */
public interface MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsFragment$CreatorAnalyticsFragmentSubcomponent extends AndroidInjector<CreatorAnalyticsFragment> {
}
