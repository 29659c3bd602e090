/*
 * Supplies the Dagger bindings for the creator home loading screen. The fragment's argument Bundle
 * is provided first, and the medium and content tracking strings are read from it. Fixed screen
 * names are provided under several qualifiers: the main screen name, the chat names and a
 * landscape flag. The remaining providers bind activity feed and creator mode menu interfaces to
 * their implementations, so consumers injected with the interface get those classes.
 */
package tv.twitch.android.shared.creator.home.homeloading

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.creator.main.menu.CreatorModeMenuHelperImpl
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.menu.CreatorModeMenuHelper
import tv.twitch.android.shared.activityfeed.data.ActivityFeedV2ItemProviderImpl
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemProvider
import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter
import tv.twitch.android.shared.activityfeed.routers.ActivityFeedRouterImpl

@Module
class CreatorHomeLoadingFragmentModule {
    companion object

    /**
     * Falls back to an empty Bundle when the fragment has no arguments, so the string providers
     * below yield "" instead of failing.
     */
    @Provides
    fun provideBundle(fragment: CreatorHomeLoadingFragment): Bundle = fragment.arguments ?: Bundle()

    /**
     * Reads the "content" key written by the fragment's createBundle. It is "" when absent.
     */
    @Provides
    @Named("ContentName")
    fun provideContentName(args: Bundle): String = args.getString("content", "")

    /**
     * Channel info here is the signed-in user's model from the account manager.
     */
    @Provides
    fun provideChannelInfo(accountManager: TwitchAccountManager): ChannelInfo = accountManager.getUserModel()

    @Provides
    @Named("MediumName")
    fun provideMediumName(args: Bundle): String = args.getString("medium", "")

    /**
     * Qualifier names are case sensitive. "subscreenName", "ScreenName", "screenName" and
     * "screen_name" are separate bindings.
     */
    @Provides
    @Named("subscreenName")
    fun provideSubScreenName(): String? = null

    /**
     * This value is also provided under the three lowercase qualifiers below, so changing it
     * changes all of them.
     */
    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String = "creator_mode_home"

    /**
     * The chat view's screen name is "creator_home", unlike the "creator_mode_home" used by the
     * chat sub screen.
     */
    @Provides
    @Named("ChatViewScreenName")
    fun provideChatViewScreenName(): String = "creator_home"

    @Provides
    @Named("ChatSubScreenName")
    fun provideChatSubScreenName(): String = "creator_mode_home"

    @Provides
    @Named("IsLandscapeLayoutSupported")
    fun providerIsLandscapeLayoutSupported(): Boolean = false

    /**
     * The home's availability tracker, its create options picker and its activity feed's overflow
     * menu read the screen name under these names.
     */
    @Provides
    @Named("screenName")
    fun provideAvailabilityScreenName(@Named("ScreenName") screenName: String): String = screenName

    @Provides
    @Named("trackingLocation")
    fun provideCreateOptionsTrackingLocation(@Named("ScreenName") screenName: String): String = screenName

    @Provides
    @Named("screen_name")
    fun provideActivityFeedScreenName(@Named("ScreenName") screenName: String): String = screenName

    @Provides
    fun provideActivityFeedItemProvider(provider: ActivityFeedV2ItemProviderImpl): ActivityFeedItemProvider = provider

    @Provides
    fun provideActivityFeedRouter(router: ActivityFeedRouterImpl): ActivityFeedRouter = router

    @Provides
    fun provideCreatorModeMenuHelper(helper: CreatorModeMenuHelperImpl): CreatorModeMenuHelper = helper
}
