/*
 * Shows the incoming raid policy picker, with a loading spinner in place of the options until the
 * settings arrive. At construction it builds one checkable item for each IncomingRaidPolicy value
 * and hands them to a CheckableGroupViewDelegate. The private helpers supply each item's view id,
 * title and optional description. render switches the spinner and options by state type and pushes
 * the selected policy into the group. eventObserver turns the group's selections into this
 * delegate's own event.
 */
package tv.twitch.android.feature.channelprefs.raids

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import io.reactivex.Flowable
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.shared.ui.menus.checkable.CheckableGroupViewDelegate
import tv.twitch.android.shared.ui.menus.checkable.CheckableItemViewModel
import tv.twitch.android.shared.viewer.pub.raid.IncomingRaidPolicy
import tv.twitch.android.core.strings.R as StringsR

class RaidSettingsViewDelegate(view: View) :
    RxViewDelegate<RaidSettingsPresenter.State, RaidSettingsViewDelegate.Event>(view) {

    private val container: ViewGroup = findView(R.id.raid_settings_container)
    private val checkableGroupViewDelegate: CheckableGroupViewDelegate<IncomingRaidPolicy>
    /**
     * This is a ConstraintLayout Group, so one visibility change shows or hides every view it
     * references.
     */
    private val raidOptions: Group = findView(R.id.raid_options)
    private val loadingIndicator: ProgressBar = findView(R.id.raids_loading)

    init {
        // Items are built once, in the enum's declaration order. Titles are resolved from context
        // here, not on each render. container is already set because property initializers before
        // this block run first.
        checkableGroupViewDelegate = CheckableGroupViewDelegate(
            container,
            IncomingRaidPolicy.values().map { raidPolicy ->
                toCheckableItemViewModel(
                    raidPolicy,
                    context
                )
            }
        )
    }

    override fun eventObserver(): Flowable<Event> = super.eventObserver().mergeWith(
        checkableGroupViewDelegate.eventObserver().map { event ->
            when (event) {
                is CheckableGroupViewDelegate.Event.ItemSelected -> {
                    // Every group event is an ItemSelected, so each selection comes out as
                    // IncomingRaidPolicySelected with the chosen policy.
                    Event.IncomingRaidPolicySelected(event.selectedItem)
                }
            }
        }
    )

    /**
     * Loading shows only the spinner and CurrentSettings shows only the options. Any other state
     * hides both and leaves the group's selection as it was.
     */
    override fun render(state: RaidSettingsPresenter.State) {
        val isLoading = state is RaidSettingsPresenter.State.Loading
        loadingIndicator.visibilityForBoolean(isLoading)
        val hasSettings = state is RaidSettingsPresenter.State.CurrentSettings
        raidOptions.visibilityForBoolean(hasSettings)
        if (!isLoading && hasSettings) {
            // The cast matches the type test stored in hasSettings, so it only runs for
            // CurrentSettings.
            checkableGroupViewDelegate.render(
                CheckableGroupViewDelegate.State.GroupWithUpdatedSelection(
                    (state as RaidSettingsPresenter.State.CurrentSettings).selectedPolicy
                )
            )
        }
    }

    /**
     * The when has no else branch, so a new policy value will not compile until it is given a view
     * id, title and description here.
     */
    private fun getViewId(policy: IncomingRaidPolicy) = when (policy) {
        IncomingRaidPolicy.AllowAll -> R.id.raids_allow
        IncomingRaidPolicy.Restricted -> R.id.raids_restricted
        IncomingRaidPolicy.BlockAll -> R.id.raids_block
    }

    private fun getTitle(policy: IncomingRaidPolicy, context: Context) =
        when (policy) {
            IncomingRaidPolicy.AllowAll -> context.getString(StringsR.string.raids_allow_option_title)
            IncomingRaidPolicy.Restricted -> context.getString(StringsR.string.raids_restricted_option_title)
            IncomingRaidPolicy.BlockAll -> context.getString(StringsR.string.raids_block_option_title)
        }

    /**
     * Only Restricted gets a description; the other two items carry null.
     */
    private fun getDescription(policy: IncomingRaidPolicy, context: Context): String? {
        return when (policy) {
            IncomingRaidPolicy.BlockAll,
            IncomingRaidPolicy.AllowAll -> null
            IncomingRaidPolicy.Restricted ->
                context.getString(StringsR.string.raids_restricted_option_description)
        }
    }

    private fun toCheckableItemViewModel(policy: IncomingRaidPolicy, context: Context) =
        CheckableItemViewModel(
            viewId = getViewId(policy),
            item = policy,
            title = getTitle(policy, context),
            description = getDescription(policy, context)
        )

    /**
     * Policy selection is the only event this delegate emits beyond the base stream.
     */
    sealed class Event : ViewDelegateEvent {
        data class IncomingRaidPolicySelected(val item: IncomingRaidPolicy) : Event()
    }
}
