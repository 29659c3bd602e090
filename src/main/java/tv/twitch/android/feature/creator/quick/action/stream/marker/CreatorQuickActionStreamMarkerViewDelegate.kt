/*
 * Supplies the stream-marker quick action's view: the whole root is clickable, and each click
 * pushes one AddStreamMarker event. The presenter tracks that event and turns it into a marker
 * request.
 */
package tv.twitch.android.feature.creator.quick.action.stream.marker

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.quick.action.stream.marker.databinding.CreatorQuickActionStreamMarkerBinding

class CreatorQuickActionStreamMarkerViewDelegate(binding: CreatorQuickActionStreamMarkerBinding) :
    RxViewDelegate<ViewDelegateState, CreatorQuickActionStreamMarkerPresenter.ViewEvent>(binding.root) {

    init {
        with(binding) {
            root.setOnClickListener { pushEvent(CreatorQuickActionStreamMarkerPresenter.ViewEvent.AddStreamMarker) }
        }
    }

    /**
     * Nothing is rendered from state, so the view stays as inflated.
     */
    override fun render(state: ViewDelegateState) = Unit
}
