/*
 * The Dagger module for the main video list on a channel profile. The channel is taken from a
 * profile response model passed in the fragment's arguments, and a tracker is built from it.
 * Requests load five items each, and the content types come in a fixed order. Game filters are
 * null, the screen name is fixed, and the profile view model is shared through the parent
 * fragment.
 */
package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.profile.MainVideoListForChannelFragment
import tv.twitch.android.feature.profile.ProfilePagedVideoListTracker
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel
import tv.twitch.android.shared.videos.list.VideoContentType
import tv.twitch.android.shared.videos.list.sectioned.PagedVideoListTracker

@Module
class MainVideoListModule {

    @Provides
    fun provideBundle(fragment: MainVideoListForChannelFragment) = fragment.arguments ?: Bundle()

    @Provides
    fun provideChannelInfo(args: Bundle): ChannelInfo {
        // Fails when the key is missing, when it holds something other than a
        // ProfileResponseModel, or when that model's channelModel is null.
        return (args.getParcelable<Parcelable>("parcelableProfileResponseModel") as? ProfileResponseModel)?.channelModel
            ?: throw IllegalStateException("Trying to show video list for channel without channel info")
    }

    @Provides
    @Named("gameId")
    fun provideGameId(): String? = null

    @Provides
    @Named("gameName")
    fun provideGameName(): String? = null

    @Provides
    @Named("itemsPerRequest")
    fun provideItemsPerRequest() = 5

    @Provides
    fun providePagedVideoListTracker(
        channelInfo: ChannelInfo,
        pageViewTracker: PageViewTracker
    ): PagedVideoListTracker =
        ProfilePagedVideoListTracker.createProfileTracker(channelInfo, pageViewTracker)

    @Provides
    fun provideProfileViewModel(fragment: MainVideoListForChannelFragment): ProfileFragmentsViewModel {
        // Scoped to the parent fragment, so this list shares its view model with the other profile
        // tabs. It throws if the fragment has no parent.
        return ViewModelProvider(fragment.requireParentFragment()).get(ProfileFragmentsViewModel::class.java)
    }

    @Provides
    @Named("screenName")
    fun provideScreenName(): String = "profile_other"

    /**
     * The types are listed in this order, and each call returns a new list.
     */
    @Provides
    fun provideVideoContentTypes(): List<VideoContentType> = arrayListOf(
            VideoContentType.COLLECTIONS,
            VideoContentType.PAST_BROADCASTS,
            VideoContentType.PAST_PREMIERES,
            VideoContentType.UPLOADS,
            VideoContentType.HIGHLIGHTS
    )
}
