/*
 * Binds the forgot-password entry fragment's arguments, empty when unset, and derives the named
 * post-confirmation destination from them.
 */
package tv.twitch.android.shared.login.components.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryFragment

@Module
class ForgotPasswordEntryFragmentModule {
    @Provides
    fun provideArgs(fragment: ForgotPasswordEntryFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Named(value = "postConfirmationDestination")
    @Provides
    fun providePostConfirmationDestination(
        args: Bundle,
        twitchAccountManager: TwitchAccountManager
    ): ForgotPasswordRouter.PostConfirmationDestination {
        // Uses the forgotPasswordDestination argument when it is a PostConfirmationDestination.
        // Otherwise, for example with no arguments, a logged-in account yields MainSettings and a
        // logged-out one yields Login.
        return args.getSerializable("forgotPasswordDestination") as? ForgotPasswordRouter.PostConfirmationDestination
            ?: if (twitchAccountManager.isLoggedIn) ForgotPasswordRouter.PostConfirmationDestination.MainSettings else ForgotPasswordRouter.PostConfirmationDestination.Login
    }
}
