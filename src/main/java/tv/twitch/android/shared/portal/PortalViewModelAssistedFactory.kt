package tv.twitch.android.shared.portal

/**
 * Creates a [PortalViewModel] for the given [PortalViewModel.Config].
 */
interface PortalViewModelAssistedFactory {
    /**
     * Each call builds a new view model from the config given.
     */
    fun createPortalViewModel(config: PortalViewModel.Config): PortalViewModel
}
