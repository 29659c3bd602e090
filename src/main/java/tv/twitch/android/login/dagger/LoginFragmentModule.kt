package tv.twitch.android.login.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.login.login.LoginFragment
import tv.twitch.android.shared.legal.kftc.KftcPresenter
import tv.twitch.android.util.IntentExtras

@Module
class LoginFragmentModule {
    @Provides
    fun provideArgs(fragment: LoginFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named(value = "kftcDisclaimerDisplayType")
    fun provideKftcDisclaimerDisplayType(): KftcPresenter.DisplayType = KftcPresenter.DisplayType.LoginSignUp

    /** Set when the login screen follows a completed password reset. */
    @Provides
    @Named(value = "fromPasswordReset")
    fun provideFromPasswordReset(args: Bundle): Boolean = args.getBoolean(IntentExtras.BooleanFromPasswordReset, false)

    /** The new username when the login screen follows a username reset (UsernameResetRouterImpl writes it). */
    @Provides
    @Named(value = "fromUsernameReset")
    fun provideFromUsernameReset(args: Bundle): String? = args.getString(IntentExtras.UsernameResetName)
}
