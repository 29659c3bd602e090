/*
 * Renders the autohost priority screen. It builds one checkable row per AutohostPriority value,
 * switches between the loading indicator and the options group according to state, and maps row
 * selections from the checkable group to AutohostPrioritySelected events for the presenter.
 */
package tv.twitch.android.feature.channelprefs.autohost.priority

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import io.reactivex.Flowable
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as CoreStringR
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.feature.channelprefs.autohost.priority.AutohostPriorityPresenter.State
import tv.twitch.android.shared.autohost.pub.AutohostPriority
import tv.twitch.android.shared.ui.menus.checkable.CheckableGroupViewDelegate
import tv.twitch.android.shared.ui.menus.checkable.CheckableItemViewModel

class AutohostPriorityViewDelegate(view: View) : RxViewDelegate<State, AutohostPriorityViewDelegate.Event>(view) {

private val container: ViewGroup = findView(R.id.autohost_priority_list)
/**
 * Rows follow the enum's declaration order from values(), each row taking its view id, title and
 * description from the extensions below.
 */
private val checkableGroupViewDelegate: CheckableGroupViewDelegate<AutohostPriority> =
    CheckableGroupViewDelegate(container, AutohostPriority.values().map { it.mapToCheckableItemViewModel(context) })
private val loadingIndicator: ProgressBar = findView(R.id.autohost_priority_loading)
private val priorityOptions: Group = findView(R.id.autohost_priority_options)

override fun eventObserver(): Flowable<Event> {
    // ItemSelected is the only group event, so this when is exhaustive without an else branch.
    return checkableGroupViewDelegate.eventObserver().map {
        return@map when (it) {
            is CheckableGroupViewDelegate.Event.ItemSelected -> Event.AutohostPrioritySelected(it.selectedItem)
        }
    }
}

override fun render(state: State) {
    // State has two subtypes, so exactly one of the spinner and the options group is visible. For
    // example, Loading shows the spinner and hides the options.
    loadingIndicator.visibilityForBoolean(state is State.Loading)
    priorityOptions.visibilityForBoolean(state is State.CurrentSettings)

    // Only CurrentSettings carries a selection, and re-rendering the group with it moves the check
    // mark to the loaded or saved priority.
    if (state != State.Loading && state is State.CurrentSettings) {
        checkableGroupViewDelegate.render(CheckableGroupViewDelegate.State.GroupWithUpdatedSelection(state.selectedPriority))
    }
}

private fun AutohostPriority.mapToCheckableItemViewModel(context: Context): CheckableItemViewModel<AutohostPriority> {
    return CheckableItemViewModel(viewId = this.getViewId(),
            item = this,
            title = this.getTitle(context),
            description = this.getDescription(context))
}

/**
 * Every enum value needs a branch here and in getTitle and getDescription, because these when
 * expressions must be exhaustive. Each value must also map to a distinct view id.
 */
private fun AutohostPriority.getViewId(): Int {
    return when (this) {
        AutohostPriority.Random -> R.id.autohost_random
        AutohostPriority.Ordered -> R.id.autohost_ordered
    }
}

private fun AutohostPriority.getTitle(context: Context): String {
    return when (this) {
        AutohostPriority.Random -> context.getString(CoreStringR.string.hosting_priority_random_option_title)
        AutohostPriority.Ordered -> context.getString(CoreStringR.string.hosting_priority_ordered_option_title)
    }
}

private fun AutohostPriority.getDescription(context: Context): String {
    return when (this) {
        AutohostPriority.Random -> context.getString(CoreStringR.string.hosting_priority_random_option_description)
        AutohostPriority.Ordered -> context.getString(CoreStringR.string.hosting_priority_ordered_option_description)
    }
}

/**
 * The presenter subscribes to this type after debouncing, and it only ever receives
 * AutohostPrioritySelected.
 */
sealed class Event : ViewDelegateEvent {
    data class AutohostPrioritySelected(val item: AutohostPriority) : Event()
}
}
