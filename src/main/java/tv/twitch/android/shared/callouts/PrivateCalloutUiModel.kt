/*
 * Display data for one private callout: its icon and title, an optional call-to-action button with
 * its action, and whether a countdown runs.
 */
package tv.twitch.android.shared.callouts

import tv.twitch.android.core.strings.StringResource

data class PrivateCalloutUiModel(
    val icon: PrivateCalloutIconUiModel,
    val title: StringResource,
    val ctaButtonText: StringResource?,
    val ctaButtonActionType: PrivateCalloutsActionType?,
    val isCountdownEnabled: Boolean = true
)
