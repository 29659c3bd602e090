/*
 * Hosts the presenter's preview TextureView inside a caller-supplied container. Each render
 * empties the container, adds the new view and attaches the optional touch listener to it, so only
 * the latest preview is shown.
 */
package tv.twitch.android.shared.broadcast.ui

import android.content.Context
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class IrlBroadcastPreviewViewDelegate(
    context: Context,
    private val onTouchListener: View.OnTouchListener?,
    private val container: ViewGroup
) : RxViewDelegate<IrlBroadcastPreviewPresenter.State, ViewDelegateEvent>(context, container) {

    private fun addTextureViewToContainer(textureView: TextureView) {
        container.apply {
            removeAllViews()
            addView(textureView)
            textureView.setOnTouchListener(onTouchListener)
        }
    }

    override fun render(state: IrlBroadcastPreviewPresenter.State) {
        addTextureViewToContainer(state.preview)
    }
}
