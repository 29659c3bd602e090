/*
 * Gives the username-reset success screen the username from its fragment arguments, and throws
 * IllegalStateException when the key is absent.
 */
package tv.twitch.android.login.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.login.usernamereset.success.UsernameResetSuccessFragment

@Module
class UsernameResetSuccessFragmentModule {
    @Provides
    fun provideArgs(fragment: UsernameResetSuccessFragment): Bundle {
        // An empty Bundle is used when there are no arguments, so the username lookup fails with
        // its own message.
        return fragment.arguments ?: Bundle()
    }

    /** The key is the one UsernameResetRouterImpl writes. */
    @Provides
    @Named(value = "username")
    fun provideUsername(args: Bundle): String {
        return args.getString("UsernameResetName")
            ?: throw IllegalStateException("Trying to show a UsernameResetSuccessFragment with no username!")
    }
}
