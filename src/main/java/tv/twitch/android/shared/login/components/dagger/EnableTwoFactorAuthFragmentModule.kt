/*
 * Supplies the enable-two-factor fragment's arguments to Dagger, falling back to an empty Bundle
 * when none were set. It also exposes two optional strings read from those arguments.
 */
package tv.twitch.android.shared.login.components.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.login.components.twofactorauth.enable.main.EnableTwoFactorAuthFragment

@Module
class EnableTwoFactorAuthFragmentModule {
    @Provides
    fun provideArgs(fragment: EnableTwoFactorAuthFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named(value = "shouldReAuth")
    fun provideShouldReAuth(args: Bundle): String? {
        // Null when the key is absent, and the value is read as a string, not a boolean.
        return args.getString("shouldReAuth")
    }

    @Provides
    @Named(value = "twoFactorErrorMessage")
    fun provideTwoFactorErrorMessage(args: Bundle): String? {
        return args.getString("twoFactorErrorMessage")
    }
}
