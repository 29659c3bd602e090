package tv.twitch.android.feature.annual.recaps.pub

/**
 * Interface for tracking Annual Recap analytics events throughout the recap experience.
 */
interface AnnualRecapTracker {
    /** Track recap loading state */
    fun trackLoading()

    /** Track when recap experience is shown */
    fun trackShown(location: RecapIngressLocation)

    /** Track when user dismisses recap experience */
    fun trackDismiss()

    /** Track when user shares recap */
    fun trackShare()

    /** Track when recap encounters an error */
    fun trackError(error: RecapError)
}
