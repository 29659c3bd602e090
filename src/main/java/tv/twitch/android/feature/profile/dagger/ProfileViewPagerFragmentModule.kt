/*
 * Assembles ProfileViewPagerFragment's dependencies. The argument bundle is parsed once into a
 * ProfileViewPagerBundle, which in turn supplies the ProfileResponseModel binding. The header
 * container and the listener come from the parent fragment when it implements those interfaces,
 * with the activity-level header as the fallback for the container. The ProfileFragmentsViewModel
 * is keyed to this fragment itself, while the other profile modules look it up from their parent
 * fragment; when those fragments are children here, both resolve the same instance. The tabbed
 * pager is built on the child fragment manager.
 */
package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.core.activities.HasCustomizableHeader
import tv.twitch.android.core.pager.TabbedPagerPresenter
import tv.twitch.android.feature.profile.ChannelProfileHeaderContainer
import tv.twitch.android.feature.profile.ProfilePagerProvider
import tv.twitch.android.feature.profile.ProfileViewPagerBundle
import tv.twitch.android.feature.profile.ProfileViewPagerFragment
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.profile.ProfileScope
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel
import android.view.View

@Module
class ProfileViewPagerFragmentModule {
    @Provides
    fun provideProfileViewPagerBundle(args: Bundle): ProfileViewPagerBundle {
        // The clip id defaults to null, and the profile scope string may be null before
        // ProfileScope.fromString parses it. Only the response model is required, and it throws
        // IllegalStateException when missing.
        return ProfileViewPagerBundle(
            args.getString("clipId", null),
            args.getString("contentType"),
            args.getParcelable<ProfileResponseModel>("parcelableProfileResponseModel")
                ?: throw IllegalStateException(
                    "Trying to show a ProfileViewPagerFragment without an associated model"
                ),
            ProfileScope.Companion.fromString(args.getString("profileScope"))
        )
    }

    @Provides
    fun provideProfileResponseModel(profileViewPagerBundle: ProfileViewPagerBundle): ProfileResponseModel {
        return profileViewPagerBundle.profileResponse
    }

    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String {
        return "profile_other"
    }

    @Provides
    fun provideArgs(fragment: ProfileViewPagerFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideProfileViewPagerHeader(
        fragment: ProfileViewPagerFragment,
        hasCustomizableHeaderProvider: Provider<HasCustomizableHeader>
    ): ChannelProfileHeaderContainer {
        // Without a header-owning parent fragment, forward to the activity's customizable header
        return fragment.parentFragment.takeIf { it is ChannelProfileHeaderContainer }
            ?.let {
                // The takeIf check above guarantees that this cast succeeds.
                it as ChannelProfileHeaderContainer
            } ?: hasCustomizableHeaderProvider.get().let { header ->
            object : ChannelProfileHeaderContainer {
                override fun addToCustomHeaderContainer(view: View) {
                    header.addToCustomHeaderContainer(view)
                }

                override fun resetCustomHeaderContainer() {
                    header.resetCustomHeaderContainer()
                }
            }
        }
    }

    @Provides
    fun provideFragmentListener(fragment: ProfileViewPagerFragment): ProfileViewPagerFragment.Listener? {
        // This is null when the parent is absent or is not a Listener, so consumers must handle
        // having no listener.
        return fragment.parentFragment as? ProfileViewPagerFragment.Listener
    }

    @Provides
    fun provideProfileFragmentsViewModel(fragment: ProfileViewPagerFragment): ProfileFragmentsViewModel {
        return ViewModelProvider(fragment)[ProfileFragmentsViewModel::class.java]
    }

    @Provides
    fun provideTabbedPagerPresenter(fragment: ProfileViewPagerFragment, profilePagerProvider: ProfilePagerProvider): TabbedPagerPresenter {
        return TabbedPagerPresenter.create(fragment.childFragmentManager, profilePagerProvider)
    }

    /** The screen name under the name that the shared trackers read. */
    @Provides
    @Named("screenName")
    fun provideTrackingScreenName(@Named("ScreenName") screenName: String): String = screenName
}
