/*
 * Builds the injection graph for ProfileScheduleFragment from its argument bundle: channel info,
 * the channel model nested in a ProfileResponseModel, an optional schedule segment id and optional
 * play arguments. Channel info and channel model are mandatory and throw IllegalStateException at
 * injection time when absent, while the game id and game name qualifiers are bound to null here.
 * Paging requests are sized at 10 items, and the view model is shared through the parent fragment.
 */
package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.profile.schedule.ProfileScheduleFragment
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel

@Module
class ProfileScheduleFragmentModule {
    @Provides
    @Named("itemsPerRequest")
    fun provideItemsPerRequest(): Int {
        return 10
    }

    @Provides
    fun provideArgs(fragment: ProfileScheduleFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideChannelInfo(args: Bundle): ChannelInfo {
        // Unlike the nullable binding in the info module, a missing "channelInfo" fails injection
        // outright.
        return args.getParcelable<ChannelInfo>("channelInfo")
            ?: throw IllegalStateException("Trying to show a ProfileScheduleFragment without an associated model")
    }

    @Provides
    fun provideChannelModel(args: Bundle): ChannelModel {
        // The value is read as a plain Parcelable and safe-cast, so a parcelable of another type
        // under this key ends in the same exception as a missing one.
        return (args.getParcelable<Parcelable>("parcelableProfileResponseModel")
            as? ProfileResponseModel)?.let {
                it.channelModel
            } ?: throw IllegalStateException("Trying to show a ProfileScheduleFragment without an associated model")
    }

    @Provides
    @Named(ProfileScheduleFragment.SCHEDULE_ID_ARGUMENT)
    fun provideScheduleSegmentId(args: Bundle): String? {
        return args.getString("scheduleId")
    }

    @Provides
    @Named(ProfileScheduleFragment.GAME_ID_ARGUMENT)
    fun provideGameId(): String? {
        return null
    }

    @Provides
    @Named(ProfileScheduleFragment.GAME_NAME_ARGUMENT)
    fun provideGameName(): String? {
        return null
    }

    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String {
        return "profile"
    }

    @Provides
    fun provideProfileViewModel(fragment: ProfileScheduleFragment): ProfileFragmentsViewModel {
        return ViewModelProvider(fragment.requireParentFragment())[ProfileFragmentsViewModel::class.java]
    }

    @Provides
    fun provideVideoPlayArgsBundle(args: Bundle): VideoPlayArgBundle? {
        return args.getParcelable<VideoPlayArgBundle>("parcelablevideoPlayArgsBundle")
    }

    /** The screen name under the name that the shared trackers read. */
    @Provides
    @Named("screenName")
    fun provideTrackingScreenName(@Named("ScreenName") screenName: String): String = screenName
}
