/*
 * Gives the username-reset introduction screen the reset token and username from its fragment
 * arguments. Both are required, and injection throws IllegalStateException when either key is
 * missing.
 */
package tv.twitch.android.login.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.login.usernamereset.introduction.UsernameResetIntroductionFragment

@Module
class UsernameResetIntroductionFragmentModule {
    @Provides
    fun provideArgs(fragment: UsernameResetIntroductionFragment): Bundle {
        // Missing arguments become an empty Bundle, so both lookups below end in their own
        // exceptions instead of a null pointer.
        return fragment.arguments ?: Bundle()
    }

    /** The keys are the ones UsernameResetRouterImpl writes. */
    @Provides
    @Named(value = "resetToken")
    fun provideResetToken(args: Bundle): String {
        return args.getString("UsernameResetToken")
            ?: throw IllegalStateException("Trying to show a UsernameResetIntroductionFragment with no reset token!")
    }

    @Provides
    @Named(value = "username")
    fun provideUsername(args: Bundle): String {
        return args.getString("UsernameResetName")
            ?: throw IllegalStateException("Trying to show a UsernameResetIntroductionFragment with no username!")
    }
}
