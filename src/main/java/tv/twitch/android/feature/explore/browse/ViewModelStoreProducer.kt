/*
 * Returns the ViewModelStore of the owner in ownerLazy. The lazy resolves that owner on first use
 * and reuses it afterwards.
 */
package tv.twitch.android.feature.explore.browse

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
