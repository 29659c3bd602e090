/*
 * Provides the verify-two-factor fragment's arguments, defaulting to an empty Bundle, and the
 * optional shouldSyncPhoneNumber value read from them.
 */
package tv.twitch.android.shared.login.components.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.login.components.twofactorauth.verify.VerifyTwoFactorAuthFragment

@Module
class VerifyTwoFactorAuthFragmentModule {
    @Provides
    fun provideArgs(fragment: VerifyTwoFactorAuthFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named(value = "shouldSyncPhoneNumber")
    fun provideShouldSyncPhoneNumber(args: Bundle): String? {
        // Read as a string, so a boolean stored under this key yields null.
        return args.getString("shouldSyncPhoneNumber")
    }
}
