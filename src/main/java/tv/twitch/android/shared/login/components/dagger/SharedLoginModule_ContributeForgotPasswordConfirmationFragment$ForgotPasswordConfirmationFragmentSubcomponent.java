package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.forgotpassword.confirmation.ForgotPasswordConfirmationFragment;

/**
 * AndroidInjector for ForgotPasswordConfirmationFragment; its Bundle feeds the account and
 * destination factories.
 */
public interface SharedLoginModule_ContributeForgotPasswordConfirmationFragment$ForgotPasswordConfirmationFragmentSubcomponent extends AndroidInjector<ForgotPasswordConfirmationFragment> {
}
