/*
 * Renders the subscribed Turbo screen from presenter state and returns its root view. bind chooses
 * the status text and the cancel control from the subscription's view state and formats dates with
 * the device's long date format. For a renewing subscription it calls renderCancelButton, which
 * either offers cancellation in the app or explains where to cancel on another platform. Button
 * taps are passed to the presenter's dispatcher as view events. The close icon is wired once in
 * init and hidden by setupDialogOrFullPage when the screen is shown as a full page.
 */
package tv.twitch.android.shared.turbo.view

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform
import tv.twitch.android.shared.turbo.TurboSubscriptionPresenter
import tv.twitch.android.shared.turbo.databinding.TurboSubscribedViewBinding
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class TurboSubscribedViewBinder(
    private val viewBinding: TurboSubscribedViewBinding,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val eventDispatcher: EventDispatcher<TurboSubscriptionPresenter.Event.View>
) {
    /**
     * The format is created once at construction from the view's context and reused for every date
     * this binder formats.
     */
    private val dateFormat = android.text.format.DateFormat.getLongDateFormat(viewBinding.root.context)

    /**
     * Only subscriptions bought on Android get an active cancel button; for any other platform the
     * button is hidden and a text says where to manage the subscription.
     */
    private fun renderCancelButton(platform: SubscriptionPlatform) {
        with(viewBinding) {
            if (platform == SubscriptionPlatform.ANDROID) {
                with(cancelButton) {
                    isVisible = true
                    text = context.getString(R.string.cancel_subscription)
                    // Clearing the icon removes any spinner that an earlier CancellationInProgress
                    // bind left on this same button.
                    icon = null
                    setOnClickListener {
                        eventDispatcher.pushEvent(TurboSubscriptionPresenter.Event.View.CancelSubscriptionClicked)
                    }
                }
                cancelOnOtherPlatform.isGone = true
            } else {
                cancelButton.isGone = true
                cancelOnOtherPlatform.isVisible = true
                cancelOnOtherPlatform.text =
                    annotationSpanHelper.createAnnotatedSpannable(
                        R.string.turbo_manage_non_android_subscription,
                        mapOf("platform" to AnnotationSpanArgType.Bold),
                        when (platform) {
                            SubscriptionPlatform.IOS -> viewBinding.root.context.getString(R.string.ios_device)
                            else -> viewBinding.root.context.getString(R.string.web_browser)
                        }
                    )
            }
        }
    }

    fun bind(state: TurboSubscriptionPresenter.State.Subscribed): View {
        with(viewBinding) {
            state.product.benefit.let { benefit ->
                turboSubscriptionStatus.visibilityForBoolean(benefit != null)
                when (val viewState = state.viewState) {
                    is TurboSubscriptionPresenter.SubscribedViewState.Renewing -> {
                        turboSubscriptionStatus.text =
                            annotationSpanHelper.createAnnotatedSpannable(
                                R.string.turbo_renews_on,
                                mapOf("renewal_date" to AnnotationSpanArgType.Bold),
                                dateFormat.format(viewState.renewDate)
                            )
                        renderCancelButton(viewState.subscriptionPlatform)
                    }

                    is TurboSubscriptionPresenter.SubscribedViewState.Lifetime -> {
                        turboSubscriptionStatus.text =
                            viewBinding.root.context.getString(R.string.subscription_status_lifetime)
                    }

                    is TurboSubscriptionPresenter.SubscribedViewState.CancellationInProgress -> {
                        with(cancelButton) {
                            isVisible = true
                            text = context.getString(R.string.turbo_cancel_in_progress)
                            val circleDrawable = CircularDrawableFactory.createCircularDrawable(context)
                            icon = circleDrawable
                            // Removing the listener stops further taps from sending another cancel
                            // request while one is pending.
                            setOnClickListener(null)
                        }
                    }

                    is TurboSubscriptionPresenter.SubscribedViewState.Canceled -> {
                        turboSubscriptionStatus.text =
                            annotationSpanHelper.createAnnotatedSpannable(
                                R.string.turbo_canceled_status,
                                mapOf("end_date" to AnnotationSpanArgType.Bold),
                                dateFormat.format(viewState.endDate)
                            )
                        // A canceled subscription has nothing left to cancel, so the button is
                        // hidden.
                        cancelButton.isGone = true
                    }
                    // For Unknown, every view stays as it was.
                    TurboSubscriptionPresenter.SubscribedViewState.Unknown -> {}
                }
            }
        }
        return viewBinding.root
    }

    /**
     * The close listener is set once here and stays in place across all binds.
     */
    init {
        viewBinding.turboCloseIcon.setOnClickListener {
            eventDispatcher.pushEvent(TurboSubscriptionPresenter.Event.View.CloseButtonClicked)
        }
    }

    /**
     * This hides the close icon for full-page use and never shows it again.
     */
    fun setupDialogOrFullPage(isDialogView: Boolean) {
        with(viewBinding) {
            if (!isDialogView) {
                this.turboCloseIcon.isGone = true
            }
        }
    }


}
