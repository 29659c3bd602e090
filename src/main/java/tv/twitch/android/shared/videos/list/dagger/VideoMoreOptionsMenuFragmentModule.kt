/*
 * Dagger module that exposes the options menu fragment as its own result publisher and unpacks its
 * parcelled arguments. This lets the presenter depend on both through injected types.
 */
package tv.twitch.android.shared.videos.list.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuFragment

@Module
class VideoMoreOptionsMenuFragmentModule {

    @Provides
    fun provideFragmentResultPublisher(
        fragment: VideoMoreOptionsMenuFragment
    ): FragmentResultPublisher<VideoMoreOptionsMenuFragment.FragmentResult> = fragment

    @Provides
    fun provideArgumentsBundle(fragment: VideoMoreOptionsMenuFragment) =
        fragment
            .arguments
            ?.getParcelable<VideoMoreOptionsMenuFragment.FragmentArgumentsBundle>("FragmentBundle")
            ?: throw IllegalArgumentException("VideoMoreOptionsMenuFragment is missing arguments bundle")
}
