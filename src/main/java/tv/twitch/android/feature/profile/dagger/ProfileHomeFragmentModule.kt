/*
 * Supplies the Dagger bindings for ProfileHomeFragment, reading channel info, play arguments and
 * the argument bundle straight from the fragment instance. The view model comes from the parent
 * fragment's ViewModelProvider, so sibling fragments under that parent get the same
 * ProfileFragmentsViewModel. The screen name is bound under two qualifier spellings.
 */
package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.profile.home.ProfileHomeFragment
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel

@Module
class ProfileHomeFragmentModule {
    @Provides
    fun provideProfileViewModel(fragment: ProfileHomeFragment): ProfileFragmentsViewModel {
        return ViewModelProvider(fragment.requireParentFragment())[ProfileFragmentsViewModel::class.java]
    }

    @Provides
    fun provideChannelInfo(fragment: ProfileHomeFragment): ChannelInfo {
        return fragment.channelInfo
    }

    @Provides
    fun provideArgs(fragment: ProfileHomeFragment): Bundle {
        // Missing arguments yield an empty Bundle instead of null, so anything injecting Bundle
        // never receives null.
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String {
        return "profile"
    }

    @Provides
    fun provideVideoPlayArgsBundle(fragment: ProfileHomeFragment): VideoPlayArgBundle? {
        return fragment.videoPlayArguments
    }

    /** The screen name under the name that the shared trackers read. */
    @Provides
    @Named("screenName")
    fun provideTrackingScreenName(@Named("ScreenName") screenName: String): String = screenName
}
