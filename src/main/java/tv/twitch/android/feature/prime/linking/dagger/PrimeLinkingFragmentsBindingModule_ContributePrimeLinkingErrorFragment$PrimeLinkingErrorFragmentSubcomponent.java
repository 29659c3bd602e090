package tv.twitch.android.feature.prime.linking.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorFragment;

/**
 * Injector for PrimeLinkingErrorFragment, extending AndroidInjector for that type.
 */
public interface PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingErrorFragment$PrimeLinkingErrorFragmentSubcomponent extends AndroidInjector<PrimeLinkingErrorFragment> {
}
