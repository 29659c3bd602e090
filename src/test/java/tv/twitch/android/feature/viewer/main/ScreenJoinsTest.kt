package tv.twitch.android.feature.viewer.main

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import launcher.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.expandable.ads.ExpandableAdFragment
import tv.twitch.android.feature.expandable.ads.activity.ExpandableAdsActivity
import tv.twitch.android.feature.expandable.ads.routers.ExpandableAdsRouterImpl
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.theatre.TheatreRouterImpl
import tv.twitch.android.feature.theatre.preview.PreviewTheatreFragment
import tv.twitch.android.models.Playable
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipAssetType
import tv.twitch.android.models.clips.ClipCreationState
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQualityParser
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsDialogFragment
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouterImpl
import tv.twitch.android.shared.ads.dsa.fragment.DSAWrapperDialogFragment
import tv.twitch.android.shared.ads.models.DSAUrlInput
import tv.twitch.android.shared.latency.injection.LatencyInjectionSettingsFragment
import tv.twitch.android.shared.player.debug.PlayerDebugSettingsFragment

/**
 * Each screen that the main activity's tabs, routers and deep links open, shown signed in, in the activity that
 * hosts it, as the app shows it: a dialog by its own show, any other fragment through the app's fragment router
 * (unless the entry's router has shown it already). Fails on an injection error ("No injector factory bound", a
 * component that lacks the screen's injector, a missing binding) or any other error while the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScreenJoinsTest {
    private class Screen(val host: Class<out FragmentActivity>, val show: (FragmentActivity) -> Fragment)

    private val screens = listOf<Screen>(
        // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
        Screen(MainActivity::class.java) { activity ->
            activity.supportFragmentManager.findFragmentByTag("FollowingFragment") as FollowingFragment
        },
        // group B1: theatres (live, VOD, clip, preview), player screens and ads, each made as the theatre router makes it
        Screen(MainActivity::class.java) { theatre(StreamModel(id = 1, channel = ChannelModel(id = 2, name = "streamer"))) },
        Screen(MainActivity::class.java) { theatre(VodModel(id = "v1", channel = ChannelModel(id = 2, name = "streamer"), title = "A video")) },
        Screen(MainActivity::class.java) { theatre(clip()) },
        Screen(MainActivity::class.java) {
            PreviewTheatreFragment().apply { arguments = Bundle().apply { putStringArray("OBSelectedGames", arrayOf("1")) } }
        },
        Screen(MainActivity::class.java) { activity -> expandableAd(activity) },
        Screen(MainActivity::class.java) { activity ->
            AdsDebugSettingsDialogFragment.show(FragmentUtilWrapper(), activity)
            shown(activity, "AdsDebugSettings")
        },
        Screen(MainActivity::class.java) { activity ->
            PlayerDebugSettingsFragment.show(FragmentUtilWrapper(), activity)
            shown(activity, "PlayerDebugSettingsFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            LatencyInjectionSettingsFragment.show(FragmentUtilWrapper(), activity)
            shown(activity, "LatencyInjectionSettings")
        },
        Screen(MainActivity::class.java) {
            DSAWrapperDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        DSADialogRouterImpl.DSA_INPUT_KEY,
                        DSAUrlInput(
                            DSAUrlInput.Ad(null, null, 1, null, "ad", "creative", null, 30, "preroll", null, "session"),
                            DSAUrlInput.Client(channel = "streamer")
                        )
                    )
                }
            }
        },
    )

    /** The theatre fragment for a model, with its arguments, as the theatre router makes them. */
    private fun theatre(model: Playable): Fragment =
        TheatreRouterImpl.TheatreModeFragmentProvider(TheatreRouterImpl.TheatreModeFragmentFactory()).create(model).first.apply {
            arguments = TheatreRouterImpl.TheatreModeFragmentArgumentsBundleFactory().create(model, null, null)
        }

    /** The fragment that a router has shown in the activity under the tag. */
    private fun shown(activity: FragmentActivity, tag: String): Fragment {
        ShadowLooper.idleMainLooper()
        return checkNotNull(activity.supportFragmentManager.findFragmentByTag(tag)) { "$tag not shown" }
    }

    /**
     * The expandable ad's page: the ads router starts the ad activity with the page's html, and the activity routes
     * to the ad's fragment.
     */
    private fun expandableAd(activity: FragmentActivity): Fragment {
        ExpandableAdsRouterImpl().launchExpandableAdViewActivityBehindTheatre(activity, "<html><body>An ad</body></html>")
        val intent = shadowOf(activity).nextStartedActivity
        val adActivity = Robolectric.buildActivity(ExpandableAdsActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return adActivity.supportFragmentManager.fragments.first { it is ExpandableAdFragment }
    }

    /** A clip of the streamer's, with its one asset. */
    private fun clip() = ClipModel(
        webClipUrl = "https://clips.twitch.tv/AClip", clipSlugId = "AClip", title = "A clip", trackingId = "t",
        duration = 30, viewCount = 1, game = null, gameId = null, gameDisplayName = null,
        broadcasterDisplayName = "Streamer", broadcasterName = "streamer", broadcasterId = 2, broadcasterLogo = null,
        broadcasterIsPartner = false, vodId = null, videoOffsetSeconds = null, isBroadcasterLive = false,
        liveStreamViewerCount = null, isFeatured = false,
        defaultAsset = ClipAsset(
            aspectRatio = 16.0 / 9, id = "a1", type = ClipAssetType.Source, createdAtString = "2024-01-01T00:00:00Z",
            thumbnails = ThumbnailUrlsModel(), curatorDisplayName = null, curatorLogo = null,
            clipCreationState = ClipCreationState.CREATED, clipQualityParser = ClipQualityParser(),
            playBackAccessTokenModel = null
        )
    )

    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    fun signOut() {
        TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()
    }

    @Test
    fun eachScreenShowsInItsHost() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        TwitchAccountManager(app).apply {
            authToken = "token"
            updateWithUserModel(UserModel(id = 1, name = "viewer", displayName = "Viewer"))
        }
        val hosts = mutableMapOf<Class<*>, FragmentActivity>()
        val failures = mutableListOf<String>()
        for (screen in screens) {
            var name = screen.host.simpleName
            try {
                val activity = hosts.getOrPut(screen.host) { Robolectric.buildActivity(screen.host).setup().get() }
                val fragment = screen.show(activity)
                name = fragment.javaClass.name
                if (!fragment.isAdded) {
                    if (fragment is DialogFragment) {
                        fragment.show(activity.supportFragmentManager, name)
                    } else {
                        FragmentUtilWrapper().addOrRecreateFragment(activity, fragment, name, fragment.arguments)
                    }
                }
                ShadowLooper.idleMainLooper()
                check(fragment.isAdded) { "not shown" }
            } catch (e: Throwable) {
                failures += "$name: $e"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
