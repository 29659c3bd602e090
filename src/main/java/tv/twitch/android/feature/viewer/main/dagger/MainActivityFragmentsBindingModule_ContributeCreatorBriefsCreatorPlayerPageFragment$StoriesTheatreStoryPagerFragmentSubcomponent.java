package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.stories.theatre.storypager.StoriesTheatreStoryPagerFragment;

/**
 * Subcomponent that injects StoriesTheatreStoryPagerFragment under the
 * CreatorBriefsCreatorPlayerPage binding name.
 */
public interface MainActivityFragmentsBindingModule_ContributeCreatorBriefsCreatorPlayerPageFragment$StoriesTheatreStoryPagerFragmentSubcomponent extends AndroidInjector<StoriesTheatreStoryPagerFragment> {
}
