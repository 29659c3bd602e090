/*
 * The Dagger module for a profile's clips feed. It reads an optional channel from the arguments
 * for tracking, binds the profile-specific clips tracker to the shared tracker type, and shares
 * the profile view model through the parent fragment. The game name is always null, and the screen
 * name is fixed.
 */
package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.profile.ProfileClipsFeedListFragment
import tv.twitch.android.feature.profile.ProfileClipsFeedListTracker
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel

@Module
class ProfileClipsFeedListFragmentModule {
    @Provides
    fun provideArgs(fragment: ProfileClipsFeedListFragment) = fragment.arguments ?: Bundle()

    @Provides
    fun provideChannelInfo(args: Bundle): ChannelInfo? {
        // Nullable on purpose: unlike the other profile modules, a missing channel does not throw,
        // and the channel info is simply absent.
        return args.getParcelable("clips_tracker_channel_info")
    }

    @Provides
    fun provideClipsFeedListTracker(profileClipsFeedListTracker: ProfileClipsFeedListTracker): ClipsFeedListTracker = profileClipsFeedListTracker

    @Provides
    @Named("gameName")
    fun provideGameName(): String? {
        return null
    }

    @Provides
    fun provideProfileViewModel(fragment: ProfileClipsFeedListFragment): ProfileFragmentsViewModel {
        // Taken from the parent fragment's ViewModelProvider, so the same instance is shared with
        // sibling profile tabs.
        return ViewModelProvider(fragment.requireParentFragment()).get(ProfileFragmentsViewModel::class.java)
    }

    @Provides
    @Named("screenName")
    fun provideScreenName(): String {
        return "profile_other"
    }
}
