/*
 * Gives Dagger the privileged-user forgot-password fragment's arguments, or an empty Bundle. It
 * resolves the post-confirmation destination from those arguments, falling back to the login
 * state.
 */
package tv.twitch.android.shared.login.components.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser.ForgotPasswordPrivilegedUserFragment

@Module
class ForgotPasswordPrivilegedUserFragmentModule {
    @Provides
    fun provideArgs(fragment: ForgotPasswordPrivilegedUserFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Named(value = "postConfirmationDestination")
    @Provides
    fun providePostConfirmationDestination(
        args: Bundle,
        twitchAccountManager: TwitchAccountManager
    ): ForgotPasswordRouter.PostConfirmationDestination {
        // The as? cast yields null both for an absent key and for another Serializable type.
        // Either case falls back to MainSettings when isLoggedIn is true and to Login otherwise.
        return args.getSerializable("forgotPasswordDestination") as? ForgotPasswordRouter.PostConfirmationDestination
            ?: if (twitchAccountManager.isLoggedIn) ForgotPasswordRouter.PostConfirmationDestination.MainSettings else ForgotPasswordRouter.PostConfirmationDestination.Login
    }
}
