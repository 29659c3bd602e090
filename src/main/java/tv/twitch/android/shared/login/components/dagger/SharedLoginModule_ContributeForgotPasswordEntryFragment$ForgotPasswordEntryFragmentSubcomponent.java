package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryFragment;

/**
 * AndroidInjector for ForgotPasswordEntryFragment; its arguments and destination come from
 * ForgotPasswordEntryFragmentModule.
 */
public interface SharedLoginModule_ContributeForgotPasswordEntryFragment$ForgotPasswordEntryFragmentSubcomponent extends AndroidInjector<ForgotPasswordEntryFragment> {
}
