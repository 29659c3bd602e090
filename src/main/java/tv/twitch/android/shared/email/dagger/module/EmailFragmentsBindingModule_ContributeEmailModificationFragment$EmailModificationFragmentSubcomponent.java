package tv.twitch.android.shared.email.dagger.module;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.email.emailmodification.EmailModificationFragment;

/**
 * Injector subcomponent for EmailModificationFragment, one per fragment type.
 */
public interface EmailFragmentsBindingModule_ContributeEmailModificationFragment$EmailModificationFragmentSubcomponent extends AndroidInjector<EmailModificationFragment> {
}
