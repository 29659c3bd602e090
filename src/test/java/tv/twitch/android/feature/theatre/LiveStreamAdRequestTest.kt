package tv.twitch.android.feature.theatre

import android.animation.ValueAnimator
import android.net.Uri
import android.view.View
import android.widget.TextView
import backend.Backend
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import launcher.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.graphql.AdProperties
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.shared.ads.models.AdOpportunityStartContext
import tv.twitch.android.shared.ads.models.AdPlayerType
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.BaseAdRequestInfo
import tv.twitch.android.shared.ads.models.PlayerAdTrackingSnapshot
import tv.twitch.android.shared.ads.vaes.VaesAdTagUrlBuilder
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter
import tv.twitch.android.shared.player.overlay.R as OverlayR
import tv.twitch.android.shared.subscriptions.R as SubscriptionsR

/**
 * The live theatre against the backend stand-in: its client video ad's tag URL carries the stream's targeting, and the
 * opened theatre sends its preroll's ad request, which the stand-in answers with no ad, and plays the stream, its viewer
 * count shown, and its follow button.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveStreamAdRequestTest {
    companion object {
        private lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = Backend.start("../stubs/backend/seed.json")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = Backend.stopRunning()
    }

    private val channel = ChannelModel(id = 2001, name = "livestreamer", displayName = "LiveStreamer", isMature = false)
    private val stream = StreamModel(id = 3001, channel = channel, game = "Retro Racing", tags = listOf(FreeformTag("Racing")), viewerCount = 1234)

    @Test
    fun adTagUrlCarriesTheLiveStreamsTargeting() {
        val url = Uri.parse(await(fromTheatre(VaesAdTagUrlBuilder::class.java).buildAdTagUrlUrl(preroll())).buildAdTagURL())

        assertEquals("/2018-01-01/ads", url.path)
        assertEquals("preroll", url.getQueryParameter("bp"))
        assertEquals("US", url.getQueryParameter("geoc"))
        val customParams = url.getQueryParameter("pj")!!
        for (param in listOf("\"chan\":\"livestreamer\"", "\"chanid\":\"2001\"", "\"cat\":\"Retro Racing\"",
                "\"tags\":\"Racing\"", "\"mat\":\"false\"", "\"timebreak\":\"30\"", "\"pip\":\"false\"")) {
            assertTrue("$param in $customParams", customParams.contains(param))
        }
    }

    @Test
    fun openedTheatreRequestsItsPrerollAndPlaysTheStreamWithNoAd() {
        val player = fromTheatre(StreamPlayerPresenter::class.java)
        awaitUntil { backend.log().any { it.contains("edge.ads.") && it.contains("/2018-01-01/ads") } }
        assertTrue(backend.log().toString(), backend.log().any { it.contains("usher.") && it.contains("/livestreamer.m3u8") })

        AppStart.showSurfaces(activity.window.decorView)
        awaitUntil { player.getPlaybackState() == TwitchPlayer.PlaybackState.PLAYING }
        // the player's overlay shows the stream's viewer count
        val viewers = activity.supportFragmentManager.findFragmentByTag("theatre")!!.requireView()
            .findViewById<TextView>(OverlayR.id.stream_stats_text)
        assertEquals("1.2K", viewers.text.toString())
        assertTrue(viewers.isShown)
        // the stream's metadata shows the follow button to one who doesn't follow the channel
        awaitUntil { activity.findViewById<View>(SubscriptionsR.id.follow_button_container)?.isShown == true }
    }

    /** A preroll of the live stream's first ad break, as the theatre's preroll allocation asks for it. */
    private fun preroll(): AdRequestInfo {
        val snapshot = PlayerAdTrackingSnapshot(
            contentMode = null, playbackSessionId = "session", playerImplementation = PlayerImplementation.Core,
            isFallbackPlayer = false, videoRequestPlayerType = VideoRequestPlayerType.NORMAL,
            position = AdBreakPosition.Preroll, timebreak = 30, channel = channel, streamModel = stream,
            videoSessionId = null, isPlayerVisible = true, playerVolume = 1f, isPlayerMuted = false
        )
        return AdRequestInfo.VideoAdRequestInfo(
            BaseAdRequestInfo(snapshot, channel = channel, adPlayerType = AdPlayerType.Live(isHosted = false)),
            isAdFromManifest = false, adProperties = AdProperties(), playerMode = PlayerMode.VIDEO_AND_CHAT,
            accessTokenResponse = null, adOpportunityStartContext = AdOpportunityStartContext.Preroll
        )
    }

    /** The binding of that type in the live theatre's graph, the theatre shown as its router shows it. */
    private lateinit var activity: MainActivity

    private fun <T> fromTheatre(type: Class<T>): T {
        // animations off, as on a test device: each frame of one that runs (the highlight stack's tab fade, 3 s after
        // each page) has Robolectric's clock a frame on, so one idle step would outlast the overlay's 3 s hide timer
        ValueAnimator.setDurationScale(0f)
        AppStart.installProviders(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = TheatreRouterImpl.TheatreModeFragmentProvider(TheatreRouterImpl.TheatreModeFragmentFactory())
            .create(stream).first
        FragmentUtilWrapper().addOrRecreateFragment(activity, fragment, "theatre",
            TheatreRouterImpl.TheatreModeFragmentArgumentsBundleFactory().create(stream, null, null))
        val graph = (fragment as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        for (field in graph.javaClass.declaredFields) {
            val generic = field.genericType
            if (generic is ParameterizedType && generic.actualTypeArguments[0] == type) {
                field.isAccessible = true
                return type.cast((field.get(graph) as Provider<*>).get())
            }
        }
        throw AssertionError("no $type in the theatre's graph")
    }

    private fun awaitUntil(condition: () -> Boolean) {
        for (i in 0 until 300) {
            if (condition()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(backend.log().toString(), condition())
    }

    /** The single's value, the main looper run while it is on its way (its answer is observed there). */
    private fun <T : Any> await(single: io.reactivex.Single<T>): T {
        val observer = single.test()
        for (i in 0 until 300) {
            if (observer.valueCount() > 0 || observer.errorCount() > 0) break
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        observer.assertNoErrors()
        return observer.values().single()
    }
}
