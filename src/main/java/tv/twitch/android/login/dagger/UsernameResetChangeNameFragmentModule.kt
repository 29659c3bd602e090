/*
 * Takes the change-name screen's reset token from its fragment arguments for injection, and fails
 * fast when the token is absent.
 */
package tv.twitch.android.login.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.login.usernamereset.change.UsernameResetChangeNameFragment

@Module
class UsernameResetChangeNameFragmentModule {
    @Provides
    fun provideArgs(fragment: UsernameResetChangeNameFragment): Bundle {
        // A fragment with no arguments yields an empty Bundle, so the token lookup below throws
        // its own exception.
        return fragment.arguments ?: Bundle()
    }

    /** The key is the one UsernameResetRouterImpl writes. */
    @Provides
    @Named(value = "resetToken")
    fun provideResetToken(args: Bundle): String {
        return args.getString("UsernameResetToken")
            ?: throw IllegalStateException("Trying to show a UsernameResetChangeNameFragment with no reset token!")
    }
}
