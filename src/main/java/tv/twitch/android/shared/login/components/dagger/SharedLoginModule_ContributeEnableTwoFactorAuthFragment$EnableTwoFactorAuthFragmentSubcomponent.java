package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.twofactorauth.enable.main.EnableTwoFactorAuthFragment;

/**
 * AndroidInjector for EnableTwoFactorAuthFragment; its Bundle arguments come from
 * EnableTwoFactorAuthFragmentModule.
 */
public interface SharedLoginModule_ContributeEnableTwoFactorAuthFragment$EnableTwoFactorAuthFragmentSubcomponent extends AndroidInjector<EnableTwoFactorAuthFragment> {
}
