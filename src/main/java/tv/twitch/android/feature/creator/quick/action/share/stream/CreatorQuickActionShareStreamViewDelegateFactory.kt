/*
 * Creates the share-stream view delegate from a new view binding, inflated with the injected
 * LayoutInflater. The presenter reaches it by calling inflate() from show().
 */
package tv.twitch.android.feature.creator.quick.action.share.stream

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.quick.action.share.stream.databinding.CreatorQuickActionShareStreamBinding

class CreatorQuickActionShareStreamViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorQuickActionShareStreamViewDelegate>() {

    /**
     * The one-argument binding inflate attaches the root to no parent.
     */
    override fun createViewDelegate() =
        CreatorQuickActionShareStreamViewDelegate(CreatorQuickActionShareStreamBinding.inflate(inflater))
}
