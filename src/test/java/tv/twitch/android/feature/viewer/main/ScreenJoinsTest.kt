package tv.twitch.android.feature.viewer.main

import android.os.Bundle
import androidx.core.os.bundleOf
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
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.catalog.accentcolorgenerator.AccentColorDebugDialogFragment
import tv.twitch.android.catalog.router.CatalogRouterImpl
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.browse.router.BrowseRouterImpl
import tv.twitch.android.feature.browse.router.BrowseVerticalsRouterImpl
import tv.twitch.android.feature.category.CategoryFragment
import tv.twitch.android.feature.discovery.DynamicContentFragment
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateDialogFragment
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateRouterImpl
import tv.twitch.android.feature.tos.update.debug.TermsAndPolicyDebugMenuFragment
import tv.twitch.android.models.Browse
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.discovery.RemoveItemListener
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.search.SearchFragment
import tv.twitch.android.search.bottomsheet.SearchFollowBottomSheetFragment
import tv.twitch.android.search.router.SearchDialogRouter
import tv.twitch.android.settings.cookieconsent.CookieConsentRouter
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.gamesearch.GamesSearchDialogFragment
import tv.twitch.android.shared.gamesearch.ccl.CclGameSearchDialogFragment
import tv.twitch.android.shared.player.routing.PlayerRouter
import tv.twitch.android.shared.recommendations.routers.RecommendationsRouterImpl
import tv.twitch.android.shared.search.SearchTracker
import tv.twitch.android.shared.search.pub.model.SubSection
import tv.twitch.android.shared.tags.TagsRouterImpl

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
        Screen(MainActivity::class.java) { DynamicContentFragment.Discovery().apply { arguments = Bundle() } },
        Screen(MainActivity::class.java) { activity ->
            BrowseRouterImpl(FragmentUtilWrapper(), PlayerRouter(FragmentUtilWrapper())).showBrowse(activity, null, null, null, null)
            activity.shown("BrowseFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            BrowseVerticalsRouterImpl(FragmentUtilWrapper())
                .showBrowseVertical(activity, "1", null, "Vertical", "vertical_page", Browse.Games.Top, null, null)
            activity.shown("BrowseVerticalFragment1")
        },
        Screen(MainActivity::class.java) { CategoryFragment().apply { arguments = bundleOf("game" to "Chess", "categoryId" to "1") } },
        Screen(MainActivity::class.java) { SearchFragment().apply { arguments = Bundle() } },
        Screen(MainActivity::class.java) { activity ->
            val tracking = SearchTracker.SearchResultClickTrackingInfo(
                "1", SubSection.Channel, 0, 0, true, 1, "chess", "query", null, "channels", null, "2", null, "session",
                null, null, null, null,
            )
            val follow = FollowProperties("streamer", 2, "Streamer", "search", FollowLocation.SearchResults)
            SearchDialogRouter(FragmentUtilWrapper())
                .showSearchFollowDialog(activity, SearchFollowBottomSheetFragment.Arguments("search", follow, tracking)) { true }
            activity.shown("SearchFollowBottomSheetFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            TagsRouterImpl(FragmentUtilWrapper()).showTagSearch(activity, null, emptyList(), TagScope.LIVE_CHANNELS) {}
            activity.shown("TagsRouter")
        },
        Screen(MainActivity::class.java) { activity ->
            RecommendationsRouterImpl(FragmentUtilWrapper()).showRecommendationReasons(
                activity, RecommendationInfo(type = RecommendationFeedbackType.CHANNEL, itemIdentifier = "1"), "request",
                object : RemoveItemListener { override fun onItemRequestedForRemoval(info: ItemRemovedTrackingInfo) {} },
            )
            activity.shown("Recommendations")
        },
        Screen(MainActivity::class.java) { activity ->
            ForcedUpdateRouterImpl(FragmentUtilWrapper()).showForcedUpdate(activity)
            activity.shown(ForcedUpdateDialogFragment.FRAGMENT_TAG)
        },
        Screen(MainActivity::class.java) { activity ->
            CookieConsentRouter(FragmentUtilWrapper()).showCookieConsentDialog(activity)
            activity.shown("CookieConsentDialog")
        },
        Screen(MainActivity::class.java) { activity ->
            CatalogRouterImpl(FragmentUtilWrapper()).showCatalog(activity)
            activity.shown("CatalogDrawerFragmentTag")
        },
        Screen(MainActivity::class.java) { activity ->
            AccentColorDebugDialogFragment.show(FragmentUtilWrapper(), activity)
            activity.shown("CommerceDebugDialog")
        },
        Screen(MainActivity::class.java) { activity ->
            TermsAndPolicyDebugMenuFragment.show(FragmentUtilWrapper(), activity)
            activity.shown("TermsAndPolicyDebugMenuFragment")
        },
        Screen(MainActivity::class.java) { activity ->
            FragmentUtilWrapper().removeAndShowFragment(activity, CclGameSearchDialogFragment(), "CclGameSearchDialogFragmentTag")
            activity.shown("CclGameSearchDialogFragmentTag")
        },
        Screen(MainActivity::class.java) { activity ->
            FragmentUtilWrapper().removeAndShowFragment(activity, GamesSearchDialogFragment(), "DashboardGamesSearchTag")
            activity.shown("DashboardGamesSearchTag")
        },
        Screen(MainActivity::class.java) { activity ->
            TagsRouterImpl(FragmentUtilWrapper()).showFreeformTagSearch(activity, emptyList(), EventDispatcher())
            activity.shown("FreeformTagsSearchFragment")
        },
    )

    /** The fragment that a router just showed under the tag. */
    private fun FragmentActivity.shown(tag: String): Fragment {
        ShadowLooper.idleMainLooper()
        return supportFragmentManager.findFragmentByTag(tag) ?: error("nothing shown under $tag")
    }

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
