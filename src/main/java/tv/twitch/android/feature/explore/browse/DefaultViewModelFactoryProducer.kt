/*
 * Picks the ViewModelProvider.Factory as a zero-argument function. Unlike CreationExtrasProducer,
 * each call reads ownerLazy.
 */
package tv.twitch.android.feature.explore.browse

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value

        val defaultFactory: ViewModelProvider.Factory? =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

        // If the owner is not a HasDefaultViewModelProviderFactory, or it has no default factory,
        // the fragment's own default factory is used. The fragment's factory therefore backs any
        // plain ViewModelStoreOwner.
        return defaultFactory ?: fragment.defaultViewModelProviderFactory
    }
}
