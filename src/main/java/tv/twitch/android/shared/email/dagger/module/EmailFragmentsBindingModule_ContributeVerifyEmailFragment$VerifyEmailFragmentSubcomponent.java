package tv.twitch.android.shared.email.dagger.module;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment;

/**
 * Injector subcomponent for VerifyEmailFragment.
 */
public interface EmailFragmentsBindingModule_ContributeVerifyEmailFragment$VerifyEmailFragmentSubcomponent extends AndroidInjector<VerifyEmailFragment> {
}
