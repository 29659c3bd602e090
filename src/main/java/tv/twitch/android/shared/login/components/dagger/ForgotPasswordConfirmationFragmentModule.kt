/*
 * Provides the forgot-password confirmation fragment's Dagger bindings from its argument Bundle,
 * which is empty if the fragment has none. The reset account is required and fails fast when
 * missing, and the username is optional. The post-confirmation destination is read from the
 * arguments or chosen from the current login state.
 */
package tv.twitch.android.shared.login.components.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.forgotpassword.confirmation.ForgotPasswordConfirmationFragment
import tv.twitch.android.shared.login.components.models.PasswordResetAccount

@Module
class ForgotPasswordConfirmationFragmentModule {
    @Provides
    fun provideArgs(fragment: ForgotPasswordConfirmationFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun providePasswordResetAccount(args: Bundle): PasswordResetAccount {
        // Throws IllegalStateException at injection time, so the fragment must be created with a
        // passwordResetAccount argument.
        return args.getParcelable("passwordResetAccount")
            ?: throw IllegalStateException("Trying to show a ForgotPasswordConfirmationFragment with no reset account!")
    }

    @Provides
    @Named(value = "user")
    fun provideUsername(args: Bundle): String? {
        return args.getString("user")
    }

    @Named(value = "postConfirmationDestination")
    @Provides
    fun providePostConfirmationDestination(
        args: Bundle,
        twitchAccountManager: TwitchAccountManager
    ): ForgotPasswordRouter.PostConfirmationDestination {
        // A missing or wrongly typed value fails the safe cast and falls back, sending logged-in
        // users to MainSettings and others to Login.
        return args.getSerializable("forgotPasswordDestination") as? ForgotPasswordRouter.PostConfirmationDestination
            ?: if (twitchAccountManager.isLoggedIn) ForgotPasswordRouter.PostConfirmationDestination.MainSettings else ForgotPasswordRouter.PostConfirmationDestination.Login
    }
}
