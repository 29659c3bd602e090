/*
 * Supplies the Dagger bindings for the clip chooser panel dialog's graph: a fixed screen name that
 * the clips-list tracker reuses, a null game name, a medium read from the fragment's arguments,
 * the signed-in user model as channel info, and the clips list configuration.
 */
package tv.twitch.android.shared.clip.chooser.panel.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.creator.content.tracking.CreatorAnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.clip.chooser.panel.ClipChooserPanelDialogFragment
import tv.twitch.android.shared.creator.clips.list.models.ItemViewConfig
import tv.twitch.android.shared.creator.clips.list.models.ListConfig

@Module
class ClipChooserPanelDialogFragmentModule {

    @Named("screenName")
    @Provides
    fun provideScreenName(): String = "creator_clip_chooser_panel"

    /** The clips list's tracker reports its page views under the panel's screen name. */
    @Named(CreatorAnalyticsTracker.CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG)
    @Provides
    fun provideClipsListScreenName(@Named("screenName") screenName: String): String = screenName

    @Named("gameName")
    @Provides
    fun provideGameName() : String? = null

    /**
     * Null when the fragment has no arguments bundle or the bundle lacks a "medium" entry.
     */
    @Named("medium")
    @Provides
    fun provideMedium(fragment: ClipChooserPanelDialogFragment) : String? = fragment.arguments?.getString("medium")

    /**
     * The nullable return type means consumers must cope with no user model being available.
     */
    @Provides
    fun provideChannelInfo(accountManager: TwitchAccountManager): ChannelInfo? {
        return accountManager.getUserModel()
    }

    @Provides
    fun provideCreatorClipsListConfig(): ListConfig {
        // Uses the default item view configuration with the second ListConfig flag set to true.
        return ListConfig(ItemViewConfig.Default,true)
    }
}
