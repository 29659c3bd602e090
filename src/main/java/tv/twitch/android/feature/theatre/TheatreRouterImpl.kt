/*
 * Opens, replaces and closes the full-screen theatre fragments and the preview theatre. show()
 * follows the same order as the navigation resolver. It records the nav tag, expands or removes a
 * mini player, and disables background audio for the transition. It then builds the argument
 * bundle and picks a fragment and tag by model type through the nested factories. For the live
 * fragment it may also preload the stream and start three fmpTracker timers before swapping the
 * fragment in without a back-stack entry.
 */
package tv.twitch.android.feature.theatre

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.theatre.common.ViewInfo
import tv.twitch.android.feature.theatre.preview.PreviewTheatreFragment
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.PartialClipModel
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.PartialVodModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.player.PlayableModelParser
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.player.manifest.StreamPreloader
import tv.twitch.android.shared.player.routing.BackgroundAudioHandler
import tv.twitch.android.shared.player.routing.MiniPlayerHandler

class TheatreRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val playableModelParser: PlayableModelParser,
    private val theatreModeFragmentArgumentsBundleFactory: TheatreRouterImpl.TheatreModeFragmentArgumentsBundleFactory,
    private val theatreModeFragmentProvider: TheatreRouterImpl.TheatreModeFragmentProvider,
    private val streamPreloader: StreamPreloader,
    private val fmpTracker: FmpTracker
) : TheatreRouter {

    /**
     * Each fragment is paired with a fixed tag string, and show() compares that string against
     * "TheatreModeFragment.Live" to decide on preloading and tracking, so the two must stay in
     * sync.
     */
    class TheatreModeFragmentFactory @Inject constructor() {
        fun createLiveTheatreModeFragment(): Pair<TheatreModeFragment.Live, String> {
            val fragment = TheatreModeFragment.Live()
            val tag = "TheatreModeFragment.Live"
            return Pair(fragment, tag)
        }

        fun createVodTheatreModeFragment(): Pair<TheatreModeFragment.Vod, String> {
            val fragment = TheatreModeFragment.Vod()
            val tag = "TheatreModeFragment.Vod"
            return Pair(fragment, tag)
        }

        fun createClipTheatreModeFragment(): Pair<TheatreModeFragment.Clip, String> {
            val fragment = TheatreModeFragment.Clip()
            val tag = "TheatreModeFragment.Clip"
            return Pair(fragment, tag)
        }
    }

    class TheatreModeFragmentArgumentsBundleFactory @Inject constructor() {
        fun create(model: Playable, bundle: Bundle?, sourceThumbnail: View?): Bundle {
            return Bundle().apply {
                // viewInfo is only present when a source thumbnail is given.
                if (sourceThumbnail != null) {
                    putParcelable("viewInfo", ViewInfo.fromVideoThumbnail(sourceThumbnail))
                }
                // The model is stored under "stream" for every kind, including VODs and clips.
                putParcelable("stream", model)
                // The caller's bundle is copied after the defaults, so a caller-supplied "stream"
                // or "viewInfo" key overwrites them; "forceLiveTheatre" is always stripped from
                // the result.
                bundle?.let {
                    putAll(it)
                    remove("forceLiveTheatre")
                }
            }
        }

    }

    class TheatreModeFragmentProvider @Inject constructor(private val factory: TheatreModeFragmentFactory) {
        /**
         * The type mapping matches the navigation resolver's, and unknown Playable subtypes throw.
         */
        fun create(model: Playable): Pair<Fragment, String> {
            return when (model) {
                is ChannelNameOnlyFallbackStreamModel, is StreamModel, is PartialStreamModel -> factory.createLiveTheatreModeFragment()
                is VodModel, is PartialVodModel -> factory.createVodTheatreModeFragment()
                is ClipModel, is PartialClipModel -> factory.createClipTheatreModeFragment()
                else ->
                    throw IllegalArgumentException("Trying to create a video presenter with unknown model : $model")
            }
        }
    }

    override fun popPreviewTheatre(activity: FragmentActivity) {
        // Inclusive pop removes the preview fragment itself, along with everything above it on the
        // back stack.
        fragmentRouter.popBackStackToTagInclusive(activity, "PreviewTheatreFragmentTag")
    }

    override fun showPreviewTheatre(activity: FragmentActivity, gameIds: Array<String>) {
        val previewTheatreFragment = PreviewTheatreFragment()
        val args = Bundle()
        // The selected game ids reach the preview fragment only through this argument key.
        args.putStringArray("OBSelectedGames", gameIds)
        previewTheatreFragment.arguments = args
        fragmentRouter.replaceFullScreenFragment(
            activity,
            previewTheatreFragment,
            "PreviewTheatreFragmentTag"
        )
    }

    override fun show(
        activity: FragmentActivity,
        model: Playable,
        bundle: Bundle?,
        sourceThumbnail: View?,
        tag: NavTag?
    ) {
        // Delegates to the overload with the injected router.
        show(activity, model, bundle, sourceThumbnail, tag, fragmentRouter)
    }

    /**
     * Every fragment operation here uses the router parameter, which shadows the injected field,
     * so a caller can route through another IFragmentRouter.
     */
    fun show(
        activity: FragmentActivity,
        model: Playable,
        bundle: Bundle?,
        sourceThumbnail: View?,
        tag: NavTag?,
        fragmentRouter: IFragmentRouter
    ) {
        if (tag != null) {
            NavTagManager.setOrAppend(tag)
        }

        // The current fragment is read once, before any removal, and both checks below use this
        // value.
        val currentFragment = fragmentRouter.getCurrentFullscreenFragment(activity)
        when (currentFragment) {
            is MiniPlayerHandler -> {
                if (currentFragment.isPlaying(model, playableModelParser)) {
                    currentFragment.expandPlayer()
                    return
                } else {
                    fragmentRouter.removeFragment(activity, currentFragment)
                }
            }
            else -> {}
        }

        if (currentFragment is BackgroundAudioHandler) {
            currentFragment.disallowBackgroundAudioOnNextTransition()
        }

        val args = theatreModeFragmentArgumentsBundleFactory.create(model, bundle, sourceThumbnail)
        val (fragment, fragmentTag) = theatreModeFragmentProvider.create(model)

        // Preloading and timers apply only to the live tag; VOD and clip fragments skip this
        // block.
        if (fragmentTag == "TheatreModeFragment.Live") {
            val id = FmpTrackingId.fromPlayable(model, "theater_mode")
            // Defaults to false when the bundle is null or lacks the key.
            val fromDeepLink = bundle?.getBoolean("fromDeepLink") ?: false
            // The tracking id is built from the model with the "theater_mode" source and shared by
            // the preload and all three timers.
            maybeLoadStreamRequirements(model, fromDeepLink, id)
            fmpTracker.startTimeToAbandonTimer(id)
            fmpTracker.startTimeToVideoTimer(id)
            fmpTracker.startPageLoadTimer(id)
        }

        // With no back-stack entry, pressing back does not return to the replaced fragment.
        fragmentRouter.replaceFullScreenFragmentWithoutBackStack(activity, fragment, args, fragmentTag)
    }

    override fun closeTheatre(activity: FragmentActivity, fragmentRouter: IFragmentRouter) {
        val currentFragment = fragmentRouter.getCurrentFullscreenFragment(activity)
        // Only a mini player is removed; any other full-screen fragment is left in place.
        when (currentFragment) {
            is MiniPlayerHandler -> {
                fragmentRouter.removeFragment(activity, currentFragment)
            }
            else -> {
                return
            }
        }
    }

    private fun maybeLoadStreamRequirements(
        playableModel: Playable,
        fromDeepLink: Boolean,
        fmpTrackingId: FmpTrackingId)
    {
        // Deep-link opens skip the preload; all other live opens start loading the stream before
        // the fragment is shown.
        if(!fromDeepLink) {
            streamPreloader.loadStream(playableModel, fmpTrackingId)
        }
    }
}

/**
 * Returns false whenever the mini player's own item id parses to null, even if the requested
 * model's id is also null, so two unparseable models never count as the same item.
 */
fun MiniPlayerHandler.isPlaying(model: Playable, playableModelParser: PlayableModelParser): Boolean {
    val currentModelId = playableModelParser.parseModelItemId(this.playableModel)
    return if (currentModelId != null) {
        currentModelId == playableModelParser.parseModelItemId(model)
    } else {
        false
    }
}
