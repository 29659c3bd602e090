/*
 * Binds the whisper list's screen name from the fragment's arguments, falling back to "social"
 * when the arguments or the key are missing.
 */
package tv.twitch.android.feature.social.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.social.list.WhispersListFragment

@Module
class WhispersListFragmentModule {

    @Provides
    @Named("ScreenName")
    fun provideWhisperListScreenName(fragment: WhispersListFragment): String {
        return fragment.arguments?.getString("screenName", "social") ?: "social"
    }
}
