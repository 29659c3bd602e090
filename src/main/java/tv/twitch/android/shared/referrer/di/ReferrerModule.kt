/*
 * Gives Dagger a coroutine scope whose work runs on the IO dispatcher.
 */
package tv.twitch.android.shared.referrer.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
class ReferrerModule {

    @Provides
    fun provideBackgroundCoroutineScope(): CoroutineScope =
        CoroutineScope(Dispatchers.IO)
}
