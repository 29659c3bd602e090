package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.changepassword.ChangePasswordFragment;

/**
 * AndroidInjector bound to ChangePasswordFragment; no module factory for it appears among these
 * files.
 */
public interface SharedLoginModule_ContributesChangePasswordFragment$ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {
}
