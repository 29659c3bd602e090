package tv.twitch.android.feature.viewer.main

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.Date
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
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.broadcast.activity.BroadcastActivity
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastUpdatingRequirementsFragment
import tv.twitch.android.broadcast.gamebroadcast.settings.StreamControlsSettingsActivity
import tv.twitch.android.broadcast.gamebroadcast.settings.messages.MessageBubblesSettingsFragment
import tv.twitch.android.broadcast.onboarding.irl.PreBroadcastFragment
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressConfiguration
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressFragment
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityConfigFragment
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityFragment
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityModel
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsFragment
import tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired.GameBroadcastPhoneVerificationRequiredFragment
import tv.twitch.android.broadcast.onboarding.setup.twofactorauthrequired.GameBroadcastTwoFactorAuthRequiredFragment
import tv.twitch.android.broadcast.onboarding.streamtips.GameBroadcastStreamTipsFragment
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.channelprefs.ChannelPreferencesActivity
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListFragment
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit.AutohostListEditDialogFragment
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.search.AutohostListSearchDialogFragment
import tv.twitch.android.feature.channelprefs.autohost.main.AutohostMainSettingsFragment
import tv.twitch.android.feature.channelprefs.autohost.priority.AutohostPriorityFragment
import tv.twitch.android.feature.channelprefs.channelsettings.ChannelSettingsFragment
import tv.twitch.android.feature.channelprefs.emotes.EmoteSettingsPrefixFragment
import tv.twitch.android.feature.channelprefs.emotes.EmotesSettingsFragment
import tv.twitch.android.feature.channelprefs.raids.RaidSettingsFragment
import tv.twitch.android.feature.creator.analytics.CreatorAnalyticsFragment
import tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListFragment
import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragment
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragment
import tv.twitch.android.feature.creator.content.fragment.CreatorContentFragment
import tv.twitch.android.feature.creator.main.transitions.CreatorModeTransitionFragment
import tv.twitch.android.feature.creator.raid.settings.CreatorRaidSettingsFragment
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.gueststar.GuestStarParticipationActivity
import tv.twitch.android.feature.gueststar.broadcast.callend.GuestStarCallEndFragment
import tv.twitch.android.feature.gueststar.error.GuestStarNotInvitedFragment
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedFragment
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedModel
import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementFragment
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.EditScheduleSegmentBottomSheetFragment
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.ScheduleMoreOptionsBottomSheetFragment
import tv.twitch.android.feature.settings.menu.SettingsMenuDialogFragment
import tv.twitch.android.feature.stream.manager.settings.StreamManagerSettingsFragment
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipAssetType
import tv.twitch.android.models.clips.ClipCreationState
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQualityParser
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.settings.SettingsActivity
import tv.twitch.android.settings.about.AboutUsFragment
import tv.twitch.android.settings.account.AccountSettingsFragment
import tv.twitch.android.settings.chatfilters.ViewerChatFiltersSettingsFragment
import tv.twitch.android.settings.contentfiltering.ContentFilteringFragment
import tv.twitch.android.settings.cookieconsent.CookieConsentDetailsFragment
import tv.twitch.android.settings.cookieconsent.CookieConsentItem
import tv.twitch.android.settings.deletedisableaccount.DeleteAccountFragment
import tv.twitch.android.settings.deletedisableaccount.DisableAccountFragment
import tv.twitch.android.settings.editprofile.EditLinkRequest
import tv.twitch.android.settings.editprofile.EditProfileEditBioFragment
import tv.twitch.android.settings.editprofile.EditProfileEditDisplayNameFragment
import tv.twitch.android.settings.editprofile.EditProfileEditUsernameCompleteFragment
import tv.twitch.android.settings.editprofile.EditProfileEditUsernameFragment
import tv.twitch.android.settings.editprofile.EditProfileFragment
import tv.twitch.android.settings.editprofile.EditProfileUsernameInstructionFragment
import tv.twitch.android.settings.editprofile.EditSocialLinkDetailsFragment
import tv.twitch.android.settings.editprofile.EditSocialLinksFragment
import tv.twitch.android.settings.entityinformation.KftcEntityInformationFragment
import tv.twitch.android.settings.notifications.EmailNotificationsSettingsFragment
import tv.twitch.android.settings.notifications.MobileNotificationsSettingsFragment
import tv.twitch.android.settings.notifications.NotificationsSettingsFragment
import tv.twitch.android.settings.notifications.channels.ChannelNotificationSettingsFragment
import tv.twitch.android.settings.personalizedads.PersonalizedAdsFragment
import tv.twitch.android.settings.preferences.PreferencesSettingsFragment
import tv.twitch.android.settings.recommendationsfeedback.RecommendationsSettingsPerTypeFragment
import tv.twitch.android.settings.securityprivacy.SecurityPrivacyFragment
import tv.twitch.android.settings.system.SystemSettingsFragment
import tv.twitch.android.shared.account.connection.settings.ConnectionsSettingsFragment
import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryFragment
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragment
import tv.twitch.android.shared.creator.debug.CreatorDebugDialogFragment
import tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog.CreatorHomeFeedTipsPanelFeedbackDialogFragment
import tv.twitch.android.shared.creator.stream.info.StreamInfoFragment
import tv.twitch.android.shared.gamesearch.ccl.CclGameSearchDialogFragment
import tv.twitch.android.shared.gueststar.QueryOption
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.login.components.twofactorauth.disable.education.DisableTwoFactorAuthEducationFragment
import tv.twitch.android.shared.login.components.twofactorauth.disable.success.DisableTwoFactorAuthSuccessFragment
import tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber.UpdateContactPhoneNumberFragment
import tv.twitch.android.shared.notifications.debug.NotificationsDebugFragment

