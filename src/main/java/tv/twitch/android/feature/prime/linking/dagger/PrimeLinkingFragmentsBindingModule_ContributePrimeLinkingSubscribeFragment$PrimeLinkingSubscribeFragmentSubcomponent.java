package tv.twitch.android.feature.prime.linking.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.prime.linking.subscribe.PrimeLinkingSubscribeFragment;

/**
 * Injector for PrimeLinkingSubscribeFragment, extending AndroidInjector for that type.
 */
public interface PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingSubscribeFragment$PrimeLinkingSubscribeFragmentSubcomponent extends AndroidInjector<PrimeLinkingSubscribeFragment> {
}
