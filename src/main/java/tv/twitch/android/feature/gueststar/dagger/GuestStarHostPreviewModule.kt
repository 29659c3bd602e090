/*
 * Supplies the host preview fragment with a fixed analytics screen name, a Playable built from the
 * query option, and its argument bundle.
 */
package tv.twitch.android.feature.gueststar.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.gueststar.pip.GuestStarHostPreviewFragment
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.Playable
import tv.twitch.android.shared.gueststar.QueryOption

@Module
internal class GuestStarHostPreviewModule {
    @Provides
    @Named("screenName")
    fun provideScreenName(): String = "gueststar_onboarding"

    @Provides
    fun provideHostPreviewPlayable(queryOption: QueryOption): Playable {
        return when (queryOption) {
            is QueryOption.ChannelId -> {
                // The id arrives as a string; toInt() turns "12345" into 12345 and throws
                // NumberFormatException for text that is not a valid Int.
                PartialStreamModel.fromChannelId(channelId = queryOption.value.toInt())
            }
            is QueryOption.ChannelName -> {
                // Only the name is known in this case, so the model is built from the name with a
                // channel id of 0.
                PartialStreamModel.fromChannelIdAndName(channelName = queryOption.value, channelId = 0)
            }
        }
    }

    @Provides
    fun provideBundle(fragment: GuestStarHostPreviewFragment): Bundle {
        // Falls back to an empty Bundle so injection never receives null when the fragment has no
        // arguments.
        return fragment.arguments ?: Bundle()
    }
}
