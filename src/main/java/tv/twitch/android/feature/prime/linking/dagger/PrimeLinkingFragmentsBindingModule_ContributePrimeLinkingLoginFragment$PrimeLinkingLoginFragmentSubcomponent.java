package tv.twitch.android.feature.prime.linking.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.prime.linking.login.PrimeLinkingLoginFragment;

/**
 * Injector for PrimeLinkingLoginFragment, extending AndroidInjector for that type.
 */
public interface PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingLoginFragment$PrimeLinkingLoginFragmentSubcomponent extends AndroidInjector<PrimeLinkingLoginFragment> {
}
