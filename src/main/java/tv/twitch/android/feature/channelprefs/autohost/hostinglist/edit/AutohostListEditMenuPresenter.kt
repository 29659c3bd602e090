/*
 * Drives the save menu of the autohost list editor as a state machine over SaveMenuState, which
 * holds the cached list and the edited list. The view calls setAutohostList, onChannelRemoved,
 * onAutohostListReordered and onBackPressed, and each of these only pushes an Update into
 * stateUpdater. updatePresenterState then works out the next state, and renderMenuOnStateChange
 * shows it. A save click moves the state to Saving and calls the settings API. Success refreshes
 * AutohostListUpdater and dismisses the dialog, while failure returns to SaveEnabled. Back presses
 * are handled as side effects, so they are judged against the current state.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.InvalidStateException
import tv.twitch.android.core.mvp.presenter.RxMenuPresenter
import tv.twitch.android.core.mvp.presenter.renderMenuOnStateChange
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListUpdater
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.autohost.pub.AutohostChannelModel
import tv.twitch.android.shared.autohost.pub.AutohostSettingsApi
import tv.twitch.android.shared.ui.elements.toolbar.SaveMenuDelegate
import tv.twitch.android.shared.ui.elements.toolbar.SaveMenuState
import tv.twitch.android.util.ToastUtil

class AutohostListEditMenuPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val autohostListUpdater: AutohostListUpdater,
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val autohostSettingsApi: AutohostSettingsApi,
    private val dialogRouter: DialogRouter,
    private val toastUtil: Lazy<ToastUtil>
) : RxMenuPresenter<SaveMenuState<List<AutohostChannelModel>>, SaveMenuState<List<AutohostChannelModel>>, SaveMenuDelegate.Event<List<AutohostChannelModel>>, SaveMenuDelegate<List<AutohostChannelModel>>>() {

    /**
     * The state starts with no cached list, so a removal or reorder that arrives before
     * setAutohostList throws InvalidStateException.
     */
    private val stateUpdater = object : StateUpdater<SaveMenuState<List<AutohostChannelModel>>, Update>(SaveMenuState.SaveDisabledWithoutCachedValue()) {

        override fun processStateUpdate(currentState: SaveMenuState<List<AutohostChannelModel>>, updateEvent: Update): SaveMenuState<List<AutohostChannelModel>> {
            return updatePresenterState(currentState, updateEvent)
        }
    }

    /**
     * The updater has to be registered before rendering and side-effect subscriptions hook onto
     * it.
     */
    init {
        registerStateUpdater(stateUpdater)
        renderMenuOnStateChange()
        observeBackPresses()
    }

    private fun observeBackPresses() {
        // BackPressed leaves the state unchanged, so the state in the side effect is the one the
        // user sees when pressing back.
        directSubscribe(
            flowable = stateUpdater.sideEffectObserver,
            onNext = { sideEffect ->
                val (state, _, stateUpdate) = sideEffect

                when (stateUpdate) {
                    is Update.BackPressed -> when (state) {
                        is SaveMenuState.SaveDisabledWithoutCachedValue,
                        is SaveMenuState.SaveDisabled -> {
                            // With no unsaved edits, the dialog closes straight away.
                            dialogDismissDelegate.dismiss()
                        }
                        is SaveMenuState.SaveEnabled,
                        is SaveMenuState.Saving -> {
                            // Pending or in-flight edits ask for confirmation instead of being
                            // dropped silently.
                            showDiscardConfirmation()
                        }
                    }
                    else -> Unit
                }
            }
        )
    }

    private fun saveAutohostList(currentValue: List<AutohostChannelModel>) {
        // This update is valid only from SaveEnabled and otherwise throws, so the menu has to
        // prevent saving when nothing has changed.
        stateUpdater.pushStateUpdate(Update.ShowSaveProgress)
        // Only the channels' user ids are sent, in list order, so the order the user set is the
        // order that gets saved.
        asyncSubscribe(
            autohostSettingsApi.setAutohostChannels(accountManager.userId.toString(), currentValue.map { it.userId }),
            onSuccess = { newHostList ->
                autohostListUpdater.updateHostingList(newHostList)
                dialogDismissDelegate.dismiss()
            },
            onError = {
                toastUtil.get().showToast(R.string.network_error)
                stateUpdater.pushStateUpdate(Update.SaveFailed)
            }
        )
    }

    /**
     * The string fetched into title is used as the confirm button label, and the alert itself is
     * shown with no title.
     */
    private fun showDiscardConfirmation() {
        val message = activity.getString(R.string.profile_edit_discard_warning)
        val title = activity.getString(R.string.edit_profile_discard_confirm)
        // Confirming dismisses the whole edit dialog, which discards the edits, while the negative
        // option only closes the alert.
        val positiveClick = DialogInterface.OnClickListener { dialog, which -> dialogDismissDelegate.dismiss() }
        val cancelText = activity.getString(R.string.edit_profile_discard_cancel)
        dialogRouter.showAlertDialog(
            activity,
            true,
            title = null,
            message = message,
            positiveOption = title,
            negativeOption = cancelText,
            positiveClickListener = positiveClick
        )
    }

    /**
     * The function works on a copy and removes the first element equal to removedChannel. An
     * absent channel leaves the contents unchanged.
     */
    private fun updateAutohostingListAfterRemoval(initialValue: List<AutohostChannelModel>, removedChannel: AutohostChannelModel) =
        initialValue.toMutableList().apply {
            remove(removedChannel)
        }

    /**
     * The target index applies to the list after removal. For example, [A,B,C] with initial 0 and
     * target 2 becomes [B,C] and then [B,C,A]. Out-of-range positions throw
     * IndexOutOfBoundsException.
     */
    private fun updateAutohostingListAfterReorder(initialValue: List<AutohostChannelModel>, initialPosition: Int, targetPosition: Int) =
        initialValue.toMutableList().apply {
            add(targetPosition, removeAt(initialPosition))
        }

    /**
     * A fresh list replaces the cached value in every state except Saving.
     */
    fun setAutohostList(hostingList: List<AutohostChannelModel>) {
        stateUpdater.pushStateUpdate(Update.CachedAutohostListUpdated(hostingList))
    }

    private fun updatePresenterState(state: SaveMenuState<List<AutohostChannelModel>>, update: Update): SaveMenuState<List<AutohostChannelModel>> {
        return when (update) {
            is Update.CachedAutohostListUpdated -> when (state) {
                is SaveMenuState.SaveDisabledWithoutCachedValue -> SaveMenuState.SaveDisabled(update.hostingList)
                is SaveMenuState.SaveDisabled -> SaveMenuState.SaveDisabled(update.hostingList)
                // The view re-renders the new list and drops local edits, so nothing is pending.
                is SaveMenuState.SaveEnabled -> SaveMenuState.SaveDisabled(update.hostingList)
                is SaveMenuState.Saving -> state
            }
            is Update.AutohostListReordered -> when (state) {
                is SaveMenuState.SaveDisabled -> {
                    // Without earlier edits, the reorder starts from the cached list.
                    val newList = updateAutohostingListAfterReorder(state.cachedValue, update.initialPosition, update.targetPosition)
                    SaveMenuState.getEnabledStateIfCurrentValueDiffers(state.cachedValue, newList)
                }
                is SaveMenuState.SaveEnabled -> {
                    // Later edits build on the current list but are still compared with the cached
                    // list, not with the previous edit.
                    val newList = updateAutohostingListAfterReorder(state.currentValue, update.initialPosition, update.targetPosition)
                    SaveMenuState.getEnabledStateIfCurrentValueDiffers(state.cachedValue, newList)
                }
                is SaveMenuState.SaveDisabledWithoutCachedValue,
                is SaveMenuState.Saving -> throw InvalidStateException(state, update)
            }
            is Update.ChannelRemoved -> when (state) {
                is SaveMenuState.SaveDisabled -> {
                    // As with reordering, removal starts from the cached list when nothing has
                    // been edited yet.
                    val newList = updateAutohostingListAfterRemoval(state.cachedValue, update.removedChannel)
                    SaveMenuState.getEnabledStateIfCurrentValueDiffers(state.cachedValue, newList)
                }
                is SaveMenuState.SaveEnabled -> {
                    val newList = updateAutohostingListAfterRemoval(state.currentValue, update.removedChannel)
                    SaveMenuState.getEnabledStateIfCurrentValueDiffers(state.cachedValue, newList)
                }
                is SaveMenuState.SaveDisabledWithoutCachedValue,
                is SaveMenuState.Saving -> throw InvalidStateException(state, update)
            }
            // Only a save in progress can fail, and any other state means the update arrived out
            // of order.
            Update.SaveFailed -> when (state) {
                is SaveMenuState.Saving -> SaveMenuState.SaveEnabled(state.cachedValue, state.currentValue)
                is SaveMenuState.SaveDisabled,
                is SaveMenuState.SaveDisabledWithoutCachedValue,
                is SaveMenuState.SaveEnabled -> throw InvalidStateException(state, update)
            }
            Update.ShowSaveProgress -> when (state) {
                is SaveMenuState.SaveEnabled -> SaveMenuState.Saving(state.cachedValue, state.currentValue)
                is SaveMenuState.SaveDisabled,
                is SaveMenuState.SaveDisabledWithoutCachedValue,
                is SaveMenuState.Saving -> throw InvalidStateException(state, update)
            }
            // Back presses don't change state, and observeBackPresses acts on them.
            Update.BackPressed -> state
        }
    }

    /**
     * Menu events are subscribed to on each attach. A save click carries the delegate's current
     * list, and that list is the one sent.
     */
    override fun attach(menuDelegate: SaveMenuDelegate<List<AutohostChannelModel>>) {
        super.attach(menuDelegate)
        directSubscribe(
            flowable = menuDelegate.eventObserver(),
            onNext = { menuEvent ->
                when (menuEvent) {
                    is SaveMenuDelegate.Event.SaveClicked -> saveAutohostList(menuEvent.currentValue)
                }
            }
        )
    }

    /**
     * The view calls this after a channel is removed from its list.
     */
    fun onChannelRemoved(removedChannel: AutohostChannelModel) {
        stateUpdater.pushStateUpdate(Update.ChannelRemoved(removedChannel))
    }

    /**
     * Both positions are indexes into the list as currently shown.
     */
    fun onAutohostListReordered(initialPosition: Int, targetPosition: Int) {
        stateUpdater.pushStateUpdate(Update.AutohostListReordered(initialPosition, targetPosition))
    }

    fun onBackPressed() {
        stateUpdater.pushStateUpdate(Update.BackPressed)
    }

    /**
     * Every input to the state machine is one of these events, and updatePresenterState must
     * handle each one for every state.
     */
    sealed class Update : StateUpdateEvent {
        data class CachedAutohostListUpdated(val hostingList: List<AutohostChannelModel>) : Update()
        data class AutohostListReordered(val initialPosition: Int, val targetPosition: Int) : Update()
        data class ChannelRemoved(val removedChannel: AutohostChannelModel) : Update()
        object ShowSaveProgress : Update()
        object SaveFailed : Update()
        object BackPressed : Update()
    }
}
