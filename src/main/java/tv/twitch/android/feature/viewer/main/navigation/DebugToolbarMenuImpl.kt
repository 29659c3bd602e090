/*
 * Builds a debug action menu into a toolbar or options menu, and maps each chosen item to a debug
 * screen, a settings dialog, a fake chat event or a deliberate crash or freeze. The menu is gated
 * at inflation by buildConfigUtil.shouldShowDebugOptions, given whether the signed-in account is
 * staff; onInflateMenuHelper then reveals the item ids that suit the current run. Selection flows
 * through onMenuItemSelected, which dispatches on the item id to routers, dialog fragments,
 * DebugController or the private helpers. Several helpers chain dialogs, collecting input in local
 * mutable holders that are read only in the final callback.
 */
package tv.twitch.android.feature.viewer.main.navigation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.webkit.CookieManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.catalog.accentcolorgenerator.AccentColorDebugDialogFragment
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.forced.updates.pub.ForcedUpdateRouter
import tv.twitch.android.feature.tos.update.debug.TermsAndPolicyDebugMenuFragment
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDebugMenu
import tv.twitch.android.feature.viewer.main.R
import tv.twitch.android.feature.viewer.main.debug.DebugController
import tv.twitch.android.feature.viewer.main.debug.DebugInputDialog
import tv.twitch.android.feature.viewer.main.debug.DebugInputDialogBuilder
import tv.twitch.android.feature.viewer.main.debug.DebugOptionDialog
import tv.twitch.android.feature.viewer.main.debug.DebugOutputDialog
import tv.twitch.android.feature.viewer.main.debug.lifecycletest.MvpLifecycleTestFragment
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.network.retrofit.UserAgentHolder
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.CorePlayerAdaptiveAutoQualityExperiment
import tv.twitch.android.provider.experiments.helpers.CorePlayerSynchronizedReleaseExperiment
import tv.twitch.android.routing.routers.CatalogRouter
import tv.twitch.android.routing.routers.DebugRouter
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.InspectionRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.OnboardingRouter
import tv.twitch.android.routing.routers.ShareBugReportRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.ads.debug.AdsDebugSettingsDialogFragment
import tv.twitch.android.shared.api.pub.channel.IChannelApi
import tv.twitch.android.shared.broadcast.ivs.sdk.BroadcastIvsCrashGenerator
import tv.twitch.android.shared.commerce.debug.CommerceDebugDialogFragment
import tv.twitch.android.shared.community.debug.CommunityDebugDialogFragment
import tv.twitch.android.shared.creator.debug.CreatorDebugDialogFragment
import tv.twitch.android.shared.experiments.helpers.ParseAdPlayerEventExperimentImpl
import tv.twitch.android.shared.latency.injection.LatencyInjectionSettingsFragment
import tv.twitch.android.shared.notifications.debug.NotificationsDebugFragment
import tv.twitch.android.shared.player.AutoQualityPreferences
import tv.twitch.android.shared.player.HlsMetadataTracker
import tv.twitch.android.shared.player.PlayerInteractionTracker
import tv.twitch.android.shared.player.core.CorePlayer
import tv.twitch.android.shared.player.core.CorePlayerLibrary
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.debug.PlayerDebugSettingsFragment
import tv.twitch.android.shared.player.parsers.PlayerMetadataParser
import tv.twitch.android.shared.portal.DebugPortalSharedPreferenceFile
import tv.twitch.android.shared.ui.elements.util.DebugToolbarMenu
import tv.twitch.android.shared.viewer.growth.debug.ViewerGrowthDebugDialogFragment
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.UiTestUtil
import tv.twitch.android.util.ifNotNull
import tv.twitch.chat.library.model.ChatSubscriptionNoticePlan

/**
 * Implements DebugToolbarMenu over an injected FragmentActivity; every router call and dialog uses
 * that one activity, and the player-related dependencies are held only so handleCrashApp can build
 * a standalone CorePlayer.
 */
