/*
 * Mirrors twelve commerce debug flags from CommerceDebugSharedPreferenceFile into a view and
 * writes toggles back to that file. On construction it reads every flag once into a State and
 * pushes it. attach then subscribes to the view delegate's events and maps each event type to one
 * preference setter. Nothing pushes a new State after a toggle, so the pushed State stays the
 * snapshot taken at construction while the preference file holds the latest values.
 */
package tv.twitch.android.shared.commerce.debug

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class CommerceDebugPresenter @Inject constructor(
    private val debugPrefs: CommerceDebugSharedPreferenceFile
) : RxPresenter<CommerceDebugPresenter.State, CommerceDebugViewDelegate>() {

    /**
     * Immutable snapshot of the twelve flags. Because it implements both PresenterState and
     * ViewDelegateState, one type serves as the presenter's state and the view delegate's state.
     */
    class State(
        val isCelebrationsDebugEnabled: Boolean,
        val isFakeResubAnniversaryEnabled: Boolean,
        val isHypeTrainDebugEnabled: Boolean,
        val isDebugSubscriptionApiEnabled: Boolean,
        val isDebugBillingClientEnabled: Boolean,
        val isDebugPurchaseApiEnabled: Boolean,
        val shouldForceBillingUnavailableDialog: Boolean,
        val isCreatorGoalsDebugEnabled: Boolean,
        val isTheatreOverlaySubscribeButtonDebugEnabled: Boolean,
        val isDemoPortalEntrypointEnabled: Boolean,
        val isDebugPaidPinnedChatEnabled: Boolean,
        val isDebugPinnedCheersEnabled: Boolean
    ) : PresenterState, ViewDelegateState {

        /**
         * Compares the flags one by one in declared order and returns false at the first mismatch.
         * The identity check skips comparing an instance with itself. equals and hashCode use the
         * same twelve fields, so equal states always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is State) {
                return false
            }
            val state = other
            if (isCelebrationsDebugEnabled != state.isCelebrationsDebugEnabled) {
                return false
            }
            if (isFakeResubAnniversaryEnabled != state.isFakeResubAnniversaryEnabled) {
                return false
            }
            if (isHypeTrainDebugEnabled != state.isHypeTrainDebugEnabled) {
                return false
            }
            if (isDebugSubscriptionApiEnabled != state.isDebugSubscriptionApiEnabled) {
                return false
            }
            if (isDebugBillingClientEnabled != state.isDebugBillingClientEnabled) {
                return false
            }
            if (isDebugPurchaseApiEnabled != state.isDebugPurchaseApiEnabled) {
                return false
            }
            if (shouldForceBillingUnavailableDialog != state.shouldForceBillingUnavailableDialog) {
                return false
            }
            if (isCreatorGoalsDebugEnabled != state.isCreatorGoalsDebugEnabled) {
                return false
            }
            if (isTheatreOverlaySubscribeButtonDebugEnabled != state.isTheatreOverlaySubscribeButtonDebugEnabled) {
                return false
            }
            if (isDemoPortalEntrypointEnabled != state.isDemoPortalEntrypointEnabled) {
                return false
            }
            if (isDebugPaidPinnedChatEnabled != state.isDebugPaidPinnedChatEnabled) {
                return false
            }
            return isDebugPinnedCheersEnabled == state.isDebugPinnedCheersEnabled
        }

        override fun hashCode(): Int {
            // Combines the flags in declared order with a multiplier of 31; Boolean.hashCode is
            // 1231 for true and 1237 for false. For example, if the first flag is true and the
            // second false, the value is 1231, then 31 * 1231 + 1237 = 39398. Int overflow on
            // later steps simply wraps.
            var result = isCelebrationsDebugEnabled.hashCode()
            result = 31 * result + isFakeResubAnniversaryEnabled.hashCode()
            result = 31 * result + isHypeTrainDebugEnabled.hashCode()
            result = 31 * result + isDebugSubscriptionApiEnabled.hashCode()
            result = 31 * result + isDebugBillingClientEnabled.hashCode()
            result = 31 * result + isDebugPurchaseApiEnabled.hashCode()
            result = 31 * result + shouldForceBillingUnavailableDialog.hashCode()
            result = 31 * result + isCreatorGoalsDebugEnabled.hashCode()
            result = 31 * result + isTheatreOverlaySubscribeButtonDebugEnabled.hashCode()
            result = 31 * result + isDemoPortalEntrypointEnabled.hashCode()
            result = 31 * result + isDebugPaidPinnedChatEnabled.hashCode()
            result = 31 * result + isDebugPinnedCheersEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            // Prints every flag by its property name, for example
            // "State(isCelebrationsDebugEnabled=true, ...)".
            return "State(isCelebrationsDebugEnabled=" + isCelebrationsDebugEnabled + ", isFakeResubAnniversaryEnabled=" + isFakeResubAnniversaryEnabled + ", isHypeTrainDebugEnabled=" + isHypeTrainDebugEnabled + ", isDebugSubscriptionApiEnabled=" + isDebugSubscriptionApiEnabled + ", isDebugBillingClientEnabled=" + isDebugBillingClientEnabled + ", isDebugPurchaseApiEnabled=" + isDebugPurchaseApiEnabled + ", shouldForceBillingUnavailableDialog=" + shouldForceBillingUnavailableDialog + ", isCreatorGoalsDebugEnabled=" + isCreatorGoalsDebugEnabled + ", isTheatreOverlaySubscribeButtonDebugEnabled=" + isTheatreOverlaySubscribeButtonDebugEnabled + ", isDemoPortalEntrypointEnabled=" + isDemoPortalEntrypointEnabled + ", isDebugPaidPinnedChatEnabled=" + isDebugPaidPinnedChatEnabled + ", isDebugPinnedCheersEnabled=" + isDebugPinnedCheersEnabled + ")"
        }
    }

    init {
        // Called before the initial pushState below, so the rendering hook is in place when the
        // first State is emitted.
        renderViewOnStateChange()

        // The initial state is read from the preference file once, here; later writes in attach do
        // not update it. Some names differ between the two types: isCelebrationsDebugEnabled comes
        // from isCelebrationDebugEnabled, and isFakeResubAnniversaryEnabled from
        // isDebugResubAnniversaryEnabled.
        State(
            isCelebrationsDebugEnabled = debugPrefs.isCelebrationDebugEnabled,
            isFakeResubAnniversaryEnabled = debugPrefs.isDebugResubAnniversaryEnabled,
            isHypeTrainDebugEnabled = debugPrefs.isHypeTrainDebugEnabled,
            isDebugSubscriptionApiEnabled = debugPrefs.isDebugSubscriptionApiEnabled,
            isDebugBillingClientEnabled = debugPrefs.isDebugBillingClientEnabled,
            isDebugPurchaseApiEnabled = debugPrefs.isDebugPurchaseApiEnabled,
            shouldForceBillingUnavailableDialog = debugPrefs.shouldForceBillingUnavailableDialog,
            isCreatorGoalsDebugEnabled = debugPrefs.isCreatorGoalsDebugEnabled,
            isTheatreOverlaySubscribeButtonDebugEnabled = debugPrefs.isTheatreOverlaySubscribeButtonDebugEnabled,
            isDemoPortalEntrypointEnabled = debugPrefs.isDemoPortalEntrypointEnabled,
            isDebugPaidPinnedChatEnabled = debugPrefs.isDebugPaidPinnedChatEnabled,
            isDebugPinnedCheersEnabled = debugPrefs.isDebugPinnedCheersEnabled
        ).let { pushState(it) }
    }

    /**
     * The fragment creates a new delegate in every onCreateView, so this can run more than once,
     * each time subscribing to the newly attached delegate's events.
     */
    override fun attach(viewDelegate: CommerceDebugViewDelegate) {
        super.attach(viewDelegate)

        // Each branch writes exactly one preference with the boolean carried by the event, so
        // every toggle is saved immediately, without building or pushing a new State.
        directSubscribe(viewDelegate.eventObserver()) { event ->
                when (event) {
                    is CommerceDebugViewDelegate.Event.CelebrationDebugUpdated -> {
                        debugPrefs.isCelebrationDebugEnabled = event.isEnabled
                    }
                    is CommerceDebugViewDelegate.Event.ResubAnniversaryUpdated -> {
                        debugPrefs.isDebugResubAnniversaryEnabled = event.isEnabled
                    }
                    is CommerceDebugViewDelegate.Event.HypeTrainDebugUpdated -> {
                        debugPrefs.isHypeTrainDebugEnabled = event.isEnabled
                    }
                    is CommerceDebugViewDelegate.Event.DebugSubscriptionApiUpdated -> {
                        debugPrefs.isDebugSubscriptionApiEnabled = event.isEnabled
                    }
                    is CommerceDebugViewDelegate.Event.DebugBillingClientUpdated -> {
                        debugPrefs.isDebugBillingClientEnabled = event.isEnabled
                    }
                    is CommerceDebugViewDelegate.Event.DebugPurchaseApiUpdated -> {
                        debugPrefs.isDebugPurchaseApiEnabled = event.isEnabled
                    }
                    is CommerceDebugViewDelegate.Event.BillingUnavailableOverrideUpdated -> {
                        // This event carries shouldForce rather than isEnabled, and that value is
                        // stored as shouldForceBillingUnavailableDialog.
                        debugPrefs.shouldForceBillingUnavailableDialog = event.shouldForce
                    }
                    is CommerceDebugViewDelegate.Event.CreatorGoalsDebugUpdated -> {
                        debugPrefs.isCreatorGoalsDebugEnabled = event.isEnabled
                    }
                    is CommerceDebugViewDelegate.Event.TheatreOverlaySubscribeButtonDebugUpdated -> {
                        debugPrefs.isTheatreOverlaySubscribeButtonDebugEnabled = event.isEnabled
                    }
                    is CommerceDebugViewDelegate.Event.DemoPortalEntrypointUpdated -> {
                        debugPrefs.isDemoPortalEntrypointEnabled = event.isEnabled
                    }
                    is CommerceDebugViewDelegate.Event.DebugPaidPinnedChatUpdate -> {
                        debugPrefs.isDebugPaidPinnedChatEnabled = event.isEnabled
                    }
                    is CommerceDebugViewDelegate.Event.DebugPinnedCheersUpdate -> {
                        debugPrefs.isDebugPinnedCheersEnabled = event.isEnabled
                    }
                }
            }
    }
}
