/*
 * Forwards each call to the wrapped producer, running it again every time it is invoked.
 */
package tv.twitch.android.feature.explore.browse

import androidx.lifecycle.ViewModelStoreOwner

internal class ExploreBrowseViewModelOwner7(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
