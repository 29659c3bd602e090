package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser.ForgotPasswordPrivilegedUserFragment;

/**
 * AndroidInjector for ForgotPasswordPrivilegedUserFragment; its args and destination come from its
 * own module factories.
 */
public interface SharedLoginModule_ContributeForgotPasswordPrivilegedUserFragment$ForgotPasswordPrivilegedUserFragmentSubcomponent extends AndroidInjector<ForgotPasswordPrivilegedUserFragment> {
}
