package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.stories.theatre.StoriesTheatreFragment;

/**
 * Subcomponent that injects StoriesTheatreFragment under the CreatorBriefsTheatre binding name.
 */
public interface MainActivityFragmentsBindingModule_ContributeCreatorBriefsTheatreFragment$StoriesTheatreFragmentSubcomponent extends AndroidInjector<StoriesTheatreFragment> {
}
