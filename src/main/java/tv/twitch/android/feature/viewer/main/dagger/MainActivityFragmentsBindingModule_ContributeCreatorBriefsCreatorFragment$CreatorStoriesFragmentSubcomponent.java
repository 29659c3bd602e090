package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.creator.stories.CreatorStoriesFragment;

/**
 * Subcomponent that injects CreatorStoriesFragment under the CreatorBriefsCreator binding name.
 */
public interface MainActivityFragmentsBindingModule_ContributeCreatorBriefsCreatorFragment$CreatorStoriesFragmentSubcomponent extends AndroidInjector<CreatorStoriesFragment> {
}
