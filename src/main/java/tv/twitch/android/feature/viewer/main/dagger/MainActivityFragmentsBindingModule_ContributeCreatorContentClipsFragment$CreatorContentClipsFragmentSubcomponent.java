package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragment;

/**
 * Subcomponent that lets AndroidInjection fill the members of CreatorContentClipsFragment.
 */
public interface MainActivityFragmentsBindingModule_ContributeCreatorContentClipsFragment$CreatorContentClipsFragmentSubcomponent extends AndroidInjector<CreatorContentClipsFragment> {
}
