/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that owner on the first call
 * and reusing it afterwards.
 */
package tv.twitch.android.feature.explore.browse

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ExploreBrowseViewModelStore8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
