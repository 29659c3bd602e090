package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.twofactorauth.enable.education.EnableTwoFactorAuthEducationFragment;

/**
 * AndroidInjector bound to EnableTwoFactorAuthEducationFragment; no args factory for this fragment
 * appears among these files.
 */
public interface SharedLoginModule_ContributeEnableTwoFactorAuthEducationFragment$EnableTwoFactorAuthEducationFragmentSubcomponent extends AndroidInjector<EnableTwoFactorAuthEducationFragment> {
}
