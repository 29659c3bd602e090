package tv.twitch.android.login.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.login.login.LoginFragment
import tv.twitch.android.shared.legal.kftc.KftcPresenter

@Module
class LoginFragmentModule {
    @Provides
    fun provideArgs(fragment: LoginFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named(value = "kftcDisclaimerDisplayType")
    fun provideKftcDisclaimerDisplayType(): KftcPresenter.DisplayType = KftcPresenter.DisplayType.LoginSignUp
}
