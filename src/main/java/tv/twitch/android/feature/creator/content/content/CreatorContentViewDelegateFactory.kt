/*
 * Builds the creator content view delegate on demand by inflating its layout binding with the
 * injected inflater.
 */
package tv.twitch.android.feature.creator.content.content

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.content.databinding.CreatorContentLayoutBinding

class CreatorContentViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<CreatorContentViewDelegate>() {

    override fun createViewDelegate(): CreatorContentViewDelegate {
        // A new binding, and so a new view tree, is inflated on each call.
        return CreatorContentViewDelegate(CreatorContentLayoutBinding.inflate(inflater))
    }
}
