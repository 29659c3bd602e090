/*
 * Renders a creator callout from presenter state. Each state carries a CreatorCalloutModel whose
 * string resources are resolved through the view's context and pushed into the Callout widget.
 * Close and primary-button taps come back out as ViewEvents carrying the model's matching action.
 */
package tv.twitch.android.shared.creator.callout

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.patterns.Callout
import tv.twitch.android.shared.creator.callout.databinding.CreatorCalloutLayoutBinding

class CreatorCalloutViewDelegate(
    binding: CreatorCalloutLayoutBinding
) : RxViewDelegate<CreatorCalloutPresenter.State, CreatorCalloutViewDelegate.ViewEvent>(binding.root) {

    data class ViewEvent(val calloutAction: CreatorCalloutAction) : ViewDelegateEvent

    private val calloutView: Callout = binding.creatorCallout

    private fun bindCalloutModel(model: CreatorCalloutModel) {
        val title = context.getString(model.titleLabel)
        calloutView.calloutTitle = title
        val body = context.getString(model.bodyLabel)
        calloutView.calloutBody = body
        calloutView.calloutButtonPrimaryText = context.getString(model.primaryCtaLabel)
        calloutView.calloutPillType = model.pillType
        calloutView.calloutPillText = context.getString(model.pillLabel)
        calloutView.calloutImageType = model.imageType
        calloutView.calloutImage = model.imageDrawable
        // Both listeners are set again on every render with closures over the current model, so
        // taps report the actions of the model bound last.
        calloutView.setOnCloseListener { pushEvent(ViewEvent(model.closeAction)) }
        calloutView.setOnPrimaryCTAClickListener { pushEvent(ViewEvent(model.primaryCtaAction)) }
    }

    override fun render(state: CreatorCalloutPresenter.State) {
        return bindCalloutModel(state.calloutModel)
    }
}
