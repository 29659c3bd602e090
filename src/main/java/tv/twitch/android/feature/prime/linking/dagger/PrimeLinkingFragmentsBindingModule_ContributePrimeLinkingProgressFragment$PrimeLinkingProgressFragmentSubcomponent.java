package tv.twitch.android.feature.prime.linking.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.prime.linking.progress.PrimeLinkingProgressFragment;

/**
 * Injector for PrimeLinkingProgressFragment, extending AndroidInjector for that type.
 */
public interface PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingProgressFragment$PrimeLinkingProgressFragmentSubcomponent extends AndroidInjector<PrimeLinkingProgressFragment> {
}
