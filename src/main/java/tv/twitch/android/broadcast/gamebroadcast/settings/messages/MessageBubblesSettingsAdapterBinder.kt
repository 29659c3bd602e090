/*
 * Shows each message bubble setting as a toggle row in the shared adapter and exposes the toggle
 * events those rows raise. Every row is wired to the one injected dispatcher, so eventObserver
 * reports toggles from all rows, each tagged with its alert type.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings.messages

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.broadcast.models.StreamControlsAlertType
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleRowModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleRowRecyclerItem
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleRowValueToggled

class MessageBubblesSettingsAdapterBinder @Inject constructor(
    private val context: Context,
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<ToggleRowValueToggled<StreamControlsAlertType>>
) {
    fun setMessageBubblesSettings(settings: List<MessageBubbleSettingViewModel>) {
        // Each row takes its text from the resolved display name, keeps the setting's alert type
        // as its data model and starts in the setting's current toggle state, in the same order as
        // settings.
        val modelItems = settings.map { viewModel ->
            ToggleRowModel(
                primaryText = viewModel.displayName.getString(context),
                dataModel = viewModel.messageBubbleType,
                toggleState = viewModel.isToggled
            )
        }
        val aggregateItems = modelItems.map { model ->
            ToggleRowRecyclerItem(context, model, this.eventDispatcher) { it }
        }
        adapter.setAdapterItems(aggregateItems)
    }

    /**
     * Callers should subscribe here to react when the user flips a row built by
     * setMessageBubblesSettings.
     */
    fun eventObserver(): Flowable<ToggleRowValueToggled<StreamControlsAlertType>> = eventDispatcher.eventObserver()
}
