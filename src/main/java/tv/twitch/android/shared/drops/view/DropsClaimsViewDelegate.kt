/*
 * Shows a drop claim prompt, or the result of a claim, inside a snackbar whose content is this
 * delegate's inflated layout. render sends each state to a handler that rewrites the title,
 * description and action views and their click listeners. show builds the snackbar the first time,
 * or re-shows it if it is not showing. hide dismisses the snackbar and clears the reference, so
 * the next show builds a new one. Clicks push events to listeners and dismiss the snackbar, and
 * every dismissal pushes SnackbarDismissed.
 */
package tv.twitch.android.shared.drops.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.drops.R
import tv.twitch.android.shared.drops.model.DropsClaim
import tv.twitch.android.shared.ui.elements.snackbar.CustomizableSnackBar
import tv.twitch.android.shared.ui.elements.snackbar.SimpleContentViewCallback
import tv.twitch.android.util.ToastUtil

/**
 * The layout is inflated without a parent; parent is used only as the anchor passed to
 * CustomizableSnackBar.make.
 */
class DropsClaimsViewDelegate(
    context: Context,
    private val parent: View,
) : RxViewDelegate<DropsClaimsViewDelegate.State, DropsClaimsViewDelegate.Event>(View.inflate(context, R.layout.drop_claim_confirm_wrapper, null)), SimpleContentViewCallback {

    private val titleText: TextView = findView(R.id.title)
    private val descriptionText: TextView = findView(R.id.description)
    private val actionText: TextView = findView(R.id.view_button)
    private val actionIcon: ImageView = findView(R.id.action_icon)
    private val container: ViewGroup = findView(R.id.drops_container)

    companion object {
        // Ten seconds, which is 10000 ms; it is narrowed to Int when handed to make.
        private val snackBarDuration = TimeUnit.SECONDS.toMillis(10)
    }

    sealed class Event : ViewDelegateEvent {
        object InventoryClick : Event()
        data class ClaimSelected(val state: DropsClaim) : Event()
        object SnackbarDismissed : Event()
    }

    sealed class State : ViewDelegateState {
        object Hidden : State()
        data class ClaimAvailable(val dropsClaim: DropsClaim) : State()
        data class ClaimedFromInventory(val isUserAccountConnected: Boolean) : State()
        data class ClaimedExternal(val isUserAccountConnected: Boolean) : State()
        object ClaimFailure : State()
    }

    /**
     * Stays null until the first showSnackBar call, and hide sets it back to null.
     */
    private var snackBar: CustomizableSnackBar? = null

    init {
        // A tap anywhere in the container asks for the inventory, whatever state is rendered.
        container.setOnClickListener {
            pushEvent(Event.InventoryClick)
            snackBar?.dismiss()
        }
    }

    private fun onClaimAvailable(dropsClaim: DropsClaim) {
        actionText.visibility = View.VISIBLE
        descriptionText.visibility = View.VISIBLE
        actionIcon.visibility = View.GONE

        // The listener captures this dropsClaim, and a later render replaces it, so the click
        // always sends the latest claim.
        actionText.setOnClickListener {
            pushEvent(Event.ClaimSelected(dropsClaim))
            snackBar?.dismiss()
        }
        actionText.text = context.getString(string.claim_button_label)
        titleText.text = context.getString(string.you_earned_drop)
        descriptionText.text = context.getString(string.claim_or_go_to_inventory)
    }

    /**
     * The views are left as they are; the snackbar closes and a toast reports the failure instead.
     */
    private fun onClaimError() {
        snackBar?.dismiss()
        ToastUtil.create(context).showToast(string.claim_failed_toast_message)
    }

    private fun onClaimedExternal(isUserAccountConnected: Boolean) {
        actionText.visibility = View.VISIBLE
        descriptionText.visibility = View.VISIBLE
        actionIcon.visibility = View.GONE

        actionText.setOnClickListener {
            pushEvent(Event.InventoryClick)
            snackBar?.dismiss()
        }
        actionText.text = context.getString(string.view)
        titleText.text = context.getString(string.claimed_confirmation_title)
        if (isUserAccountConnected) {
            descriptionText.text = context.getString(string.new_drop_in_inventory)
        } else {
            descriptionText.text = context.getString(string.navigate_to_inventory_need_connection)
        }
    }

    private fun onClaimedInternal(isUserAccountConnected: Boolean) {
        // The hidden action text cannot be tapped, so any listener set on it by an earlier state
        // has no effect here.
        actionText.visibility = View.GONE
        actionIcon.visibility = View.VISIBLE
        actionIcon.setOnClickListener {
            snackBar?.dismiss()
        }
        titleText.text = context.getString(string.drop_claim_success)
        // A connected account needs no explainer, so only the title stays visible.
        if (isUserAccountConnected) {
            descriptionText.visibility = View.GONE
        } else {
            descriptionText.visibility = View.VISIBLE
            descriptionText.text = context.getString(string.drop_claimed_connect_explainer)
        }
    }

    private fun showSnackBar() {
        // A snackbar that is already shown is left alone. One that was dismissed but not cleared
        // by hide is shown again as the same instance, with its callback still attached.
        if (snackBar == null) {
            snackBar = CustomizableSnackBar.make(parent, contentView, this, snackBarDuration.toInt())
                .apply {
                    addCallback(object : BaseTransientBottomBar.BaseCallback<CustomizableSnackBar>() {
                        override fun onDismissed(transientBottomBar: CustomizableSnackBar, event: Int) {
                            // Fires on every dismissal, including timeout, swipe and the dismiss
                            // calls in this class such as in hide. The event code is ignored.
                            pushEvent(Event.SnackbarDismissed)
                        }
                    })
                    show()
                }
        } else if (snackBar?.isShown != true) {
            snackBar?.show()
        }
    }

    override val views: List<View>
        get() = listOf(titleText, descriptionText, actionText)

    override fun hide() {
        super.hide()
        snackBar?.dismiss()
        snackBar = null
    }

    override fun show() {
        // The delegate's own show runs before the snackbar is built or re-shown.
        super.show()
        showSnackBar()
    }

    override fun render(state: State) {
        when (state) {
            is State.Hidden -> {}
            is State.ClaimAvailable -> onClaimAvailable(state.dropsClaim)
            is State.ClaimedExternal -> onClaimedExternal(state.isUserAccountConnected)
            is State.ClaimedFromInventory -> onClaimedInternal(state.isUserAccountConnected)
            is State.ClaimFailure -> onClaimError()
        }
    }
}
