/*
 * Defines the set of screens the app can navigate to as an open interface, with one nested type
 * per screen that carries that screen's arguments. Screens without arguments are data objects, so
 * each is a single instance with generated equals and toString. Screens with arguments are data
 * classes, so two destinations with equal fields compare equal. The types hold no behaviour; they
 * are plain values handed to whatever code consumes a NavigationDestination.
 */
package tv.twitch.android.navigator

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.Playable
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.browse.LanguageModel
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.search.RecentSearch
import tv.twitch.android.models.tags.Tag

/**
 * Each destination describes one screen and its arguments. Screens of other packages (the
 * theatres) are destinations too, so the interface is open to them.
 */
interface NavigationDestination {
    data object ViewerLanding : NavigationDestination

    /**
     * With no arguments this targets FeedLocation.DISCOVER_LIVE, and both flags are true.
     */
    data class ViewerHome(
        val location: FeedLocation = FeedLocation.DISCOVER_LIVE,
        val isViewingFirefly: Boolean = true,
        val showStoriesShelf: Boolean = true
    ) : NavigationDestination

    /**
     * Every field is nullable and defaults to null, so ViewerExplore() is a valid destination with
     * no filter or tag applied.
     */
    data class ViewerExplore(
        val contentType: FilterableContentType? = null,
        val navTag: NavTag? = null,
        val selectedTag: Tag? = null,
        val selectedTagId: String? = null,
        val videoPlayArgsBundle: VideoPlayArgBundle? = null
    ) : NavigationDestination

    data object ViewerActivity : NavigationDestination

    data object ViewerProfile : NavigationDestination

    /**
     * The tracking values default to empty strings rather than null, so consumers never receive
     * null here.
     */
    data class CreatorHome(
        val trackingMedium: String = "",
        val trackingContent: String = ""
    ) : NavigationDestination

    /**
     * Has the same fields as FullscreenCreatorStreamManager, but instances of the two classes
     * never compare equal because they are different data classes.
     */
    data class CreatorStreamManager(
        val channelInfo: ChannelInfo,
        val trackingMedium: String = "",
        val trackingContent: String = ""
    ) : NavigationDestination

    data object CreatorContent : NavigationDestination

    data object CreatorAnalyticsStreamSummary : NavigationDestination

    /**
     * trackingMedium may be null but has no default, so every caller must pass it explicitly.
     */
    data class CreatorStories(
        val trackingMedium: String?,
    ) : NavigationDestination

    data object CreatorNotificationCenter : NavigationDestination

    data class FullscreenCreatorStreamManager(
        val channelInfo: ChannelInfo,
        val trackingMedium: String = "",
        val trackingContent: String = ""
    ) : NavigationDestination

    /**
     * forceProfile defaults to true, so CreatorProfile() forces the profile.
     */
    data class CreatorProfile(val forceProfile: Boolean = true) : NavigationDestination

    data object CreatorClips : NavigationDestination

    data object CreatorWhispersList : NavigationDestination

    /**
     * clipAsset is nullable but has no default, so callers must pass null explicitly when they
     * have no asset.
     */
    data class CreatorClipManager(
        val clipModel: ClipModel,
        val clipAsset: ClipAsset?,
        val trackingMedium: String
    ) : NavigationDestination

    data object DropsPager : NavigationDestination

    /**
     * This NavigationDestination shows the channel profile screen, when performing this
     * navigation the caller can decide to use different types of Channel identifiers for
     * loading the screen.
     */
    data class ChannelProfile(
        val launchOption: LaunchOption,
        val forceLaunchPlayer: Boolean = false,
        val forceLaunchProfile: Boolean = false,
        val navTag: NavTag? = null,
        val extraArguments: Bundle? = null
    ) : NavigationDestination {
        /**
         * Because LaunchOption is sealed, these four subclasses are its only cases, and a when
         * over it can be exhaustive without an else branch. ChannelName, ChannelId and ClipId wrap
         * a string, while ProfileResponse wraps an already loaded ProfileResponseModel.
         */
        sealed class LaunchOption {
            data class ChannelName(val value: String) : LaunchOption()

            data class ChannelId(val value: String) : LaunchOption()

            data class ProfileResponse(val value: ProfileResponseModel) : LaunchOption()

            data class ClipId(val value: String) : LaunchOption()
        }
    }

