package tv.twitch.android.shared.portal

import dagger.assisted.AssistedFactory

/**
 * Creates a [PortalViewModel] for the given [PortalViewModel.Config].
 */
@AssistedFactory
interface PortalViewModelAssistedFactory {
    /**
     * Each call builds a new view model from the config given.
     */
    fun createPortalViewModel(config: PortalViewModel.Config): PortalViewModel
}
