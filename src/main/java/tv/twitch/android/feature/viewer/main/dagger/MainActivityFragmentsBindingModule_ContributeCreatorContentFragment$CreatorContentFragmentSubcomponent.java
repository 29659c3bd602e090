package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.creator.content.fragment.CreatorContentFragment;

/**
 * Subcomponent that injects CreatorContentFragment when it attaches through AndroidInjection.
 */
public interface MainActivityFragmentsBindingModule_ContributeCreatorContentFragment$CreatorContentFragmentSubcomponent extends AndroidInjector<CreatorContentFragment> {
}