    /**
     * The default bundleOf() builds a new empty Bundle for each instance. Bundle and View use
     * reference equality, so two otherwise equal Theatre values compare unequal unless they share
     * the same objects.
     */
    data class Theatre(
        val model: Playable,
        val extraArguments: Bundle = bundleOf(),
        val transitionView: View? = null,
        val navTag: NavTag? = null,
        val fromDeeplink: Boolean = false
    ) : NavigationDestination

    /**
     * gameId and videoPlayArgsBundle are nullable yet have no defaults, so callers must state
     * them.
     */
    data class ChannelVideosList(
        val channel: ChannelInfo,
        val gameId: String?,
        val title: String,
        val vodRequestType: VodRequestType,
        val videoPlayArgsBundle: VideoPlayArgBundle?
    ) : NavigationDestination

    data class ChannelCollectionsList(val channel: ChannelInfo) : NavigationDestination

    data class CollectionVideosList(
        val model: CollectionModel
    ) : NavigationDestination

    data class CategoryVideosList(
        val gameName: String,
        val gameDisplayName: String,
        val title: String,
        val vodRequestType: VodRequestType,
        val videoPlayArgsBundle: VideoPlayArgBundle?
    ) : NavigationDestination

    /**
     * Search() with no arguments opens search without a prefilled recent search.
     */
    data class Search(
        val recentSearch: RecentSearch? = null,
        val navTag: NavTag? = null
    ) : NavigationDestination

    /**
     * Only isCreatorDashboard is required; both visibility options default to shown.
     */
    data class CreatorOptionsPicker(
        val isCreatorDashboard: Boolean,
        val showStreamManagerShortcut: Boolean = true,
        val showSwitchModesOption: Boolean = true
    ) : NavigationDestination

    data class TurboSubscription(val screen: TurboPurchaseScreen) : NavigationDestination

    data class MainApplicationScreen(val extras: Bundle) : NavigationDestination

    data class FireflyOnboardingDialog(val location: FeedLocation) : NavigationDestination

    /**
     * The channel id here is an Int, while other destinations carry ids as String.
     */
    data class ProfileClipsListSortAndFilterBottomSheet(val channelId: Int) :
        NavigationDestination

    /**
     * The listener lambda takes part in equals and hashCode, so two pickers built with different
     * lambda instances are unequal.
     */
    data class LanguagePicker(val languageSelectedListener: (BroadcasterLanguage) -> Unit) : NavigationDestination

    /**
     * The listener receives the chosen game tags and languages as two separate lists. Both
     * preselection lists default to empty.
     */
    data class TagSearch(
        val scope: TagScope,
        val tagsSelectedListener: (selectedGameTags: List<Tag>, selectedLanguages: List<LanguageModel>) -> Unit,
        val game: GameModel? = null,
        val selectedTags: List<Tag> = emptyList(),
        val selectedLanguages: List<Tag> = emptyList()
    ) : NavigationDestination

    /**
     * Unlike Theatre, navTag is required and non-null here.
     */
    data class PortraitClipTheatre(
        val model: Playable,
        val navTag: NavTag
    ) : NavigationDestination

    /**
     * None of the seven parameters has a default, and only categoryName is non-null.
     */
    data class ViewerCategory(
        val categoryName: String,
        val categoryId: String?,
        val contentType: FilterableContentType?,
        val itemTrackingId: String?,
        val navTag: NavTag?,
        val videoPlayArgsBundle: VideoPlayArgBundle?,
        val selectedTagId: String?
    ) : NavigationDestination
}
