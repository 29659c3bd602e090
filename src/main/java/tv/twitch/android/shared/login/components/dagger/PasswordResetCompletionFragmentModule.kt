/*
 * Builds the password-reset completion fragment's Dagger bindings from its arguments, which
 * default to an empty Bundle. The reset token, profile image URL and username are required
 * non-null strings. Each throws IllegalStateException during injection when absent, while the
 * post-confirmation destination falls back to the login state.
 */
package tv.twitch.android.shared.login.components.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionFragment

@Module
class PasswordResetCompletionFragmentModule {
    @Provides
    fun provideArgs(fragment: PasswordResetCompletionFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named(value = "passwordResetToken")
    fun providePasswordResetToken(args: Bundle): String {
        // A fragment created without arguments gets an empty Bundle, so it fails here with a named
        // message instead of at a later null access.
        return args.getString("passwordResetToken")
            ?: throw IllegalStateException("Trying to show PasswordResetCompletionFragmentModule with no password reset token")
    }

    @Provides
    @Named(value = "profileImageUrl")
    fun provideUserProfileImageUrl(args: Bundle): String {
        return args.getString("profileImageUrl")
            ?: throw IllegalStateException("Trying to show PasswordResetCompletionFragmentModule with no profile image url")
    }

    @Provides
    @Named(value = "user")
    fun provideUsername(args: Bundle): String {
        return args.getString("user")
            ?: throw IllegalStateException("Trying to show PasswordResetCompletionFragmentModule with no username")
    }

    @Named(value = "postConfirmationDestination")
    @Provides
    fun providePostConfirmationDestination(
        args: Bundle,
        twitchAccountManager: TwitchAccountManager
    ): ForgotPasswordRouter.PostConfirmationDestination {
        // With no usable forgotPasswordDestination argument, isLoggedIn true yields MainSettings
        // and false yields Login.
        return args.getSerializable("forgotPasswordDestination") as? ForgotPasswordRouter.PostConfirmationDestination
            ?: if (twitchAccountManager.isLoggedIn) ForgotPasswordRouter.PostConfirmationDestination.MainSettings else ForgotPasswordRouter.PostConfirmationDestination.Login
    }
}
