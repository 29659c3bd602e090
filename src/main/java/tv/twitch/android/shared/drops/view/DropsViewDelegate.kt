/*
 * Renders one event-based drop banner from presenter state, switching its title, description,
 * claim button, dismiss button and countdown bar according to the DropItemChange it receives.
 * render either hides the view or passes the presentation to bindPresentation, which first resets
 * every control and cancels any running timer, then applies the setup for that change. Claimable,
 * no-new-available and claiming changes start a CountDownTimer whose ticks drive the progress bar;
 * when it finishes the banner asks to be dismissed, except while claiming. User actions and timer
 * expiry reach the presenter only as DropItemViewEvent values pushed through pushEvent, and claim
 * results appear as snackbars.
 */
package tv.twitch.android.shared.drops.view

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlin.math.max
import kotlin.math.min
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.drops.R
import tv.twitch.android.shared.drops.model.DropItemViewEvent
import tv.twitch.android.shared.drops.model.DropPresentation
import tv.twitch.android.shared.drops.pub.models.DropItemChange
import tv.twitch.android.shared.drops.pub.models.DropObject
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.snackbar.CustomizableSnackBar
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class DropsViewDelegate(context: Context, layoutInflater: LayoutInflater = LayoutInflater.from(context)) :
    RxViewDelegate<DropsPresenter.State, DropItemViewEvent>(
        context,
        layoutInflater.inflate(R.layout.drops_view_delegate, null, false)
    ) {
    companion object {
        /**
         * Tick period in milliseconds, so the progress bar updates about 25 times a second.
         */
        private const val TIMER_TICK_INTERVAL = 40L
    }

    /**
     * Holds the single running countdown so resetViews and onInActive can cancel it; startTimeout
     * replaces it each time.
     */
    private var timeoutTimer: CountDownTimer? = null

    private val dropImageView: NetworkImageWidget = findView(R.id.drops_thumbnail)
    private val dropTitleView: TextView = findView(R.id.drops_title)
    private val dropDescriptionView: TextView = findView(R.id.drops_description)

    private val claimButton: TextView = findView(R.id.claim_button)
    private val claimButtonSpinner: ProgressBar = findView(R.id.claim_button_spinner)

    private val dismissButton: ImageView = findView(R.id.dismiss_button)
    internal val timeoutProgressbar: ProgressBar = contentView.findViewById(R.id.timeout_progress_bar)

    /**
     * Set to true only in a timer's onFinish and cleared by resetViews, startTimeout and
     * onInActive, so it tells the next bind whether the previous countdown ran out.
     */
    internal var isTimerStopped = false
    private val container: ViewGroup = contentView.findViewById(R.id.drops_container)
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    init {
        // Taps anywhere on the banner are reported separately from the claim and dismiss buttons.
        container.setOnClickListener { pushEvent(DropItemViewEvent.BannerClicked) }
    }

    private fun bindPresentation(presentation: DropPresentation, broadcasterName: String, isInCompact: Boolean) {
        // Read before resetViews clears the flag; otherwise a claim failure could never see that
        // the previous timer had expired.
        val isReSubmittingClaim = isTimerStopped
        // Resetting first hides every optional control and cancels the old timer, so each handler
        // below only shows what it needs.
        resetViews(presentation.change)
        dropImageView.setImageURL(presentation.dropObject.imageUrl)

        when (presentation.change) {
            is DropItemChange.Available -> onDropAvailable(presentation.dropObject, broadcasterName)
            is DropItemChange.Claimable -> onDropClaimable(presentation.change)
            is DropItemChange.Claiming -> onDropClaiming(presentation.change)
            is DropItemChange.Claimed -> onDropClaimed(presentation.change)
            is DropItemChange.ClaimFailed -> onDropClaimFailed(presentation.change, isReSubmittingClaim)
            is DropItemChange.NoNewAvailable -> onDropNoNewAvailable(presentation.change)
            is DropItemChange.Dismissed -> error("Unexpected dismiss state in view delegate")
        }

        // Runs last so it overrides the title, description and dismiss button set by the handlers.
        if (isInCompact) {
            updateViewsForCompact()
        }
    }

    /**
     * With exactly one event-based drop, the description names its mission in bold through the
     * annotated string; with zero or several drops it uses the multi-drop text with only the
     * broadcaster name.
     */
    private fun getDescription(dropObject: DropObject, broadcasterName: String): CharSequence = if (dropObject.eventBasedDropModels.size == 1) {
        annotationSpanHelper.createAnnotatedSpannable(
            string.drop_available_description,
            mapOf("mission-name" to AnnotationSpanArgType.Bold),
            broadcasterName,
            dropObject.eventBasedDropModels.first().missionName
        )
    } else {
        context.getString(string.drop_available_description_multi, broadcasterName)
    }

    /**
     * forceDismiss is true only for a dismiss-button tap; expiry and the claimed path use false.
     */
    private fun onDismiss(change: DropItemChange, forceDismiss: Boolean = false) {
        pushEvent(DropItemViewEvent.Dismiss(change, forceDismiss))
    }

    private fun onDropAvailable(dropObject: DropObject, broadcasterName: String) {
        dismissButton.isVisible = true
        dropTitleView.setText(string.drop_available_title)
        dropDescriptionView.text = getDescription(dropObject, broadcasterName)
    }

    /**
     * Shows an indefinite reminder snackbar, then at once asks the presenter to return to the
     * claimable state carried by the failure.
     */
    private fun onDropClaimFailed(failed: DropItemChange.ClaimFailed, isReSubmittingClaim: Boolean) {
        val reminderToast = DropClaimFailedReminder(context)

        val reminderSnackbar = CustomizableSnackBar.make(
            contentView,
            reminderToast,
            reminderToast,
            BaseTransientBottomBar.LENGTH_INDEFINITE
        )

        // When the previous timer had already expired, the plain failure message is shown;
        // otherwise the retry wording is shown.
        reminderToast.setText(
            when (isReSubmittingClaim) {
                true -> string.claim_failed_toast_message
                else -> string.claim_failed_retry_toast_message
            }
        )
        // The snackbar is indefinite, so this action is the only place here that closes it, and it
        // also reports the error as dismissed.
        reminderToast.setActionClickListener {
            reminderSnackbar.dismiss()
            pushEvent(DropItemViewEvent.DismissError(failed))
        }
        reminderSnackbar.show()
        // The banner re-renders as claimable while the reminder snackbar stays on screen.
        pushEvent(DropItemViewEvent.ResumeClaimable(failed.claimState))
    }

    private fun onDropClaimable(claimable: DropItemChange.Claimable) {
        // The claim UI appears only while the expiration is still in the future; otherwise the
        // item is dismissed unseen.
        runIfTimeEnough(claimable.expirationTimeStamp, claimable.receiptTimeStamp, claimable) {
            claimButton.isVisible = true
            claimButton.setText(string.claim_button_label)
            dropTitleView.setText(string.drop_mission_completed_title)
            dropDescriptionView.setText(string.drop_ready_to_be_claimed_description)
            claimButton.setOnClickListener {
                // Whole seconds since receipt, truncated; for example, a receipt 10,500 ms before
                // the tap gives 10.
                val timeToClaim = ((System.currentTimeMillis() - claimable.receiptTimeStamp) / 1000).toInt()
                pushEvent(DropItemViewEvent.Claim(claimable, timeToClaim))
            }
        }
    }

    private fun onDropClaimed(claimed: DropItemChange.Claimed) {
        val confirmationToast = DropClaimedConfirmation(context)

        // The confirmation hides itself after 5000 ms.
        val confirmationSnackbar = CustomizableSnackBar.make(
            contentView,
            confirmationToast,
            confirmationToast,
            5000
        )

        confirmationToast.setDescription(
            when (claimed.isUserAccountConnected) {
                true -> string.new_drop_in_inventory
                false -> string.navigate_to_inventory_need_connection
            }
        )
        confirmationToast.setOnViewClickedListener {
            confirmationSnackbar.dismiss()
            pushEvent(DropItemViewEvent.ViewClaimedDrop(claimed))
        }
        confirmationSnackbar.show()
        // The banner is dismissed as soon as the confirmation shows, and the snackbar's click
        // still pushes ViewClaimedDrop.
        onDismiss(claimed)
    }

    private fun onDropClaiming(claiming: DropItemChange.Claiming) {
        claimButton.isVisible = true
        claimButton.setText(string.claim_button_label)
        dropTitleView.setText(string.drop_mission_completed_title)
        dropDescriptionView.setText(string.drop_ready_to_be_claimed_description)
        // The label is made fully transparent rather than removed, so the spinner shows where the
        // text was.
        claimButton.isEnabled = false
        claimButton.setTextColor(claimButton.textColors.withAlpha(0))
        claimButtonSpinner.isVisible = true
        // Remaining time is clamped at zero once expired, while the bar's max spans the whole
        // receipt-to-expiration window; onFinish pushes no dismiss for Claiming, so the spinner
        // stays until a new state arrives.
        startTimeout(
            change = claiming,
            timeoutLength = max(
                0L,
                claiming.claimingState.expirationTimeStamp - System.currentTimeMillis()
            ),
            total = claiming.claimingState.expirationTimeStamp - claiming.claimingState.receiptTimeStamp
        )
    }

    private fun onDropNoNewAvailable(available: DropItemChange.NoNewAvailable) {
        runIfTimeEnough(available.expirationTimeStamp, available.receiptTimeStamp, available) {
            dismissButton.isVisible = true
            dropTitleView.setText(string.drop_mission_completed_title)
            dropDescriptionView.setText(string.no_new_drops_available)
        }
    }

    /**
     * The dismiss listener captures this change, so a forced dismiss reports the item being bound
     * now.
     */
    private fun resetViews(change: DropItemChange) {
        timeoutTimer?.cancel()
        isTimerStopped = false
        timeoutProgressbar.isGone = true
        claimButton.isGone = true
        dismissButton.isGone = true
        claimButtonSpinner.isGone = true
        dropImageView.isVisible = true
        dropTitleView.isVisible = true
        dropDescriptionView.isVisible = true

        claimButton.isEnabled = true
        // Restores full text opacity after the claiming state faded it to zero.
        claimButton.setTextColor(claimButton.textColors.withAlpha(255))
        claimButton.setOnClickListener(null)
        dismissButton.setOnClickListener { onDismiss(change, true) }
    }

    /**
     * Example: expiration 30,000 ms from now and receipt 60,000 ms ago gives onEnough, a 30,000 ms
     * timer and a bar max of 90,000.
     */
    private fun runIfTimeEnough(expirationTimeStamp: Long, receiptTimeStamp: Long, change: DropItemChange, onEnough: () -> Unit) {
        val timeout = expirationTimeStamp - System.currentTimeMillis()
        if (timeout > 0L) {
            onEnough()
            startTimeout(change, timeout, expirationTimeStamp - receiptTimeStamp)
        } else {
            onDismiss(change)
        }
    }

    private fun startTimeout(change: DropItemChange, timeoutLength: Long, total: Long) {
        // Clamped so the conversion to Int fits the ProgressBar max.
        val totalMax = min(total, Integer.MAX_VALUE.toLong())
        timeoutProgressbar.max = totalMax.toInt()
        timeoutTimer = object : CountDownTimer(timeoutLength, TIMER_TICK_INTERVAL) {
            // progress is the milliseconds remaining, so the bar shows the remaining share; for
            // example, 30,000 of a 90,000 max is one third full.
            override fun onTick(progress: Long) = timeoutProgressbar.setProgress(progress.toInt())
            override fun onFinish() {
                // Records expiry for the next bindPresentation before any dismiss is pushed.
                isTimerStopped = true
                if (change !is DropItemChange.Claiming) {
                    onDismiss(change)
                }
            }
        }
        timeoutProgressbar.isVisible = true
        timeoutTimer?.start()
        isTimerStopped = false
    }

    /**
     * Hides the description and dismiss button and replaces the title with the generic drops
     * label.
     */
    private fun updateViewsForCompact() {
        dropDescriptionView.isGone = true
        dropTitleView.text = context.getString(string.twitch_drops)
        dismissButton.isGone = true
    }

    /**
     * Cancels the countdown, so no onFinish dismissal fires while the banner is inactive.
     */
    fun onInActive() {
        this.timeoutTimer?.cancel()
        isTimerStopped = false
    }

    override fun render(state: DropsPresenter.State) {
        when (state) {
            is DropsPresenter.State.Visible -> {
                // Re-shown on each Visible state because Hidden leaves the content view gone.
                contentView.isVisible = true
                bindPresentation(state.dropPresentation, state.broadcasterName, state.isCompact)
            }
            is DropsPresenter.State.Hidden -> contentView.isGone = true
        }
    }
}
