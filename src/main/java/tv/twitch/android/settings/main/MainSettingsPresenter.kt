/*
 * Builds the top-level settings menu and routes taps on its entries. updateSettingModels fills
 * settingModels in display order, and adds some entries only when sign-in, experiment or locale
 * checks pass. bindSettings appends a logout section whose callback asks for confirmation in a
 * dialog and then finishes the activity with a result code. The controller from getNavController
 * handles taps: link destinations open a web view activity, and the other destinations push a new
 * sub-settings fragment through the fragment router, with each tap tracked. activity,
 * adapterBinder and settingsTracker are passed to BaseSettingsPresenter, and the methods below
 * read them through its members.
 */
package tv.twitch.android.settings.main

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildCiData
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.stream.manager.settings.StreamManagerSettingsFragment
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.provider.experiments.helpers.HelpPagesExperiment
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment
import tv.twitch.android.provider.experiments.helpers.PrimeLinkingExperiment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.settings.account.AccountSettingsFragment
import tv.twitch.android.settings.contentfiltering.ContentFilteringFragment
import tv.twitch.android.settings.entityinformation.KftcEntityInformationFragment
import tv.twitch.android.settings.notifications.NotificationsSettingsFragment
import tv.twitch.android.settings.preferences.PreferencesSettingsFragment
import tv.twitch.android.settings.securityprivacy.SecurityPrivacyFragment
import tv.twitch.android.settings.system.SystemSettingsFragment
import tv.twitch.android.shared.account.connection.settings.ConnectionsSettingsFragment
import tv.twitch.android.shared.legal.kftc.KftcPresenter
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.LogoutSectionRecyclerItem
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.shared.ui.menus.subscription.SubMenuModel

/**
 * Account and experiment checks are read every time the menu is rebuilt or bound, so which entries
 * appear reflects their state when updateSettingModels runs.
 */
class MainSettingsPresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: MenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val buildConfigUtil: BuildConfigUtil,
    private val localeUtil: LocaleUtil,
    private val twitchAccountManager: TwitchAccountManager,
    private val webViewRouter: WebViewRouter,
    private val primeLinkingExperiment: PrimeLinkingExperiment,
    private val discoveryFeedExperiment: DiscoveryFeedExperiment,
    private val playerSelectionExperiment: PlayerSelectionExperiment,
    private val helpPagesExperiment: HelpPagesExperiment,
    private val fragmentRouter: IFragmentRouter,
    private val buildConfig: IBuildConfig,
    private val buildCiData: BuildCiData
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {

    /**
     * Returns a new anonymous controller on each call, which captures this presenter's activity,
     * routers and tracker.
     */
    override fun getNavController(): SettingsNavigationController {
        return object : SettingsNavigationController {
            /**
             * Four link destinations open a web view that pairs a URL string resource with a title
             * resource. They are separate ifs rather than else-ifs, but a destination can match at
             * most one of them.
             */
            override fun navigateToSettingFragment(settingsDestination: SettingsDestination, bundle: Bundle) {
                if (settingsDestination == SettingsDestination.CommunityGuidelines) {
                    webViewRouter.showWebViewActivity(
                        activity,
                        R.string.community_guidelines_url,
                        R.string.community_guidelines
                    )
                }

                if (settingsDestination == SettingsDestination.Legal) {
                    webViewRouter.showWebViewActivity(
                        activity,
                        R.string.legal_url,
                        R.string.terms_of_service
                    )
                }

                if (settingsDestination == SettingsDestination.PrivacyNotice) {
                    webViewRouter.showWebViewActivity(
                        activity,
                        R.string.privacy_notice_url,
                        R.string.privacy_notice
                    )
                }
                if (settingsDestination == SettingsDestination.Help) {
                    webViewRouter.showWebViewActivity(
                        activity,
                        R.string.help_pages_url,
                        R.string.help
                    )
                }

                // Tracking runs for every destination, link or fragment, and comes after any web
                // view launch.
                settingsTracker.trackMainSettingsTap(settingsDestination)
                // Nine destinations map to fresh fragment instances. The four web-view
                // destinations and any other value fall to else and give null, so a tap on Help
                // opens only the web view and adds no fragment.
                val fragment: Fragment? = when (settingsDestination) {
                    SettingsDestination.Account -> AccountSettingsFragment()
                    SettingsDestination.ContentFiltering -> ContentFilteringFragment()
                    SettingsDestination.Preferences -> PreferencesSettingsFragment()
                    SettingsDestination.Notifications -> NotificationsSettingsFragment()
                    SettingsDestination.StreamManager -> StreamManagerSettingsFragment()
                    SettingsDestination.Connections -> ConnectionsSettingsFragment()
                    SettingsDestination.System -> SystemSettingsFragment()
                    SettingsDestination.SecurityPrivacy -> SecurityPrivacyFragment()
                    SettingsDestination.EntityInformation -> KftcEntityInformationFragment()
                    else -> null
                }
                fragment?.also {
                    // The destination's toString is passed as the router tag, so each destination
                    // always uses the same tag.
                    fragmentRouter.addOrRecreateFragmentWithDefaultTransitions(
                        activity,
                        it,
                        settingsDestination.toString(),
                        it.arguments
                    )
                }
            }
        }
    }

    override fun bindSettings() {
        // The base binding runs first, and the logout section is then appended to adapterSection.
        super.bindSettings()
        // The item receives the selected player implementation's tag and the build information,
        // and the trailing lambda is its logout tap callback.
        adapterBinder.adapterSection.add(
            LogoutSectionRecyclerItem(
                requireActivity = activity,
                videoPlayer = playerSelectionExperiment.getPlayerImplementation().tag,
                buildConfigUtil = buildConfigUtil,
                buildConfig = buildConfig,
                buildCiData = buildCiData
            ) {
                // The tap is tracked before the dialog opens, and confirmLogout is tracked only
                // from the positive button. A cancel, or a dismissal allowed by
                // setCancelable(true), records only tapLogout.
                settingsTracker.tapLogout()
                AlertDialog.Builder(activity)
                    .setCancelable(true)
                    .setMessage(
                        activity.getString(
                            R.string.currently_logged_in,
                            twitchAccountManager.displayName
                        )
                    )
                    .setPositiveButton(R.string.logout_label) { _, _ ->
                        settingsTracker.confirmLogout()
                        // result code asking the caller to log out
                        activity.setResult(40)
                        // setResult comes before finish so the result code is delivered to the
                        // caller when the activity closes.
                        activity.finish()
                    }
                    .setNegativeButton(R.string.cancel, null).show()
            }
        )
    }

    /**
     * No preferences controller is supplied, because every main-screen entry is a sub-menu link.
     */
    override fun getPrefController(): SettingsPreferencesController? = null

    override fun getToolbarTitle(): String = activity.getString(R.string.settings)

    /**
     * Clearing first makes repeated calls rebuild the list instead of appending duplicates. Add
     * order is display order. A logged-out user with all three experiments off and the KFTC check
     * false gets 9 entries, and a logged-in user with all of them on gets 13.
     */
    override fun updateSettingModels() {
        settingModels.clear()
        settingModels.add(
            SubMenuModel(
                primaryText = activity.getString(R.string.account),
                description = activity.getString(R.string.account_description),
                destination = SettingsDestination.Account
            )
        )
        // If the discovery feed experiment's isMuteEnabled is true, the v2 description is used;
        // otherwise the v3 text is used.
        val preferencesDescription = if (discoveryFeedExperiment.isMuteEnabled) {
            activity.getString(R.string.preferences_description_v2)
        } else {
            activity.getString(R.string.preferences_description_v3)
        }
        settingModels.add(
            SubMenuModel(
                primaryText = activity.getString(R.string.preferences),
                description = preferencesDescription,
                destination = SettingsDestination.Preferences
            )
        )

        // Notifications has no description argument, unlike Account, Preferences and
        // SecurityPrivacy.
        settingModels.add(
            SubMenuModel(
                primaryText = activity.getString(R.string.notifications),
                destination = SettingsDestination.Notifications
            )
        )

        // Stream Manager is listed only when isLoggedIn is true.
        if (twitchAccountManager.isLoggedIn) {
            settingModels.add(
                SubMenuModel(
                    primaryText = activity.getString(R.string.stream_manager),
                    destination = SettingsDestination.StreamManager
                )
            )
        }
        settingModels.add(
            SubMenuModel(
                primaryText = activity.getString(R.string.security_and_privacy),
                description = activity.getString(R.string.security_and_privacy_description),
                destination = SettingsDestination.SecurityPrivacy
            )
        )

        // The discovery preferences title leads to SettingsDestination.ContentFiltering, which the
        // controller maps to ContentFilteringFragment.
        settingModels.add(
            SubMenuModel(
                primaryText = activity.getString(R.string.discovery_preferences_title),
                destination = SettingsDestination.ContentFiltering
            )
        )

        // Connections is listed only when the prime linking experiment reports it enabled.
        if (primeLinkingExperiment.isPrimeLinkingEnabled()) {
            settingModels.add(
                SubMenuModel(
                    primaryText = activity.getString(R.string.connections),
                    destination = SettingsDestination.Connections
                )
            )
        }

        settingModels.add(
            SubMenuModel(
                primaryText = activity.getString(R.string.system),
                destination = SettingsDestination.System
            )
        )

        // Tapping this entry opens the community guidelines web view and adds no fragment.
        settingModels.add(
            SubMenuModel(
                primaryText = activity.getString(R.string.community_guidelines),
                destination = SettingsDestination.CommunityGuidelines
            )
        )

        // Help is listed only when the help pages experiment is enabled. Its tap opens the help
        // web view.
        if (helpPagesExperiment.isEnabled) {
            settingModels.add(
                SubMenuModel(
                    primaryText = activity.getString(R.string.help),
                    destination = SettingsDestination.Help
                )
            )
        }

        // Terms of service and privacy notice are always listed, and both resolve to web views in
        // the controller.
        settingModels.add(
            SubMenuModel(
                primaryText = activity.getString(R.string.terms_of_service),
                destination = SettingsDestination.Legal
            )
        )
        settingModels.add(
            SubMenuModel(
                primaryText = activity.getString(R.string.privacy_notice),
                destination = SettingsDestination.PrivacyNotice
            )
        )

        // The entity information entry depends on KftcPresenter's locale check and leads to
        // KftcEntityInformationFragment.
        if (KftcPresenter.isKftcEnabled(localeUtil)) {
            settingModels.add(
                SubMenuModel(
                    primaryText = activity.getString(R.string.entity_information),
                    destination = SettingsDestination.EntityInformation
                )
            )
        }
    }
}
