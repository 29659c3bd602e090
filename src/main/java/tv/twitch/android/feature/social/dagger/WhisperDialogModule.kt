/*
 * Supplies fixed Dagger bindings for the whisper dialog: one screen name under three qualifiers,
 * an empty sub-screen value, and a static emote picker location of Whispers.
 */
package tv.twitch.android.feature.social.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation

@Module
class WhisperDialogModule {

    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String {
        return "whisper_dialog"
    }

    /**
     * The same name, under the qualifier that the screen's availability tracker reads.
     */
    @Provides
    @Named("screenName")
    fun provideAvailabilityScreenName(): String {
        return "whisper_dialog"
    }

    /**
     * Bound as an empty string rather than left out, so anything injecting the SubScreen qualifier
     * still resolves.
     */
    @Provides
    @Named("SubScreen")
    fun provideSubScreen(): String {
        return ""
    }

    @Provides
    @Named("ChatViewScreenName")
    fun provideChatViewScreenName(): String {
        return "whisper_dialog"
    }

    @Provides
    fun providesEmotePickerLocationDataProvider(): DataProvider<EmotePickerLocation> {
        // A static provider that wraps the single value Whispers; nothing here updates it.
        return StaticDataProvider(EmotePickerLocation.Whispers)
    }
}
