package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.passwordconfirmation.PasswordConfirmationFragment;

/**
 * AndroidInjector for PasswordConfirmationFragment; its Bundle arguments come from
 * PasswordConfirmationFragmentModule.
 */
public interface SharedLoginModule_ContributePasswordConfirmationFragment$PasswordConfirmationFragmentSubcomponent extends AndroidInjector<PasswordConfirmationFragment> {
}
