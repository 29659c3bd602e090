/*
 * Draws the expand icon's state as an arrow image: up when Expanded, down otherwise.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner.expandIcon

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import android.content.Context
import android.widget.ImageView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R

class HypeTrainExpandIconViewDelegate(
    context: Context,
    contentView: ImageView
) : RxViewDelegate<HypeTrainExpandIconPresenter.State, ViewDelegateEvent>(
    context,
    contentView
) {

    override fun render(state: HypeTrainExpandIconPresenter.State) {
        (contentView as? ImageView)?.let {
            if (state == HypeTrainExpandIconPresenter.State.Expanded) {
                it.setImageResource(R.drawable.ic_arrow_up)
            } else {
                it.setImageResource(R.drawable.ic_arrow_down)
            }
        }
    }
}
