/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup: the lazily resolved owner's
 * default factory when it offers one, otherwise the fragment's own default factory.
 */
package tv.twitch.android.feature.explore.browse

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ExploreBrowseViewModelFactory35(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Forces the lazy owner, which must therefore be obtainable whenever a factory is
        // requested.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            thisViewModels.defaultViewModelProviderFactory
        }
    }
}
