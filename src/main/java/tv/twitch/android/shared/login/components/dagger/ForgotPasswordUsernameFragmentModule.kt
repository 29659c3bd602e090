/*
 * Supplies Dagger bindings for the forgot-password username fragment from its arguments. It
 * provides a required reset account and a post-confirmation destination taken from the arguments
 * or, failing that, from whether an account is logged in. Missing arguments become an empty
 * Bundle, so the required account lookup throws instead of a null dereference.
 */
package tv.twitch.android.shared.login.components.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.forgotpassword.username.ForgotPasswordUsernameFragment
import tv.twitch.android.shared.login.components.models.PasswordResetAccount

@Module
class ForgotPasswordUsernameFragmentModule {
    @Provides
    fun provideArgs(fragment: ForgotPasswordUsernameFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun providePasswordResetAccount(args: Bundle): PasswordResetAccount {
        // Fails with IllegalStateException during injection if passwordResetAccount is absent.
        return args.getParcelable("passwordResetAccount")
            ?: throw IllegalStateException("Trying to show a ForgotPasswordUsernameFragment with no reset account!")
    }

    @Named(value = "postConfirmationDestination")
    @Provides
    fun providePostConfirmationDestination(
        args: Bundle,
        twitchAccountManager: TwitchAccountManager
    ): ForgotPasswordRouter.PostConfirmationDestination {
        // Same fallback as the other forgot-password modules: logged in gives MainSettings,
        // otherwise Login.
        return args.getSerializable("forgotPasswordDestination") as? ForgotPasswordRouter.PostConfirmationDestination
            ?: if (twitchAccountManager.isLoggedIn) ForgotPasswordRouter.PostConfirmationDestination.MainSettings else ForgotPasswordRouter.PostConfirmationDestination.Login
    }
}
