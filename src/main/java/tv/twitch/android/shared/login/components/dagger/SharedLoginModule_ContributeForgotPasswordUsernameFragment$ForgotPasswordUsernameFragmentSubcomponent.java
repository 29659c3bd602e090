package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.forgotpassword.username.ForgotPasswordUsernameFragment;

/**
 * AndroidInjector for ForgotPasswordUsernameFragment; its Bundle supplies the account and
 * destination factories.
 */
public interface SharedLoginModule_ContributeForgotPasswordUsernameFragment$ForgotPasswordUsernameFragmentSubcomponent extends AndroidInjector<ForgotPasswordUsernameFragment> {
}
