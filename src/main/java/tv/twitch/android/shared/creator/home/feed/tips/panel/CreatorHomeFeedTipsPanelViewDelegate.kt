/*
 * Shows one creator-home tip card and reports taps on it. The binding's card container supplies
 * the title, body, image and two buttons. Init wires click listeners that push ViewEvent objects
 * to subscribers, and render fills the views from a presenter State. Each ShowTipCard render
 * overwrites every field it touches, so nothing carries over between cards.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel

import androidx.appcompat.widget.AppCompatImageView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.principles.typography.Body
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault
import tv.twitch.android.shared.creator.home.feed.tips.panel.databinding.CreatorHomeFeedTipsPanelLayoutBinding

class CreatorHomeFeedTipsPanelViewDelegate(binding: CreatorHomeFeedTipsPanelLayoutBinding) :
    RxViewDelegate<CreatorHomeFeedTipsPanelPresenter.State, CreatorHomeFeedTipsPanelViewDelegate.ViewEvent>(
        binding.root
    ) {

    /**
     * Events carry no payload, so a receiver has to know for itself which card is currently shown.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object ImageTapped : ViewEvent()
        object CtaButtonTapped : ViewEvent()
        object WasThisUsefulButtonTapped : ViewEvent()
    }

    private val title: TitleDefault = binding.cardContainer.title
    private val body: Body = binding.cardContainer.body
    private val image: AppCompatImageView = binding.cardContainer.image
    private val ctaButton: Button = binding.cardContainer.ctaButton
    private val wasThisUsefulButton: Button = binding.cardContainer.wasThisUsefulButton

    init {
        image.setOnClickListener {
            pushEvent(ViewEvent.ImageTapped)
        }
        ctaButton.setOnClickListener {
            pushEvent(ViewEvent.CtaButtonTapped)
        }
        wasThisUsefulButton.setOnClickListener {
            pushEvent(ViewEvent.WasThisUsefulButtonTapped)
        }
    }

    /**
     * Init has already attached the image listener, and Android's setOnClickListener marks a view
     * clickable. Setting isClickable afterwards is what turns image taps off when imageCtaEnabled
     * is false. The button label is set even when the button is hidden.
     */
    private fun onShowTipCard(model: CreatorHomeFeedTipCardViewModel) {
        title.text = model.title
        body.text = model.body
        image.setImageDrawable(model.image)
        image.isClickable = model.imageCtaEnabled
        ctaButton.visibilityForBoolean(model.ctaButtonEnabled)
        ctaButton.text = model.ctaButtonLabel
    }

    override fun render(state: CreatorHomeFeedTipsPanelPresenter.State) {
        when (state) {
            is CreatorHomeFeedTipsPanelPresenter.State.ShowTipCard -> onShowTipCard(state.model)
        }
    }
}
