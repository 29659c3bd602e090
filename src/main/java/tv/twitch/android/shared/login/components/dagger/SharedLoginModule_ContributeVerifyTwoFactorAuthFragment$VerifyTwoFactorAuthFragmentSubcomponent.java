package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.twofactorauth.verify.VerifyTwoFactorAuthFragment;

/**
 * AndroidInjector for VerifyTwoFactorAuthFragment; its Bundle comes from
 * VerifyTwoFactorAuthFragmentModule.
 */
public interface SharedLoginModule_ContributeVerifyTwoFactorAuthFragment$VerifyTwoFactorAuthFragmentSubcomponent extends AndroidInjector<VerifyTwoFactorAuthFragment> {
}