/**
 * Each screen that the main activity's tabs, routers and deep links open, shown signed in, in the activity that
 * hosts it, as the app shows it: a dialog by its own show, any other fragment through the app's fragment router
 * (unless the entry's router has shown it already). Fails on an injection error ("No injector factory bound", a
 * component that lacks the screen's injector, a missing binding) or any other error while the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScreenJoinsTest {
    /** [start] gives the intent that the host's router starts it with, for a host that reads one. */
    private class Screen(
        val host: Class<out FragmentActivity>,
        val start: ((Context) -> Intent)? = null,
        val show: (FragmentActivity) -> Fragment
    )

    private val guestStarHost = GuestStarUserModel("2", "host", "Host", null, null)
    private val guestStarStart = { c: Context ->
        GuestStarParticipationActivity.buildIntent(c, QueryOption.ChannelName("host"), GuestStarGuestEntryPoint.DIRECT_LINK)
    }

    private val screens = listOf<Screen>(
        // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
        Screen(MainActivity::class.java) { activity ->
            activity.supportFragmentManager.findFragmentByTag("FollowingFragment") as FollowingFragment
        },
        // group D: settings, notification centre, channel preferences, creator, stream manager, schedule, broadcast
        Screen(SettingsActivity::class.java) { a ->
            a.supportFragmentManager.findFragmentByTag(SettingsDestination.Settings.toString())!!
        },
        Screen(SettingsActivity::class.java) { AccountSettingsFragment() },
        Screen(SettingsActivity::class.java) { ContentFilteringFragment() },
        Screen(SettingsActivity::class.java) { PreferencesSettingsFragment() },
        Screen(SettingsActivity::class.java) { NotificationsSettingsFragment() },
        Screen(SettingsActivity::class.java) { MobileNotificationsSettingsFragment() },
        Screen(SettingsActivity::class.java) { EmailNotificationsSettingsFragment() },
        Screen(SettingsActivity::class.java) { ChannelNotificationSettingsFragment() },
        Screen(SettingsActivity::class.java) { StreamManagerSettingsFragment() },
        Screen(SettingsActivity::class.java) { ConnectionsSettingsFragment() },
        Screen(SettingsActivity::class.java) { SystemSettingsFragment() },
        Screen(SettingsActivity::class.java) { AboutUsFragment.createDialog() },
        Screen(SettingsActivity::class.java) { SecurityPrivacyFragment() },
        Screen(SettingsActivity::class.java) { PersonalizedAdsFragment() },
        Screen(SettingsActivity::class.java) { DisableTwoFactorAuthEducationFragment() },
        Screen(SettingsActivity::class.java) { DisableTwoFactorAuthSuccessFragment() },
        Screen(SettingsActivity::class.java) {
            UpdateContactPhoneNumberFragment().apply { arguments = bundleOf("2faPhoneNumber" to "+15555550100") }
        },
        Screen(SettingsActivity::class.java) { KftcEntityInformationFragment() },
        Screen(SettingsActivity::class.java) { RecommendationsSettingsPerTypeFragment.Category() },
        Screen(SettingsActivity::class.java) { RecommendationsSettingsPerTypeFragment.Channel() },
        Screen(SettingsActivity::class.java) { RecommendationsSettingsPerTypeFragment.Videos() },
        Screen(SettingsActivity::class.java) { DeleteAccountFragment() },
        Screen(SettingsActivity::class.java) { DisableAccountFragment() },
        Screen(SettingsActivity::class.java) { EditProfileFragment() },
        Screen(SettingsActivity::class.java) { EditProfileEditBioFragment() },
        Screen(SettingsActivity::class.java) { EditProfileEditDisplayNameFragment() },
        Screen(SettingsActivity::class.java) { EditProfileUsernameInstructionFragment() },
        Screen(SettingsActivity::class.java) { EditProfileEditUsernameFragment() },
        Screen(SettingsActivity::class.java) { EditProfileEditUsernameCompleteFragment() },
        Screen(SettingsActivity::class.java) { EditSocialLinksFragment() },
        Screen(SettingsActivity::class.java) {
            EditSocialLinkDetailsFragment().apply { arguments = bundleOf("EditLinkRequest" to EditLinkRequest.AddNewLinkRequest) }
        },
        Screen(SettingsActivity::class.java) { ViewerChatFiltersSettingsFragment() },
        Screen(SettingsActivity::class.java) {
            CookieConsentDetailsFragment().apply {
                arguments = bundleOf("cookieConsentDetailPageKey" to CookieConsentItem.IabDetail(isCertified = true))
            }
        },
        Screen(MainActivity::class.java) { SettingsMenuDialogFragment() },
        Screen(MainActivity::class.java) { NotificationsDebugFragment() },
        Screen(MainActivity::class.java) { CreatorDebugDialogFragment() },
        Screen(MainActivity::class.java) { CreatorModeTransitionFragment.create() },
        Screen(MainActivity::class.java) { CreatorContentFragment() },
        Screen(MainActivity::class.java) { CreatorContentClipsFragment() },
        Screen(MainActivity::class.java) { CreatorAnalyticsFragment() },
        Screen(MainActivity::class.java) { CreatorAnalyticsAllStreamSummariesListFragment() },
        Screen(MainActivity::class.java) { CreatorAnalyticsStreamSummaryFragment() },
        Screen(MainActivity::class.java) {
            CreatorCreateOptionsPickerDialogFragment.createFragment(NavigationDestination.CreatorOptionsPicker(isCreatorDashboard = true))
        },
        Screen(MainActivity::class.java) { CreatorHomeFeedTipsPanelFeedbackDialogFragment.create("card") },
        Screen(MainActivity::class.java) { CclGameSearchDialogFragment() },
        Screen(MainActivity::class.java) { StreamInfoFragment.create(UserModel(id = 1, name = "viewer", displayName = "Viewer"), null, true, null) },
        Screen(MainActivity::class.java) { ScheduleManagementFragment().apply { arguments = bundleOf("medium" to null, "content" to null) } },
        Screen(MainActivity::class.java) {
            EditScheduleSegmentBottomSheetFragment.create(
                "schedule",
                ScheduleSegmentItem(Date(0), null, null, false, false, "Segment", "segment", false, false, "segment")
            )
        },
        Screen(MainActivity::class.java) { ScheduleMoreOptionsBottomSheetFragment.create() },
        Screen(MainActivity::class.java) {
            val asset = ClipAsset(
                1.0, "asset", ClipAssetType.Source, "2024-01-01T00:00:00Z", ThumbnailUrlsModel(), null, null,
                ClipCreationState.CREATED, ClipQualityParser(), null
            )
            val clip = ClipModel(
                "https://clips/clip", "clip", "Clip", "clip", 30, 0, null, null, null, "Viewer", "viewer", 1, null,
                false, null, null, false, null, isFeatured = false, defaultAsset = asset
            )
            CreatorContentClipManagerFragment().apply {
                arguments = bundleOf("clipModel" to clip, "clipAsset" to asset, "medium" to "creator_content")
            }
        },
        Screen(ChannelPreferencesActivity::class.java) { a ->
            a.supportFragmentManager.findFragmentByTag("ChannelPreferencesMainTag")!!
        },
        Screen(ChannelPreferencesActivity::class.java) { ChannelSettingsFragment() },
        Screen(ChannelPreferencesActivity::class.java) { AutohostMainSettingsFragment() },
        Screen(ChannelPreferencesActivity::class.java) { AutohostPriorityFragment() },
        Screen(ChannelPreferencesActivity::class.java) { AutohostListFragment() },
        Screen(ChannelPreferencesActivity::class.java) { AutohostListEditDialogFragment() },
        Screen(ChannelPreferencesActivity::class.java) { AutohostListSearchDialogFragment() },
        Screen(ChannelPreferencesActivity::class.java) { RaidSettingsFragment() },
        Screen(ChannelPreferencesActivity::class.java) { CreatorRaidSettingsFragment() },
        Screen(ChannelPreferencesActivity::class.java) { EmotesSettingsFragment() },
        Screen(ChannelPreferencesActivity::class.java) { EmoteSettingsPrefixFragment() },
        Screen(BroadcastActivity::class.java) { a ->
            a.supportFragmentManager.findFragmentByTag("BroadcastSelectionFragmentTag")!!
        },
        Screen(BroadcastActivity::class.java) {
            GameBroadcastUpdatingRequirementsFragment().apply { arguments = bundleOf("medium" to null) }
        },
        Screen(BroadcastActivity::class.java) { GameBroadcastPermissionsFragment() },
        Screen(BroadcastActivity::class.java) { GameBroadcastPhoneVerificationRequiredFragment() },
        Screen(BroadcastActivity::class.java) { GameBroadcastTwoFactorAuthRequiredFragment() },
        Screen(BroadcastActivity::class.java) {
            GameBroadcastStreamIneligibilityFragment().apply {
                arguments = bundleOf("StreamIneligibilityModel" to GameBroadcastStreamIneligibilityModel("Not eligible", emptyList()))
            }
        },
        Screen(BroadcastActivity::class.java) {
            IngestTestProgressFragment().apply {
                arguments = bundleOf("IngestTestProgressConfig" to IngestTestProgressConfiguration.InitialIngestTest)
            }
        },
        Screen(BroadcastActivity::class.java) {
            SimpleQualityConfigFragment().apply { arguments = bundleOf("IngestTestResult" to BroadcastingConstants.DEFAULT_INGEST_PARAMS) }
        },
        Screen(BroadcastActivity::class.java) { GameBroadcastStreamTipsFragment() },
        Screen(BroadcastActivity::class.java) { PreBroadcastFragment() },
        Screen(StreamControlsSettingsActivity::class.java) { a ->
            a.supportFragmentManager.findFragmentByTag("StreamControlsMainSettingsFragmentTag")!!
        },
        Screen(StreamControlsSettingsActivity::class.java) { MessageBubblesSettingsFragment() },
        Screen(GuestStarParticipationActivity::class.java, guestStarStart) { a ->
            a.supportFragmentManager.findFragmentByTag("GuestStarAckOnboardingFragment")!!
        },
        Screen(GuestStarParticipationActivity::class.java, guestStarStart) { a ->
            a.supportFragmentManager.findFragmentByTag("GuestStarHostPreviewFragment")!!
        },
        Screen(GuestStarParticipationActivity::class.java, guestStarStart) { GuestStarNotInvitedFragment.create(guestStarHost) },
        Screen(GuestStarParticipationActivity::class.java, guestStarStart) { GuestStarCallEndFragment.create(guestStarHost) },
        Screen(GuestStarParticipationActivity::class.java, guestStarStart) {
            GuestStarUserRemovedFragment().apply {
                arguments = bundleOf(
                    "GuestStarUserRemovedModel" to GuestStarUserRemovedModel("session", guestStarHost, emptyList(), false)
                )
            }
        },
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
                val activity = hosts.getOrPut(screen.host) { Robolectric.buildActivity(screen.host, screen.start?.invoke(app)).setup().get() }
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
