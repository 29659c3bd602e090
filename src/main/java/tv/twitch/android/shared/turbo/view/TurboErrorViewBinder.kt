/*
 * Fills the shared Turbo error layout from the presenter's error or ineligibility state and
 * returns its root view. Both public bind overloads map their state onto one private bind. That
 * method sets the title, an optional hint, the icon and a button that pushes a chosen event to the
 * presenter's dispatcher. The close icon always dispatches CloseButtonClicked, and
 * setupDialogOrFullPage hides it when the screen is shown as a full page.
 */
package tv.twitch.android.shared.turbo.view

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.turbo.TurboSubscriptionPresenter
import tv.twitch.android.shared.turbo.databinding.TurboErrorViewBinding

class TurboErrorViewBinder(
    private val viewBinding: TurboErrorViewBinding,
    private val eventDispatcher: EventDispatcher<TurboSubscriptionPresenter.Event.View>
) {
    /**
     * This only hides the icon; passing true later does not show it again, so call it with the
     * final mode.
     */
    fun setupDialogOrFullPage(isDialogView: Boolean) {
        with(viewBinding) {
            if (!isDialogView) {
                this.turboCloseIcon.isGone = true
            }
        }
    }

    /**
     * The listener is set once at construction, so the close icon works for every state bound
     * later without being set again.
     */
    init {
        viewBinding.turboCloseIcon.setOnClickListener {
            eventDispatcher.pushEvent(TurboSubscriptionPresenter.Event.View.CloseButtonClicked)
        }
    }

    /**
     * For a generic failure, the button asks the presenter to retry.
     */
    fun bind(state: TurboSubscriptionPresenter.State.Error): View {
        bind(
            titleRes = R.string.generic_something_went_wrong,
            retryHintRes = R.string.try_refresh,
            iconRes = tv.twitch.android.core.resources.R.drawable.spot_phone_upset,
            buttonRes = R.string.retry,
            event = TurboSubscriptionPresenter.Event.View.ErrorRetryButtonClicked,
            isDialogView = state.isDialogView
        )
        return viewBinding.root
    }

    /**
     * The title and description come from the ineligibility reason, and the button only closes the
     * screen.
     */
    fun bind(state: TurboSubscriptionPresenter.State.Ineligible): View {
        bind(
            titleRes = state.reason.errorTitleStringRes,
            retryHintRes = state.reason.errorDescriptionStringRes,
            iconRes = tv.twitch.android.core.resources.R.drawable.glow_turbo,
            buttonRes = R.string.close,
            event = TurboSubscriptionPresenter.Event.View.CloseButtonClicked,
            isDialogView = state.isDialogView
        )
        return viewBinding.root
    }

    private fun bind(
        @StringRes titleRes: Int,
        @StringRes retryHintRes: Int?,
        @DrawableRes iconRes: Int,
        @StringRes buttonRes: Int,
        event: TurboSubscriptionPresenter.Event.View,
        isDialogView: Boolean
    ) {
        with(viewBinding) {
            errorTitle.text = root.context.getString(titleRes)
            with(errorRetryText) {
                // A null hint hides the text view, so text from an earlier bind does not stay
                // visible.
                retryHintRes?.let {
                    text = root.context.getString(it)
                    this.isVisible = true
                } ?: kotlin.run {
                    this.isGone = true
                }
            }
            errorIcon.setImageResource(iconRes)
            with(errorRetryButton) {
                text = context.getString(buttonRes)
                // Each bind replaces the listener, so a tap sends only the event from the most
                // recent bind.
                setOnClickListener {
                    eventDispatcher.pushEvent(event)
                }
            }
        }
    }

}
