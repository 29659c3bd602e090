package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionFragment;

/**
 * AndroidInjector for PasswordResetCompletionFragment; its Bundle supplies the token, username,
 * image URL and destination.
 */
public interface SharedLoginModule_ContributePasswordResetCompletionFragment$PasswordResetCompletionFragmentSubcomponent extends AndroidInjector<PasswordResetCompletionFragment> {
}
