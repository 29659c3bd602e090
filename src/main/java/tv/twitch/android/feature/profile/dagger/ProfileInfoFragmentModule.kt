/*
 * Wires ProfileInfoFragment's dependencies from its argument bundle, reading ChannelInfo from that
 * bundle rather than from the fragment, and fetching the ProfileFragmentsViewModel from the parent
 * fragment's store.
 */
package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.profile.about.ProfileInfoFragment
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel

@Module
class ProfileInfoFragmentModule {
    @Provides
    fun provideArgs(fragment: ProfileInfoFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideChannelInfo(args: Bundle): ChannelInfo? {
        // This binding is nullable: when there is no "channelInfo" parcelable, including under the
        // empty-Bundle fallback, consumers receive null instead of injection failing.
        return args.getParcelable<ChannelInfo>("channelInfo")
    }

    @Provides
    fun provideProfileViewModel(fragment: ProfileInfoFragment): ProfileFragmentsViewModel {
        // requireParentFragment throws IllegalStateException when there is no parent, so this
        // fragment must be hosted as a child fragment.
        return ViewModelProvider(fragment.requireParentFragment())[ProfileFragmentsViewModel::class.java]
    }

    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String {
        return "profile_about"
    }

    /** The screen name under the name that the shared trackers read. */
    @Provides
    @Named("screenName")
    fun provideTrackingScreenName(@Named("ScreenName") screenName: String): String = screenName
}
