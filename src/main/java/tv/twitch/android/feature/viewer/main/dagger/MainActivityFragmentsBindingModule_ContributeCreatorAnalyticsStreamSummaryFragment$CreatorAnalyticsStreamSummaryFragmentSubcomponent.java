package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryFragment;

/**
 * Subcomponent that injects CreatorAnalyticsStreamSummaryFragment, a shared-module fragment hosted
 * in the main activity.
 */
public interface MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsStreamSummaryFragment$CreatorAnalyticsStreamSummaryFragmentSubcomponent extends AndroidInjector<CreatorAnalyticsStreamSummaryFragment> {
}
