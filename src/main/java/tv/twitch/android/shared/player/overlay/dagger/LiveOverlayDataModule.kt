/*
 * Dagger module binding the live-stream implementations to the generic DataProvider types the
 * player overlay consumes, so the overlay depends only on those interfaces. Each method returns
 * its argument unchanged, and Dagger builds that argument through its @Inject constructor.
 */
package tv.twitch.android.shared.player.overlay.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.player.overlay.BottomPlayerOverlayViewModel
import tv.twitch.android.shared.player.overlay.PlayerOverlayHeaderViewModel
import tv.twitch.android.shared.player.overlay.PlayerOverlayVideoControlsViewModel
import tv.twitch.android.shared.player.overlay.datasource.LiveOverlayBottomPlayerViewModelProvider
import tv.twitch.android.shared.player.overlay.datasource.LiveOverlayClipsEnabledProvider
import tv.twitch.android.shared.player.overlay.datasource.LivePlayerOverlayHeaderViewModelProvider
import tv.twitch.android.shared.player.overlay.datasource.LivePlayerOverlayVideoControlsViewModelProvider

@Module
class LiveOverlayDataModule  {

    @Provides
    fun provideBottomPlayerOverlayViewModel(provider: LiveOverlayBottomPlayerViewModelProvider): DataProvider<BottomPlayerOverlayViewModel> {
        return provider
    }

    /**
     * The qualifier is needed because a bare DataProvider<Boolean> says nothing about its meaning.
     * LivePlayerOverlayHeaderViewModelProvider asks for exactly this name, so renaming either side
     * breaks the graph.
     */
    @Provides
    @Named("isClipsEnabled")
    fun provideIsClipsEnabledProvider(provider: LiveOverlayClipsEnabledProvider): DataProvider<Boolean> {
        return provider
    }

    @Provides
    fun provideOverlayHeaderViewModelProvider(provider: LivePlayerOverlayHeaderViewModelProvider): DataProvider<PlayerOverlayHeaderViewModel> {
        return provider
    }

    @Provides
    fun provideOverlayPlayControlsViewModelProvider(provider: LivePlayerOverlayVideoControlsViewModelProvider): DataProvider<PlayerOverlayVideoControlsViewModel> {
        return provider
    }
}
