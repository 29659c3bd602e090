/*
 * Shows twelve toggle switches for commerce debug settings and turns each toggle into a typed
 * Event pushed through the RxViewDelegate event stream. The presenter's State comes in through
 * render, which sets every switch. User changes go out as Events built by the mappers wired in
 * init. The field initializers look up the switches before init runs, so the listeners attach to
 * views already found in the root layout.
 */
package tv.twitch.android.shared.commerce.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class CommerceDebugViewDelegate(context: Context, root: View) :
    RxViewDelegate<CommerceDebugPresenter.State, CommerceDebugViewDelegate.Event>(context, root) {

    /**
     * Each subtype carries the new checked state of exactly one switch.
     * BillingUnavailableOverrideUpdated names it shouldForce but receives the same isChecked
     * value.
     */
    sealed class Event: ViewDelegateEvent {
        data class CelebrationDebugUpdated(val isEnabled: Boolean) : Event()
        data class ResubAnniversaryUpdated(val isEnabled: Boolean) : Event()
        data class HypeTrainDebugUpdated(val isEnabled: Boolean) : Event()
        data class DebugSubscriptionApiUpdated(val isEnabled: Boolean) : Event()
        data class DebugBillingClientUpdated(val isEnabled: Boolean) : Event()
        data class DebugPurchaseApiUpdated(val isEnabled: Boolean) : Event()
        data class BillingUnavailableOverrideUpdated(val shouldForce: Boolean) : Event()
        data class CreatorGoalsDebugUpdated(val isEnabled: Boolean) : Event()
        data class TheatreOverlaySubscribeButtonDebugUpdated(val isEnabled: Boolean) : Event()
        data class DemoPortalEntrypointUpdated(val isEnabled: Boolean) : Event()
        data class DebugPaidPinnedChatUpdate(val isEnabled: Boolean) : Event()
        data class DebugPinnedCheersUpdate(val isEnabled: Boolean) : Event()
    }

    /**
     * Each lookup runs once, when the delegate is built, against the root view given to the
     * primary constructor.
     */
    private val celebrationsDebugSwitch = findView<SwitchCompat>(R.id.celebrations_switch)
    private val resubAnniversarySwitch = findView<SwitchCompat>(R.id.resub_anniversary_switch)
    private val hypeTrainDebugSwitch = findView<SwitchCompat>(R.id.hype_train_switch)
    private val debugSubscriptionApiSwitch = findView<SwitchCompat>(R.id.debug_subscription_api_switch)
    private val debugBillingClientSwitch = findView<SwitchCompat>(R.id.debug_billing_client_switch)
    private val debugPurchaseApiSwitch = findView<SwitchCompat>(R.id.debug_purchase_api_switch)
    private val forceBillingUnavailableDialogSwitch = findView<SwitchCompat>(R.id.billing_unavailable_dialog_override_switch)
    private val creatorGoalsDebugSwitch = findView<SwitchCompat>(R.id.creator_goals_switch)
    private val theatreOverlaySubscribeButtonDebugSwitch = findView<SwitchCompat>(R.id.theatre_overlay_subscribe_button_switch)
    private val demoPortalDebugSwitch = findView<SwitchCompat>(R.id.demo_portal_switch)

    private val debugPaidPinnedChatSwitch = findView<SwitchCompat>(R.id.paid_pinned_chat_use_debug_switch)
    private val debugPinnedCheersSwitch = findView<SwitchCompat>(R.id.pinned_cheers_use_debug_switch)

    /**
     * Wires one listener per switch. The order here does not matter, because each switch maps only
     * to its own Event type.
     */
    init {
        celebrationsDebugSwitch.pushAsEvent { isEnabled -> Event.CelebrationDebugUpdated(isEnabled) }
        resubAnniversarySwitch.pushAsEvent { isEnabled -> Event.ResubAnniversaryUpdated(isEnabled) }
        hypeTrainDebugSwitch.pushAsEvent { isEnabled -> Event.HypeTrainDebugUpdated(isEnabled) }
        debugSubscriptionApiSwitch.pushAsEvent { isEnabled -> Event.DebugSubscriptionApiUpdated(isEnabled) }
        debugBillingClientSwitch.pushAsEvent { isEnabled -> Event.DebugBillingClientUpdated(isEnabled) }
        debugPurchaseApiSwitch.pushAsEvent { isEnabled -> Event.DebugPurchaseApiUpdated(isEnabled) }
        forceBillingUnavailableDialogSwitch.pushAsEvent { isEnabled -> Event.BillingUnavailableOverrideUpdated(isEnabled) }
        creatorGoalsDebugSwitch.pushAsEvent { isEnabled -> Event.CreatorGoalsDebugUpdated(isEnabled) }
        theatreOverlaySubscribeButtonDebugSwitch.pushAsEvent { isEnabled -> Event.TheatreOverlaySubscribeButtonDebugUpdated(isEnabled) }
        demoPortalDebugSwitch.pushAsEvent { isEnabled -> Event.DemoPortalEntrypointUpdated(isEnabled) }
        debugPaidPinnedChatSwitch.pushAsEvent { isEnabled -> Event.DebugPaidPinnedChatUpdate(isEnabled) }
        debugPinnedCheersSwitch.pushAsEvent { isEnabled -> Event.DebugPinnedCheersUpdate(isEnabled) }
    }

    /**
     * Inflates without attaching, so a non-null group supplies the layout params, then adds the
     * view to group directly. With a null group the view is inflated but left unattached.
     */
    constructor(layoutInflater: LayoutInflater, group: ViewGroup?) : this(
        layoutInflater.context,
        layoutInflater.inflate(R.layout.commerce_debug_view, group, false).also { view ->
            group?.addView(view)
        }
    )

    /**
     * Installs a checked-change listener that replaces any earlier one on this switch, so calling
     * this twice on the same switch keeps only the last mapper. The listener fires on any change
     * of the checked state, including changes made in code.
     */
    private fun SwitchCompat.pushAsEvent(getEventFromBoolean: (Boolean) -> Event) {
        this.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(getEventFromBoolean(isChecked))
        }
    }

    /**
     * Writes every State flag to its switch. The listeners from init stay attached, so a flag that
     * differs from the switch's current state also fires its listener and pushes the matching
     * Event. For example, a State with isHypeTrainDebugEnabled true over an unchecked switch emits
     * HypeTrainDebugUpdated(true). A flag equal to the current state fires nothing.
     */
    override fun render(state: CommerceDebugPresenter.State) {
        celebrationsDebugSwitch.isChecked = state.isCelebrationsDebugEnabled
        resubAnniversarySwitch.isChecked = state.isFakeResubAnniversaryEnabled
        hypeTrainDebugSwitch.isChecked = state.isHypeTrainDebugEnabled
        debugSubscriptionApiSwitch.isChecked = state.isDebugSubscriptionApiEnabled
        debugBillingClientSwitch.isChecked = state.isDebugBillingClientEnabled
        debugPurchaseApiSwitch.isChecked = state.isDebugPurchaseApiEnabled
        // The billing override switch reads shouldForceBillingUnavailableDialog rather than an
        // isEnabled flag, matching the shouldForce field of its Event.
        forceBillingUnavailableDialogSwitch.isChecked = state.shouldForceBillingUnavailableDialog
        creatorGoalsDebugSwitch.isChecked = state.isCreatorGoalsDebugEnabled
        theatreOverlaySubscribeButtonDebugSwitch.isChecked = state.isTheatreOverlaySubscribeButtonDebugEnabled
        demoPortalDebugSwitch.isChecked = state.isDemoPortalEntrypointEnabled
        debugPaidPinnedChatSwitch.isChecked = state.isDebugPaidPinnedChatEnabled
        debugPinnedCheersSwitch.isChecked = state.isDebugPinnedCheersEnabled
    }
}
