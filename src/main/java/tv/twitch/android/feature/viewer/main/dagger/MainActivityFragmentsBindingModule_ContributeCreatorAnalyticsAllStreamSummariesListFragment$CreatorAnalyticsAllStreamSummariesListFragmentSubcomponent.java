package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListFragment;

/**
 * Subcomponent that lets AndroidInjection fill the members of
 * CreatorAnalyticsAllStreamSummariesListFragment in the main activity graph.
 */
public interface MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsAllStreamSummariesListFragment$CreatorAnalyticsAllStreamSummariesListFragmentSubcomponent extends AndroidInjector<CreatorAnalyticsAllStreamSummariesListFragment> {
}
