/*
 * Turns picker choices into navigation. Dashboard switches are sent as bottom-nav change events
 * rather than direct navigation. The story option opens the composer, and the two stream options
 * open the broadcast flow with a parcelable destination under a fixed bundle key. The stream
 * manager option goes through the Navigator to a fullscreen destination. The injected tracking
 * location is reused as the medium, source or tracking values in every call that opens a screen.
 */
package tv.twitch.android.shared.creator.create.options.picker

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.broadcast.CreatorBroadcastDestination
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.navigator.BottomNavDestinationType
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.BroadcastRouter
import tv.twitch.android.routing.routers.StoriesComposerRouter

/**
 * Router for the `Create Picker` Fragment
 *
 * This router handles navigation from the `Create Picker` to the next screen based on selections
 */
class CreatorCreateOptionsPickerRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val briefsRouter: StoriesComposerRouter,
    private val broadcastRouter: BroadcastRouter,
    private val navigator: Navigator,
    private val requestBottomNavChangeEvents: SharedEventDispatcher<BottomNavDestinationType>,
    @Named("trackingLocation") private val location: String,
) {

    /**
     * This does not navigate itself; it pushes Creator onto the shared dispatcher, and whatever
     * listens for bottom-nav changes acts on it, with exitCreatorDashboard pushing Viewer the same
     * way.
     */
    fun enterCreatorDashboard() = requestBottomNavChangeEvents.pushUpdate(BottomNavDestinationType.Creator)

    fun exitCreatorDashboard() = requestBottomNavChangeEvents.pushUpdate(BottomNavDestinationType.Viewer)

    fun goToOptionStory() {
        briefsRouter.showComposer(
            activity = activity,
            medium = location,
        )
    }

    fun goToOptionStreamGames() {
        val bundle = Bundle()
        // The key must match the one the broadcast screen reads; the games and IRL methods differ
        // only in the destination value put under it.
        bundle.putParcelable(
            "creator_broadcast_destination",
            CreatorBroadcastDestination.GameBroadcast
        )

        // The location passed to this router is sent as the broadcast source.
        broadcastRouter.showBroadcast(
            activity = activity,
            source = location,
            bundle = bundle
        )
    }

    fun goToOptionStreamIrl() {
        // Same bundle key as the games option, carrying IrlBroadcast instead.
        val bundle = Bundle()
        bundle.putParcelable(
            "creator_broadcast_destination",
            CreatorBroadcastDestination.IrlBroadcast
        )
        broadcastRouter.showBroadcast(
            activity = activity,
            source = location,
            bundle = bundle
        )
    }

    /**
     * The same location is used as both the tracking medium and the tracking content.
     */
    fun goToOptionStreamManager(channelInfo: ChannelInfo) {
        // Unlike the other options, this goes through the generic Navigator and carries the
        // caller-supplied channel info into the destination.
        navigator.navigateTo(
            activity = activity,
            destination = NavigationDestination.FullscreenCreatorStreamManager(
                channelInfo = channelInfo,
                trackingMedium = location,
                trackingContent = location
            )
        )
    }
}
