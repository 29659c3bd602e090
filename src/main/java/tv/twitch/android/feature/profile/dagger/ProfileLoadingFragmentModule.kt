/*
 * Exposes the channel id, channel name and clip id from ProfileLoadingFragment's arguments as
 * qualified bindings, keyed by the fragment's own argument constants. All three are read from one
 * Bundle that falls back to empty.
 */
package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.profile.ProfileLoadingFragment

@Module
class ProfileLoadingFragmentModule {
    @Provides
    fun provideArgs(fragment: ProfileLoadingFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named(ProfileLoadingFragment.CHANNEL_ID_ARG)
    fun provideChannelId(args: Bundle): Int {
        // An absent "channelId" key yields -1. For example, a bundle carrying only "channelName"
        // injects -1 here and that name in the binding below.
        return args.getInt("channelId", -1)
    }

    @Provides
    @Named(ProfileLoadingFragment.CHANNEL_NAME_ARG)
    fun provideChannelName(args: Bundle): String? {
        return args.getString("channelName")
    }

    @Provides
    @Named(ProfileLoadingFragment.CLIP_ID_ARG)
    fun provideClipId(args: Bundle): String? {
        return args.getString("clipId")
    }

    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String {
        return "profile"
    }

    /** The screen name under the name that the shared trackers read. */
    @Provides
    @Named("screenName")
    fun provideTrackingScreenName(@Named("ScreenName") screenName: String): String = screenName
}
