/*
 * Pulls the two-factor phone number from the update-phone fragment's arguments and makes it
 * injectable under "2faPhoneNumber".
 */
package tv.twitch.android.settings.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber.UpdateContactPhoneNumberFragment

@Module
class UpdateContactPhoneNumberFragmentModule {
    /**
     * Falls back to a new empty Bundle when the fragment has no arguments, so the provider below
     * yields an empty string instead of failing.
     */
    @Provides
    fun provideArgs(fragment: UpdateContactPhoneNumberFragment) =
        fragment.arguments ?: Bundle()

    @Named(value = "2faPhoneNumber")
    @Provides
    fun provideTwoFactorAuthPhoneNumber(args: Bundle) =
        args.getString("2faPhoneNumber") ?: ""
}
