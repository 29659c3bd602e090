/*
 * Bundles a PrivacyLaw with five flags: underage denial, notification, settings page, dismiss
 * button and skipping the DMA banner.
 */
package tv.twitch.android.models.privacy

data class ConsentOptions(
    val isDeniedUnderage: Boolean,
    val privacyLawName: PrivacyLaw,
    val shouldShowNotification: Boolean,
    val shouldShowSettingsPage: Boolean,
    val shouldShowDismissButton: Boolean,
    val shouldSkipDmaBanner: Boolean
)
