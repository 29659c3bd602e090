/*
 * Presents the system settings menu: licenses, credits and an optional bug report entry. The
 * presenter fills the shared settingModels list and hands the base a navigation controller that
 * turns a tapped destination into an action. Licenses and credits open dialogs through the
 * fragment router. The bug report opens through its own router. Both the menu entries and the
 * navigation handling key on the same SettingsDestination values, so an entry added in one place
 * needs a matching case in the other.
 */
package tv.twitch.android.settings.system

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.ShareBugReportRouter
import tv.twitch.android.settings.about.AboutUsFragment
import tv.twitch.android.settings.about.LicensesDialog
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.shared.ui.menus.subscription.SubMenuModel

class SystemSettingsPresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: MenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val fragmentRouter: IFragmentRouter,
    private val buildConfigUtil: BuildConfigUtil,
    private val shareBugReportRouter: ShareBugReportRouter,
    private val experimentHelper: ExperimentHelperImpl,
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {

    private var prefController: SettingsPreferencesController? = null

    init {
        // Screen names are set once at construction, so every event the shared tracker sends from
        // this screen carries them.
        settingsTracker.setScreenNames("settings", "system_settings")
    }

    /**
     * The list is cleared first, so calling this again rebuilds the menu rather than appending
     * duplicates; entries always come in the order licenses, credits, then the optional bug
     * report.
     */
    override fun updateSettingModels() {
        settingModels.clear()
        settingModels.add(
            SubMenuModel(
                activity.getString(R.string.licenses_title),
                destination = SettingsDestination.Licenses
            )
        )
        settingModels.add(
            SubMenuModel(
                activity.getString(R.string.credits),
                destination = SettingsDestination.Credits
            )
        )

        // Both the build flag and the experiment flag must be true; if either is false, the menu
        // has only its two fixed entries.
        if (buildConfigUtil.bugReportingEnabled() && experimentHelper.bugReportingEnabled) {
            settingModels.add(
                SubMenuModel(
                    activity.getString(R.string.submit_report),
                    destination = SettingsDestination.SubmitBugReport
                )
            )
        }
    }

    override fun getNavController(): SettingsNavigationController {
        // A new anonymous controller is built on each call; it holds no state of its own and reads
        // the presenter's routers and activity when a destination is chosen.
        return object : SettingsNavigationController {
            override fun navigateToSettingFragment(
                settingsDestination: SettingsDestination,
                bundle: Bundle
            ) {
                // The bundle is not read by any branch; only the destination picks the action.
                when (settingsDestination) {
                    SettingsDestination.Licenses -> {
                        // Each dialog is shown under its own fixed tag string, "Licenses" here and
                        // "AboutUs" for credits.
                        fragmentRouter.removeAndShowFragment(
                            activity,
                            LicensesDialog.createDialog(),
                            "Licenses"
                        )
                    }
                    SettingsDestination.Credits -> {
                        fragmentRouter.removeAndShowFragment(
                            activity,
                            AboutUsFragment.createDialog(),
                            "AboutUs"
                        )
                    }
                    // Unlike the other entries, this one goes through the bug report router and
                    // passes only the activity.
                    SettingsDestination.SubmitBugReport -> {
                        shareBugReportRouter.showBugReportDialog(activity)
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    override fun getPrefController(): SettingsPreferencesController? = prefController

    override fun getToolbarTitle(): String = activity.getString(R.string.system)
}
