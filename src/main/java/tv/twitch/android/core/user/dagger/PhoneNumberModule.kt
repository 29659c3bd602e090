/*
 * Both bindings return the PhoneNumberChangedManager passed in, so PhoneNumberChangedProvider and
 * PhoneNumberChangedUpdater resolve to whatever manager instance Dagger supplies for that
 * injection.
 */
package tv.twitch.android.core.user.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.user.PhoneNumberChangedManager
import tv.twitch.android.core.user.PhoneNumberChangedProvider
import tv.twitch.android.core.user.PhoneNumberChangedUpdater

@Module
class PhoneNumberModule {
    @Provides
    fun providePhoneNumberChangedProvider(
        phoneNumberChangedManager: PhoneNumberChangedManager
    ): PhoneNumberChangedProvider {
        return phoneNumberChangedManager
    }

    @Provides
    fun providePhoneNumberChangedUpdater(
        phoneNumberChangedManager: PhoneNumberChangedManager
    ): PhoneNumberChangedUpdater {
        return phoneNumberChangedManager
    }
}
