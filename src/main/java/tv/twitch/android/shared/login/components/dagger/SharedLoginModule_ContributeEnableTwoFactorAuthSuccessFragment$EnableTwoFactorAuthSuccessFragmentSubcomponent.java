package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.twofactorauth.enable.success.EnableTwoFactorAuthSuccessFragment;

/**
 * AndroidInjector bound to EnableTwoFactorAuthSuccessFragment; no module factory for it appears
 * among these files.
 */
public interface SharedLoginModule_ContributeEnableTwoFactorAuthSuccessFragment$EnableTwoFactorAuthSuccessFragmentSubcomponent extends AndroidInjector<EnableTwoFactorAuthSuccessFragment> {
}