class DebugToolbarMenuImpl @Inject constructor(
    private val activity: FragmentActivity,
    private val channelApi: IChannelApi,
    private val buildConfigUtil: BuildConfigUtil,
    private val shareBugReportRouter: ShareBugReportRouter,
    private val twitchAccountManager: TwitchAccountManager,
    private val inspectionRouter: InspectionRouter,
    private val onboardingRouter: OnboardingRouter,
    private val emailRouter: EmailRouter,
    private val loginRouter: LoginRouter,
    private val theatreRouter: TheatreRouter,
    private val fragmentRouter: IFragmentRouter,
    private val catalogRouter: CatalogRouter,
    private val debugController: DebugController,
    private val debugRouter: DebugRouter,
    private val corePlayerLibrary: CorePlayerLibrary,
    private val parseAdPlayerEventExperiment: ParseAdPlayerEventExperimentImpl,
    private val hlsMetadataTracker: HlsMetadataTracker,
    private val playerMetadataParser: PlayerMetadataParser,
    private val autoQualityPreferences: AutoQualityPreferences,
    private val broadcastIvsCrashGenerator: BroadcastIvsCrashGenerator,
    private val playerInteractionTracker: PlayerInteractionTracker,
    private val experimentHelper: ExperimentHelper,
    private val corePlayerSynchronizedReleaseExperiment: CorePlayerSynchronizedReleaseExperiment,
    private val corePlayerAdaptiveAutoQualityExperiment: CorePlayerAdaptiveAutoQualityExperiment,
    private val termsAndPolicyDebugMenu: TermsAndPolicyDebugMenu,
    private val forcedUpdateRouter: ForcedUpdateRouter,
    private val debugPortalSharedPreferenceFile: DebugPortalSharedPreferenceFile,
    private val userAgentHolder: UserAgentHolder
) : DebugToolbarMenu {

    // Blocks whichever thread calls it, the UI thread when reached from a menu tap, for 11000 ms,
    // so the app stays frozen for about 11 seconds between the two log lines.
    private fun handleAnrAppFor11Seconds() {
        Logger.v("Beginning ANR")
        Thread.sleep(11000)
        Logger.v("Finished ANR")
    }

    // Offers one option per crash source; each option pairs a string resource label with the
    // lambda run when that option is picked, so nothing crashes until a choice is made.
    private fun handleCrashApp() {
        DebugOptionDialog.showRes(
            activity,
            StringR.string.crash_app_title,
            StringR.string.crash_app_java to {
                // Thrown from inside the dialog callback, so it reaches the default
                // uncaught-exception path of the thread running that callback.
                throw RuntimeException("Crashed the app on purpose in Java via debug menu")
            },
            StringR.string.crash_app_playercore to {
                // Creates a new player from the same injected dependencies rather than reusing a
                // live one; opening the literal source "abort" as HLS is the whole trigger, and no
                // code here throws.
                val player = CorePlayer.create(activity, corePlayerLibrary, playerMetadataParser, parseAdPlayerEventExperiment, hlsMetadataTracker, autoQualityPreferences, playerInteractionTracker, experimentHelper, corePlayerSynchronizedReleaseExperiment, corePlayerAdaptiveAutoQualityExperiment, userAgentHolder)
                player.open("abort", TwitchPlayer.UrlSourceType.HLS)
            },
            StringR.string.crash_app_ivs_broadcast to {
                // Delegates the crash entirely to the injected generator, passing the activity as
                // its context.
                broadcastIvsCrashGenerator.generateIvsCrash(activity)
            },
            StringR.string.crash_app_rx to {
                // The Single errors at once, so the success lambda below never runs; with no error
                // consumer given, RxJava routes the RuntimeException to its global error handler,
                // which by default rethrows it on the current thread.
                Single.error<Unit>(RuntimeException("Crashed the app on purpose in RxJava via debug menu"))
                    .subscribe { throw IllegalStateException("Should have crashed the app. Should not have reached this code.") }
            },
            StringR.string.crash_app_gql_error to {
                // Only subscribing starts the mutation; the empty success lambda means any visible
                // effect comes from the error path rather than from this code.
                debugController.sendErroneousGqlMutation().subscribe {}
            }
        )
    }

    // Looks up a channel by name and, on success, opens the theatre view with a StreamModel
    // wrapping that channel; the remaining three show arguments are passed as null.
    private fun launchTheaterForUser(username: String) {
        // The Single is cold until subscribed, so the lookup starts on the next line and its
        // result arrives on whatever thread channelApi emits on.
        val channelModelSingle = channelApi.getChannelWithName(username)
        channelModelSingle.subscribe({ channel ->
            val stream = StreamModel(channel = channel)
            theatreRouter.show(activity, stream, null, null, null)
        }, {
            // Any failure of the lookup, not only an unknown name, ends in this same toast.
            ToastUtil.create(activity).showLongToast(StringR.string.debug_launch_theater_no_user_found)
        })
    }

    // Turns on visibility for a set of item ids after inflation; items not listed keep whatever
    // visibility the menu resource gives them.
    private fun onInflateMenuHelper(menu: Menu) {
        // Items made visible whenever the debug menu is inflated.
        val debugItems: MutableList<Int> = mutableListOf(
            R.id.dark_theme_toggle,
            R.id.launch_onboarding,
            R.id.debug_mvp_lifecycle,
            R.id.core_ui_catalog
        )

        // During UI test runs only the four base items are revealed, so test screens see a short,
        // stable debug menu.
        if (!UiTestUtil.isRunningUiTests(activity)) {
            // These items stay hidden while UI tests are running.
            debugItems.addAll(listOf(
                R.id.debug_settings_menu_item,
                R.id.debug_experiment_dialog,
                R.id.debug_spade_dialog,
                R.id.debug_gql_dialog,
                R.id.debug_portals_dialog,
                R.id.accent_color_playground_dialog,
                R.id.debug_network_dialog,
                R.id.ad_debug_settings,
                R.id.show_rating_banner,
                R.id.send_activity_log,
                R.id.debug_show_cookies,
                R.id.crash_the_app,
                R.id.anr_the_app_for_11_seconds,
                R.id.chat_user_notice,
                R.id.show_email_upsell,
                R.id.debug_launch_theater,
                R.id.commerce_settings,
                R.id.creator_settings,
                R.id.community_settings,
                R.id.viewer_growth_settings,
                R.id.latency_injection_settings,
                R.id.notification_debug_menu,
                R.id.player_debug_menu,
                R.id.dump_java_heap,
                R.id.policy_show_debug_for_test,
                R.id.forced_update_debug
            ))
        }

        // Works on any menu: ids that the inflated resource does not contain give null from
        // findItem and are skipped rather than failing.
        for (debugItem: Int in debugItems) {
            val menuItem = menu.findItem(debugItem) ?: continue
            menuItem.isVisible = true
        }
    }

    /**
     * Sends a fake raid notice built from the values entered in a dialog.
     */
    private fun sendRaid() {
        // Holds the two raid inputs; both start null and are filled by the input callbacks before
        // the completion callback reads them.
        data class DebugRaid(
            var raiderLogin: String? = null,
            var viewerCountString: String? = null
        ) {
            fun sendRaid() {
                // The viewer count arrives as text and toIntOrNull turns it into a number, e.g.
                // "250" becomes 250 while "abc" or an empty entry becomes null before reaching
                // ifNotNull.
                ifNotNull(raiderLogin, viewerCountString?.toIntOrNull(), debugController::sendRaid)
            }
        }

        // One holder per dialog, so values typed into an earlier raid dialog never leak into a
        // later one.
        val raid = DebugRaid()
        DebugInputDialogBuilder()
            .addStringInput(StringR.string.fake_user_notice_raid_prompt_login) { raid.raiderLogin = it }
            .addStringInput(StringR.string.fake_user_notice_raid_prompt_viewer_count) { raid.viewerCountString = it }
            .show(activity) { raid.sendRaid() }
    }

    /**
     * Sends a fake subscription notice built from the values entered in a dialog.
     */
    private fun sendSubNotice() {
        // Collects five subscription-notice inputs in one place; every field starts null, and plan
        // stays null unless an option in the plan picker is chosen.
        data class DebugSubNotice(
            var channelName: String? = null,
            var subbingUserLogin: String? = null,
            var streakCountString: String? = null,
            var cumulativeCountString: String? = null,
            var plan: ChatSubscriptionNoticePlan? = null
        ) {
            fun sendSubNotice() {
                // Both counts go through toIntOrNull, so "12" becomes 12 and non-numeric text
                // becomes null before the values and debugController::sendSubNotice are handed to
                // ifNotNull.
                ifNotNull(channelName, subbingUserLogin, streakCountString?.toIntOrNull(), cumulativeCountString?.toIntOrNull(), plan, debugController::sendSubNotice)
            }
        }

        // A fresh holder is made per invocation, so earlier answers are not reused.
        val notice = DebugSubNotice()
        DebugInputDialogBuilder()
            .addStringInput(StringR.string.fake_user_notice_sub_prompt_channel) { notice.channelName = it }
            .addStringInput(StringR.string.fake_user_notice_sub_prompt_login) { notice.subbingUserLogin = it }
            .addStringInput(StringR.string.fake_user_notice_sub_prompt_streak) { notice.streakCountString = it }
            .addStringInput(StringR.string.fake_user_notice_sub_prompt_cumulative) { notice.cumulativeCountString = it }
            .addOptionsInput(
                StringR.string.fake_user_notice_sub_prompt_plan,
                activity.getString(StringR.string.fake_user_notice_sub_plan_option_prime) to {
                    // Each plan option writes its own ChatSubscriptionNoticePlan; picking another
                    // option later overwrites the earlier choice.
                    notice.plan = ChatSubscriptionNoticePlan.Prime
                },
                activity.getString(StringR.string.fake_user_notice_sub_plan_option_tier1) to {
                    notice.plan = ChatSubscriptionNoticePlan.Sub1000
                },
                activity.getString(StringR.string.fake_user_notice_sub_plan_option_tier2) to {
                    notice.plan = ChatSubscriptionNoticePlan.Sub2000
                },
                activity.getString(StringR.string.fake_user_notice_sub_plan_option_tier3) to {
                    notice.plan = ChatSubscriptionNoticePlan.Sub3000
                }
            )
            .show(activity) { notice.sendSubNotice() }
    }

    //region DebugToolbarMenu
    override fun inflateMenu(toolbar: Toolbar) {
        // Returns without touching the toolbar when debug options are off, so no items and no
        // click listener are added.
        if (!buildConfigUtil.shouldShowDebugOptions(twitchAccountManager.isStaff())) {
            return
        }

        // Adds the debug items to whatever the toolbar menu already holds rather than replacing
        // it.
        toolbar.inflateMenu(R.menu.debug_app_actions)

        val menu = toolbar.menu
        // Visibility must be set after inflation, since only then do the ids exist in the menu.
        onInflateMenuHelper(menu)

        // Only this toolbar path installs a click listener; on the onInflateMenu path the caller
        // has to forward selections to onMenuItemSelected itself.
        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected)
    }

    // Entry point for menus built through a MenuInflater, applying the same gate and visibility
    // rules as inflateMenu.
    override fun onInflateMenu(menu: Menu, inflater: MenuInflater) {
        if (!buildConfigUtil.shouldShowDebugOptions(twitchAccountManager.isStaff())) {
            return
        }

        // Inflates into the given menu, so any items the caller added before stay in place.
        inflater.inflate(R.menu.debug_app_actions, menu)

        onInflateMenuHelper(menu)
    }

    // Returns true when the id is one of the handled debug items and false otherwise, so an
    // unknown item is left for other menu handlers to process.
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.core_ui_catalog -> catalogRouter.showCatalog(activity)
            R.id.debug_settings_menu_item -> {
                // The gate is checked again at tap time, so this dialog opens only while debug
                // options are allowed.
                if (buildConfigUtil.shouldShowDebugOptions(twitchAccountManager.isStaff())) {
                    debugRouter.showDebugSettingsDialog(activity)
                }
            }
            R.id.dark_theme_toggle -> ThemeManager.toggleTheme(activity)
            R.id.launch_onboarding -> onboardingRouter.showOnboarding(activity)
            R.id.debug_experiment_dialog -> inspectionRouter.showExperimentDebugDialog(activity)
            R.id.debug_savant_settings_dialog -> inspectionRouter.showSavantSettingsDebugDialog(activity)
            R.id.debug_spade_dialog -> inspectionRouter.showSpadeDebugDialog(activity)
            R.id.debug_gql_dialog -> inspectionRouter.showGqlInspectorDialog(activity)
            // Shows a first-level chooser whose third option opens a nested chooser for the portal
            // URL prefix override kept in debugPortalSharedPreferenceFile.
            R.id.debug_portals_dialog -> {
                DebugOptionDialog.show(
                    activity,
                    "Debug Portals",
                    "Debug RxMVPPortalView" to {
                        inspectionRouter.showDebugRxMVPPortalViewDialog(activity)
                    },
                    "Debug PortalFragment" to {
                        inspectionRouter.showDebugPortalFragmentDialog(activity)
                    },
                    "Set Debug Url Prefix" to {
                        DebugOptionDialog.show(
                            activity,
                            "Set Debug Url Prefix",
                            "https://www.streaming.example/wv/ (Default)" to {
                                // Setting the prefix to null drops the override; the default
                                // option and Clear Override below store the same value.
                                debugPortalSharedPreferenceFile.urlPrefix = null
                            },
                            "https://android.devhost.example/wv/ (Emulator Local Development)" to {
                                debugPortalSharedPreferenceFile.urlPrefix = "https://android.devhost.example/wv/"
                            },
                            "https://localhost.devhost.example:8443/wv/ (Real Device Local Development)" to {
                                debugPortalSharedPreferenceFile.urlPrefix = "https://localhost.devhost.example:8443/wv/"
                            },
                            "Custom" to {
                                // The input is prefilled with the stored prefix, which may be
                                // null, and whatever the dialog returns is stored as is, null
                                // included.
                                DebugInputDialog.show(
                                    activity,
                                    "Custom Url Prefix",
                                    debugPortalSharedPreferenceFile.urlPrefix
                                ) { urlPrefix ->
                                    debugPortalSharedPreferenceFile.urlPrefix = urlPrefix
                                }
                            },
                            "Clear Override" to {
                                debugPortalSharedPreferenceFile.urlPrefix = null
                            }
                        )
                    }
                )
            }
            R.id.accent_color_playground_dialog -> AccentColorDebugDialogFragment.show(fragmentRouter, activity)
            R.id.debug_network_dialog -> inspectionRouter.showNetworkStatsInspectorDialog(activity)
            R.id.debug_mvp_lifecycle -> {
                val initialFragment = MvpLifecycleTestFragment()
                // A new fragment instance is built on every tap and handed over together with the
                // tag from getInitialTag.
                fragmentRouter.addOrReturnToFragment(
                    activity,
                    initialFragment,
                    MvpLifecycleTestFragment.getInitialTag(),
                    null
                )
            }
            R.id.show_rating_banner -> {
                // Uses a safe cast, so activities that do not implement RatingBannerShower ignore
                // this item silently.
                val ratingBanner = activity as? ToolbarPresenter.RatingBannerShower
                ratingBanner?.forceShowRatingBanner()
            }
            R.id.send_activity_log -> shareBugReportRouter.showBugReportDialog(activity)
            R.id.debug_show_cookies -> {
                // Asks for a URL, prefilled with a default, and shows the cookies CookieManager
                // holds for it.
                DebugInputDialog.show(
                    activity,
                    StringR.string.debug_show_cookies_input_title,
                    "https://streaming.example/",
                    { url ->
                        if (url == null) {
                            // A null result from the input dialog is reported instead of being
                            // passed to CookieManager.
                            ToastUtil.create(activity).showToast("Can't show cookies for null URL")
                        } else {
                            val cookies =
                                CookieManager.getInstance().getCookie(url)

                            // CookieManager returns null when no cookies are stored for the URL,
                            // which gets its own toast rather than an empty output dialog.
                            if (cookies == null) {
                                ToastUtil.create(activity).showToast("No cookies found.")
                            } else {
                                DebugOutputDialog.show(
                                    activity,
                                    StringR.string.debug_show_cookies_output_title,
                                    cookies
                                )
                            }
                        }
                    }
                )
            }
            R.id.crash_the_app -> handleCrashApp()
            R.id.anr_the_app_for_11_seconds -> handleAnrAppFor11Seconds()
            R.id.chat_user_notice -> {
                // Second-level chooser: picking an option starts the matching input dialog chain,
                // and nothing is sent until that chain finishes.
                DebugOptionDialog.showRes(
                    activity,
                    StringR.string.fake_user_notice_title,
                    StringR.string.fake_user_notice_option_raid to { sendRaid() },
                    StringR.string.fake_user_notice_option_sub to { sendSubNotice() }
                )
            }
            R.id.show_email_upsell -> emailRouter.showEmailUpsell(activity)
            R.id.ad_debug_settings -> AdsDebugSettingsDialogFragment.show(fragmentRouter, activity)
            R.id.debug_launch_theater -> {
                // Asks for a channel name; the lookup runs only if the dialog returns non-null
                // text.
                DebugInputDialog.show(
                    activity,
                    StringR.string.debug_launch_theater_title
                ) { userNameInput ->
                    userNameInput?.trim()?.toString()?.let { launchTheaterForUser(it) }
                }
            }
            R.id.commerce_settings -> CommerceDebugDialogFragment.show(fragmentRouter, activity)
            R.id.creator_settings -> CreatorDebugDialogFragment.show(fragmentRouter, activity)
            R.id.community_settings -> CommunityDebugDialogFragment.show(fragmentRouter, activity)
            R.id.viewer_growth_settings -> ViewerGrowthDebugDialogFragment.show(fragmentRouter, activity)
            R.id.latency_injection_settings -> LatencyInjectionSettingsFragment.show(fragmentRouter, activity)
            R.id.notification_debug_menu ->
                fragmentRouter.removeAndShowFragment(
                    activity,
                    NotificationsDebugFragment(),
                    "NotificationsDebugFragment"
                )
            R.id.player_debug_menu -> PlayerDebugSettingsFragment.show(fragmentRouter, activity)
            R.id.dump_java_heap -> shareBugReportRouter.showHeapDumpDialog(activity)
            // Acts directly with no dialog, calling resetTermsAndPolicy as soon as the item is
            // tapped.
            R.id.policy_reset_debug_menu -> termsAndPolicyDebugMenu.resetTermsAndPolicy()
            R.id.policy_show_debug_for_test -> TermsAndPolicyDebugMenuFragment.show(fragmentRouter, activity)
            R.id.forced_update_debug -> forcedUpdateRouter.showForcedUpdate(activity)
            else -> return false
        }

        // Every branch above that did not return false has handled the item, so the selection is
        // reported as consumed.
        return true
    }
    //endregion
}
