/*
 * Builds the account settings menu and turns taps on its entries into navigation or an Amazon
 * Prime sign-out flow. updateSettingModels fills the inherited settingModels list with three fixed
 * entries plus two entries gated by binary experiments. The controller returned by
 * getNavController maps each entry's SettingsDestination to an AccountSettingsRouter call. For the
 * clear-Amazon-login entry, a token lookup is observed on the main thread, then
 * tryShowAmazonPrimeSignOutDialog either shows a toast or asks for confirmation. Only a confirmed
 * dialog reaches signOutOfAmazonPrime, which reports the outcome with a toast.
 */
package tv.twitch.android.settings.account

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.amazon.login.AmazonLoginSdkWrapper
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.shared.ui.menus.subscription.SubMenuModel
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.mainThread

class AccountSettingsPresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: MenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val accountSettingsRouter: AccountSettingsRouter,
    private val dialogRouter: DialogRouter,
    private val amazonLoginSdkHelper: AmazonLoginSdkWrapper,
    private val toastUtil: ToastUtil,
    private val experimentHelper: ExperimentHelper
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {

    init {
        // The screen names are set on the same tracker handed to the base class, once, as soon as
        // the presenter is built.
        settingsTracker.setScreenNames("settings", "account_settings")
    }

    private fun signOutOfAmazonPrime() {
        // The result is observed on the main thread because both branches show a toast from the
        // callback.
        amazonLoginSdkHelper.signOut().mainThread().directSubscribe { result ->
            when (result) {
                is AmazonLoginSdkWrapper.SignOutResult.Success -> {
                    toastUtil.showLongToast(R.string.amazon_prime_logout_confirmation)
                }
                is AmazonLoginSdkWrapper.SignOutResult.Error -> {
                    toastUtil.showLongToast(R.string.amazon_prime_logout_error)
                    // Besides the toast, the error is passed to the crash reporter along with a
                    // settings-specific message resource.
                    CrashReporterUtil.throwDebugAndLogProd(
                        result.error,
                        tv.twitch.android.settings.R.string.error_during_amazon_prime_logout
                    )
                }
            }
        }
    }

    /**
     * Receives the result of the token lookup made from the nav controller; any result other than
     * Success, error results included, is treated as not signed in, so the user gets a toast and
     * no dialog.
     */
    internal fun tryShowAmazonPrimeSignOutDialog(result: AmazonLoginSdkWrapper.LoginResult) {
        if (result !is AmazonLoginSdkWrapper.LoginResult.Success) {
            toastUtil.showLongToast(R.string.amazon_prime_not_logged_in)
            return
        }

        // The dialog is cancelable and the negative listener does nothing, so cancelling or
        // dismissing leaves the Amazon login untouched; only the positive option signs out.
        dialogRouter.showAlertDialog(
            context = activity,
            cancelable = true,
            title = null,
            message = activity.getString(R.string.amazon_prime_logout_dialog_body),
            positiveOption = activity.getString(R.string.amazon_prime_logout_dialog_confirm),
            negativeOption = activity.getString(R.string.amazon_prime_logout_dialog_cancel),
            positiveClickListener = { _, _ ->
                signOutOfAmazonPrime()
            },
            negativeClickListener = { _, _ -> }
        )
    }

    override fun getNavController(): SettingsNavigationController {
        // A new anonymous controller is built on each call and reads this presenter's fields;
        // destinations not listed fall into the empty else branch and do nothing.
        return object : SettingsNavigationController {
            override fun navigateToSettingFragment(settingsDestination: SettingsDestination, bundle: Bundle) {
                when (settingsDestination) {
                    SettingsDestination.EditProfile -> {
                        accountSettingsRouter.showEditProfile()
                    }
                    SettingsDestination.Subscriptions -> {
                        accountSettingsRouter.showSubscriptions()
                    }
                    SettingsDestination.ClearAmazonLogin -> {
                        // The token lookup is how the presenter learns whether an Amazon login
                        // exists before it offers to clear it; its result comes back on the main
                        // thread so the dialog or toast can be shown directly.
                        amazonLoginSdkHelper.getToken(activity).mainThread().directSubscribe { result ->
                            tryShowAmazonPrimeSignOutDialog(result)
                        }
                    }
                    SettingsDestination.DisableAccount -> {
                        accountSettingsRouter.showDisableAccount()
                    }
                    SettingsDestination.DeleteAccount -> {
                        accountSettingsRouter.showDeleteAccount()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getPrefController(): SettingsPreferencesController? {
        // Null means this screen has no preference controller; every entry here is a SubMenuModel
        // that navigates instead.
        return null
    }

    override fun getToolbarTitle(): String {
        return activity.getString(R.string.account)
    }

    override fun updateSettingModels() {
        // Clearing first makes repeated calls rebuild the list rather than append duplicate
        // entries.
        settingModels.clear()
        settingModels.add(
            SubMenuModel(
                activity.getString(R.string.edit_profile),
                destination = SettingsDestination.EditProfile
            )
        )
        settingModels.add(
            SubMenuModel(
                activity.getString(R.string.my_subscriptions),
                destination = SettingsDestination.Subscriptions
            )
        )
        settingModels.add(
            SubMenuModel(
                activity.getString(R.string.account_settings_clear_amazon_login),
                destination = SettingsDestination.ClearAmazonLogin
            )
        )
        // For example, with both experiments off the menu has three entries, and with both on it
        // has five, with disable listed before delete.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DISABLE_ACCOUNT)) {
            settingModels.add(
                SubMenuModel(
                    activity.getString(R.string.disable_account),
                    destination = SettingsDestination.DisableAccount
                )
            )
        }
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DELETE_ACCOUNT)) {
            settingModels.add(
                SubMenuModel(
                    activity.getString(R.string.permanently_delete_account),
                    destination = SettingsDestination.DeleteAccount
                )
            )
        }
    }
}
