/*
 * Runs the connections settings screen, which lists a single Amazon row once the connection state
 * has loaded. onActive fetches the connection set, caches it in accountConnectionSet, then
 * rebuilds and rebinds the menu models. The row's toggle and click listener both come from
 * hasConnectedAmazon. Connecting opens the prime linking flow. Disconnecting asks for
 * confirmation, calls the unlink API, then rebuilds the models from the updated cache. Each
 * request shows progress while it runs and shows a toast if it fails.
 */
package tv.twitch.android.shared.account.connection.settings

import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.PrimeLinkingRouter
import tv.twitch.android.shared.account.connection.data.AccountConnectionSet
import tv.twitch.android.shared.account.connection.pub.AccountConnectionsApi
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.util.async
import tv.twitch.android.util.ToastUtil

class ConnectionsSettingsPresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: MenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val accountConnectionsApi: AccountConnectionsApi,
    private val accountManager: TwitchAccountManager,
    private val primeLinkingRouter: PrimeLinkingRouter,
    private val dialogFactory: ConnectionsDialogFactory,
    private val toastUtil: ToastUtil,
    private val connectionsSettingsTracker: ConnectionsSettingsTracker
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {
    /**
     * Null until the first fetch succeeds; while null, updateSettingModels leaves the list empty.
     */
    private var accountConnectionSet: AccountConnectionSet? = null

    init {
        // These are the same strings that ConnectionsSettingsTracker sends as its channel and page
        // names.
        settingsTracker.setScreenNames("settings", "connections_settings")
    }

    override fun getToolbarTitle(): String = activity.getString(R.string.connections)

    override fun onActive() {
        super.onActive()
        getAccountConnections()
    }

    /**
     * Clears the list first, so later calls after a fetch or unlink replace the Amazon row instead
     * of adding a second one.
     */
    override fun updateSettingModels() {
        settingModels.clear()

        // The local copy lets the nullable mutable property be smart-cast inside the block.
        val accountConnectionSet = accountConnectionSet
        if (accountConnectionSet != null) {
            val hasConnectedAmazon = accountConnectionSet.hasConnectedAmazon
            val connection = activity.getString(R.string.amazon_connection)

            // The subtitle fills the connection name into the connected-text template. The toggle
            // and listener both follow hasConnectedAmazon, so a tap always does the opposite of
            // the current state.
            settingModels.add(
                ConnectionModel(
                    connection,
                    activity.getDrawable(drawable.ic_amazon),
                    String.format(
                        activity.getString(R.string.external_account_connected_text),
                        connection
                    ),
                    hasConnectedAmazon,
                    if (hasConnectedAmazon) disconnectAmazonListener else connectAmazonListener
                )
            )
        }
    }

    /**
     * Declared after init, but it is read only when updateSettingModels runs, which happens from
     * onActive and request callbacks.
     */
    private val disconnectAmazonListener = View.OnClickListener {
        connectionsSettingsTracker.trackTapConnectAmazonButton(connect = false)
        // A logged-out user gets a toast and no dialog, so unlinkAmazonAccount only runs for a
        // logged-in account.
        if (accountManager.isLoggedIn) {
            dialogFactory
                .createDisconnectConfirmationDialog(
                    String.format(
                        activity.getString(R.string.confirm_disconnect_text),
                        activity.getString(R.string.amazon_connection)
                    ),
                    ::unlinkAmazonAccount
                )
                .show()
        } else {
            toastUtil.showToast(R.string.login_dialog_title, 0)
        }
    }

    private val connectAmazonListener = View.OnClickListener {
        connectionsSettingsTracker.trackTapConnectAmazonButton(connect = true)
        // Does not update accountConnectionSet itself; the new state only appears when
        // getAccountConnections runs again from onActive.
        primeLinkingRouter.showPrimeLinkingActivity(activity, null)
    }

    /**
     * Passed as the dialog's confirm callback. It sends the current user's id as a string.
     */
    internal fun unlinkAmazonAccount() {
        accountConnectionsApi.unlinkAmazonAccount(accountManager.userId.toString())
            .async()
            .doOnSubscribe { viewDelegate?.showProgress() }
            .doFinally { viewDelegate?.hideProgress() }
            .directSubscribe(
                {
                    // The result is negated, so a true result gives hasConnectedAmazon = false. If
                    // no set was cached, copy is skipped and the value stays null.
                    accountConnectionSet = accountConnectionSet?.copy(hasConnectedAmazon = !it)
                    updateSettingModels()
                    bindSettings()
                },
                {
                    // On failure the cached set and the row stay unchanged.
                    toastUtil.showToast(
                        String.format(
                            activity.getString(R.string.unlink_account_failed),
                            activity.getString(R.string.amazon_connection)
                        ),
                        0
                    )
                }
            )
    }

    private fun getAccountConnections() {
        accountConnectionsApi.fetchAccountConnectionSet()
            .async()
            .doOnSubscribe { viewDelegate?.showProgress() }
            .doFinally { viewDelegate?.hideProgress() }
            .directSubscribe(
                {
                    // Replaces the whole cached set, not just the Amazon flag.
                    accountConnectionSet = it
                    updateSettingModels()
                    bindSettings()
                },
                { toastUtil.showToast(R.string.cannot_fetch_account_connections, 0) }
            )
    }

    override fun getNavController(): SettingsNavigationController? = null

    override fun getPrefController(): SettingsPreferencesController? = null
}
