/*
 * Opens video list screens by building an argument Bundle and giving a new fragment to the
 * fragment router, which replaces the default fragment under the given layout tag. Channel lists
 * use ChannelVideoListFragment with channel info and a game slug, and game lists use
 * GameVideoListFragment with the game name. Both share createBundle for the common keys.
 */
package tv.twitch.android.feature.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.analytics.toBundle
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.VideoRouter
import tv.twitch.android.shared.videos.list.GameVideoListFragment
import javax.inject.Inject

class VideoRouterImpl @Inject constructor(private val fragmentRouter: IFragmentRouter) : VideoRouter {

    /**
     * Starts from videoPlayArgBundle.toBundle(), called even when the argument is null, and adds
     * "channelInfo" and "game" only when they are given. It then sets the content-type key to true
     * and stores the title under "sectionHeader", so key "clips" with title "Clips" yields
     * clips=true and sectionHeader="Clips".
     */
    private fun createBundle(
        key: String,
        title: String,
        game: String?,
        channelInfo: ChannelInfo?,
        videoPlayArgBundle: VideoPlayArgBundle?
    ): Bundle {
        val bundle = videoPlayArgBundle.toBundle()
        channelInfo?.let {
            bundle.putParcelable("channelInfo", it)
        }

        game?.let {
            bundle.putString("game", it)
        }
        bundle.putBoolean(key, true)
        bundle.putString("sectionHeader", title)
        return bundle
    }

    override fun showVideoListForChannel(
        activity: FragmentActivity,
        contentType: String,
        layoutTag: String,
        header: String,
        channelInfo: ChannelInfo,
        gameSlug: String?,
        videoPlayArgBundle: VideoPlayArgBundle?
    ) {
        val fragment: Fragment = ChannelVideoListFragment()
        val bundle = createBundle(contentType, header, null, channelInfo, videoPlayArgBundle)
        // fromProfileHome is true only when a game slug is given, while "gameId" is written either
        // way and may hold null.
        bundle.putBoolean("fromProfileHome", gameSlug != null)
        bundle.putString("gameId",  gameSlug)
        fragment.arguments = bundle

        fragmentRouter.replaceDefaultFragment(activity, fragment, layoutTag)
    }

    override fun showVideoListForGames(
        activity: FragmentActivity,
        contentType: String,
        layoutTag: String,
        header: String,
        gameName: String,
        gameDisplayName: String,
        videoPlayArgBundle: VideoPlayArgBundle?
    ) {
        val fragment: Fragment = GameVideoListFragment()
        // The game name goes under "game", and no channel info is added.
        val bundle = createBundle(contentType, header, gameName, null, videoPlayArgBundle)
        fragment.arguments = bundle

        fragmentRouter.replaceDefaultFragment(activity, fragment, layoutTag)
    }

}
