package tv.twitch.android.shared.email.dagger.module;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.email.verified.EmailVerifiedFragment;

/**
 * Injector subcomponent for EmailVerifiedFragment, one per fragment type.
 */
public interface EmailFragmentsBindingModule_ContributeEmailVerifiedFragment$EmailVerifiedFragmentSubcomponent extends AndroidInjector<EmailVerifiedFragment> {
}
