package tv.twitch.android.shared.email.dagger.module;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.email.verified.EmailVerifiedSuccessfullyFragment;

/**
 * Injector subcomponent for EmailVerifiedSuccessfullyFragment, one per fragment type.
 */
public interface EmailFragmentsBindingModule_ContributeEmailVerifiedSuccessfullyFragment$EmailVerifiedSuccessfullyFragmentSubcomponent extends AndroidInjector<EmailVerifiedSuccessfullyFragment> {
}
