/*
 * Shows an animated hourglass while linking is in progress and emits no events of its own. The
 * image is loaded once, at construction, and render ignores the state it is given.
 */
package tv.twitch.android.feature.prime.linking.progress

import android.view.LayoutInflater
import com.bumptech.glide.Glide
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.prime.linking.R
import tv.twitch.android.feature.prime.linking.databinding.PrimeLinkingProgressLayoutBinding

class PrimeLinkingProgressViewDelegate
constructor(
    layoutInflater: LayoutInflater,
    viewBinding: PrimeLinkingProgressLayoutBinding = PrimeLinkingProgressLayoutBinding.inflate(
        layoutInflater
    )
) : RxViewDelegate<PrimeLinkingProgressPresenter.State,
    ViewDelegateEvent>(viewBinding.root) {

    init {
        // asGif comes before load so the drawable decodes as an animation rather than a still
        // image; centerCrop fills the view, cropping any overflow.
        Glide.with(context)
            .asGif()
            .centerCrop()
            .load(R.drawable.progress_hourglass)
            .into(viewBinding.progressImage)
    }

    override fun render(state: PrimeLinkingProgressPresenter.State) {
    }

}
