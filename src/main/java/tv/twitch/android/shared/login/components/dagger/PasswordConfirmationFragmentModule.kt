/*
 * Exposes the password confirmation fragment's arguments, or an empty Bundle, and the optional
 * medium string read from them.
 */
package tv.twitch.android.shared.login.components.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.login.components.passwordconfirmation.PasswordConfirmationFragment

@Module
class PasswordConfirmationFragmentModule {
    @Provides
    fun provideArgs(fragment: PasswordConfirmationFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named(value = "medium")
    fun provideMediumName(args: Bundle): String? {
        // Null when the caller passed no medium.
        return args.getString("medium")
    }
}
