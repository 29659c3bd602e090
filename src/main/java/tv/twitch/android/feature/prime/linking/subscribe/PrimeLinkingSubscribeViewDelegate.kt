/*
 * Renders the Prime-linking subscribe screen from presenter state and turns user taps into events.
 * Construction loads an animated crown GIF into the success image and wires the close button.
 * After that, render switches on the three State kinds to set button enablement, labels,
 * instruction text and the terms-of-sale notice, and it rebinds the subscribe button's click
 * listener on each pass. Tapping subscribe shows a progress spinner and pushes an event carrying
 * the channel and offer data; an Error state then hides the spinner and restores the label. Every
 * helper writes into the one inflated binding, so the latest render decides what is shown.
 */
package tv.twitch.android.feature.prime.linking.subscribe

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.prime.linking.databinding.PrimeLinkingSubscribeLayoutBinding
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.strings.R as StringsR

class PrimeLinkingSubscribeViewDelegate(
    layoutInflater: LayoutInflater,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val viewBinding: PrimeLinkingSubscribeLayoutBinding = PrimeLinkingSubscribeLayoutBinding.inflate(
        layoutInflater
    ),
) : RxViewDelegate<PrimeLinkingSubscribePresenter.State, PrimeLinkingSubscribeViewDelegate.Event>(viewBinding.root) {

    /**
     * Runs once per instance, so only state-independent wiring lives here; the close button always
     * pushes the same event, whatever state is rendered later.
     */
    init {
        Glide.with(context).asGif().centerCrop()
            .load(tv.twitch.android.feature.prime.linking.R.drawable.crown_proud)
            .into(viewBinding.successImage)
        viewBinding.closeButton.setOnClickListener { pushEvent(Event.CloseButtonClicked) }
    }

    sealed class Event : ViewDelegateEvent {
        /**
         * Copies every field the handler needs from a ChannelSpecified state, so the receiver
         * never has to read the state back; the offer id may be null.
         */
        data class PrimeSubscribeClicked(
            val channelId: Int,
            val channelName: String,
            val buttonStringRes: StringResource,
            val primeSubscriptionOfferId: String?,
            val productId: String,
        ) : Event()

        object FindChannelToSupportClicked : Event()

        object CloseButtonClicked : Event()

        object TermsOfSaleClicked : Event()
    }

    override fun render(state: PrimeLinkingSubscribePresenter.State) {
        when (state) {
            is PrimeLinkingSubscribePresenter.State.ChannelSpecified -> {
                setUpPrimeSubInstructionText(state.channelName)
                setPrimeSubButtonEnabled(state.isPrimeSubAvailable)

                // Each render replaces this listener, so a tap reports the values of the most
                // recently rendered ChannelSpecified state.
                viewBinding.primeSubscribeButton.root.setOnClickListener {
                    // Switching to loading first disables the button root, so a second tap cannot
                    // fire another event while the first is pending.
                    setSubButtonLoadingUI(true)
                    pushEvent(
                        Event.PrimeSubscribeClicked(
                            state.channelId,
                            state.channelName,
                            state.primeSubButtonStringResource,
                            state.primeSubscriptionOfferId,
                            state.productId
                        )
                    )
                }
                setUpButtonText(
                    state.primeSubButtonStringResource,
                    state.closeButtonStringResource
                )
                // The legal notice with its terms-of-sale link is shown only when the Prime sub
                // can actually be used.
                if (state.isPrimeSubAvailable) {
                    setUpTermsOfSaleText()
                }
            }
            is PrimeLinkingSubscribePresenter.State.NoChannelSpecified -> {
                setPrimeSubButtonEnabled(state.isPrimeSubAvailable)

                // The default background and the find-a-channel listener are applied only when the
                // sub is available.
                if (state.isPrimeSubAvailable) {
                    viewBinding.primeSubscribeButton.root.let { button ->
                        button.setBackgroundResource(R.drawable.subscribe_button_default_background_selector)
                        button.setOnClickListener {
                            pushEvent(Event.FindChannelToSupportClicked)
                        }
                    }
                }

                setUpButtonText(
                    state.primeSubButtonStringResource,
                    state.closeButtonStringResource
                )
                // The icon and close button are shown only when the sub is unavailable. For
                // example, isPrimeSubAvailable false gives a disabled button with a visible icon
                // and a visible close button.
                viewBinding.primeSubscribeButton.primeSubscribeButtonIcon.visibilityForBoolean(
                    !state.isPrimeSubAvailable
                )
                viewBinding.closeButton.visibilityForBoolean(!state.isPrimeSubAvailable)
            }
            is PrimeLinkingSubscribePresenter.State.Error -> {
                // Order matters here. Clearing the loading UI sets the root enabled, and the next
                // call then overrides that with the state's availability, so an unavailable sub
                // ends up disabled.
                setSubButtonLoadingUI(false)
                setPrimeSubButtonEnabled(state.isPrimeSubAvailable)
                setUpButtonText(
                    state.primeSubButtonStringResource,
                    state.closeButtonStringResource
                )
            }
        }
    }

    /**
     * Sets the icon and text as well as the root, so their own state-based drawables and colours
     * also show as disabled.
     */
    private fun setPrimeSubButtonEnabled(isEnabled: Boolean) {
        viewBinding.primeSubscribeButton.let { button ->
            button.root.isEnabled = isEnabled
            button.primeSubscribeButtonIcon.isEnabled = isEnabled
            button.primeSubscribeButtonText.isEnabled = isEnabled
        }
    }

    /**
     * Swaps the icon and label for the progress view; only the root's enabled flag is changed, not
     * the children's.
     */
    private fun setSubButtonLoadingUI(isLoading: Boolean) {
        viewBinding.apply {
            primeSubscribeButton.let { button ->
                button.root.isEnabled = !isLoading
                button.primeProgress.visibilityForBoolean(isLoading)
                button.primeSubscribeButtonIcon.visibilityForBoolean(!isLoading)
                button.primeSubscribeButtonText.visibilityForBoolean(!isLoading)
            }
        }
    }

    private fun setUpButtonText(
        primeSubButtonStringRes: StringResource,
        closeButtonStringRes: StringResource
    ) {
        viewBinding.apply {
            primeSubscribeButton.primeSubscribeButtonText.text =
                primeSubButtonStringRes.getString(context)

            closeButton.text = closeButtonStringRes.getString(context)
        }
    }

    /**
     * The channel name fills the string's format argument, and the "channel-name" annotation in
     * that resource is rendered bold.
     */
    private fun setUpPrimeSubInstructionText(channelName: String) {
        val subInstructionTextSpan =
            annotationSpanHelper.createAnnotatedSpannable(
                resId = StringsR.string.prime_linking_subscribe_instructions_specific_channel,
                annotationSpanArgTypeMap = mapOf(
                    "channel-name" to AnnotationSpanArgType.Bold,
                ),
                formatArgs = arrayOf(channelName)
            )
        viewBinding.subscribeText.text = subInstructionTextSpan
    }

    private fun setUpTermsOfSaleText() {
        viewBinding.termsOfSaleText.let { textView ->
            textView.visibilityForBoolean(visible = true)
            // A TextView delivers taps to clickable spans only with a LinkMovementMethod, so
            // without it the terms link would not respond.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // The link colour is resolved from the text view's own context, and a tap on the
            // annotated span pushes TermsOfSaleClicked instead of opening a URL directly.
            textView.text = annotationSpanHelper.createAnnotatedSpannable(
                resId = StringsR.string.subscription_legal_notice,
                annotationSpanArgTypeMap = mapOf(
                    "terms_of_sale_url" to AnnotationSpanArgType.BoldClickable(
                        colorInt = ContextCompat.getColor(
                            textView.context,
                            R.color.text_link
                        ),
                        clickListener = { pushEvent(Event.TermsOfSaleClicked) }
                    )
                )
            )
        }
    }

}
