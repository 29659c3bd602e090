/*
 * Wraps another owner-producing function and calls it afresh on each invoke, with no caching here.
 */
package tv.twitch.android.feature.explore.browse

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
