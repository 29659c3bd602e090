package tv.twitch.android.shared.email.dagger.module;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.email.unverified.EmailUnverifiedFragment;

/**
 * Injector subcomponent for EmailUnverifiedFragment, one per fragment type.
 */
public interface EmailFragmentsBindingModule_ContributeEmailUnverifiedFragment$EmailUnverifiedFragmentSubcomponent extends AndroidInjector<EmailUnverifiedFragment> {
}
