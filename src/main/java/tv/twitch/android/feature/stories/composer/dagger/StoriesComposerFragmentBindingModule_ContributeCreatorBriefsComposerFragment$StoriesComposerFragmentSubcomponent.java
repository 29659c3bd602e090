package tv.twitch.android.feature.stories.composer.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import tv.twitch.android.feature.stories.composer.StoriesComposerFragment;

/**
 * Subcomponent that injects a StoriesComposerFragment, built through the Factory from the fragment
 * instance.
 */
@Subcomponent
public interface StoriesComposerFragmentBindingModule_ContributeCreatorBriefsComposerFragment$StoriesComposerFragmentSubcomponent extends AndroidInjector<StoriesComposerFragment> {

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<StoriesComposerFragment> {
    }
}
