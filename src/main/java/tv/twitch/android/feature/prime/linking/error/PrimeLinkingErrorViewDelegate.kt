/*
 * Builds the error screen's views from a binding, turns close clicks into a CloseButtonClicked
 * event for the presenter, and shows the text resources the presenter's state carries.
 */
package tv.twitch.android.feature.prime.linking.error

import android.view.LayoutInflater

import com.bumptech.glide.Glide

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.prime.linking.R
import tv.twitch.android.feature.prime.linking.databinding.PrimeLinkingErrorLayoutBinding

class PrimeLinkingErrorViewDelegate(
    layoutInflater: LayoutInflater,
    private val viewBinding: PrimeLinkingErrorLayoutBinding =
        PrimeLinkingErrorLayoutBinding.inflate(layoutInflater)
) : RxViewDelegate<PrimeLinkingErrorPresenter.State, PrimeLinkingErrorViewDelegate.Event>(
    viewBinding.root) {

    sealed class Event : ViewDelegateEvent {
        object CloseButtonClicked : Event()
    }

    init {
        viewBinding.closeButton.setOnClickListener {
            pushEvent(Event.CloseButtonClicked)
        }

        // Loads the error_sadmonitor drawable as a GIF, center-cropped into errorImage, once when
        // the delegate is built.
        Glide
            .with(context)
            .asGif()
            .centerCrop()
            .load(R.drawable.error_sadmonitor)
            .into(viewBinding.errorImage)
    }

    /**
     * The state holds resource ids, not strings, so the text is resolved here by setText.
     */
    override fun render(state: PrimeLinkingErrorPresenter.State) {
        viewBinding.errorTitle.setText(state.titleResId)
        viewBinding.errorText.setText(state.textResId)
    }
}
