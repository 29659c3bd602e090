/*
 * Holds the content a private callout chat message displays: icon, titles, optional call-to-action
 * text and the callout data.
 */
package tv.twitch.android.shared.chat.model

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.callouts.PrivateCalloutIconUiModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel

/**
 * The landscape button falls back to an icon unless a caller passes TEXT.
 */
data class CalloutMessageUiModel(
    val icon: PrivateCalloutIconUiModel,
    val title: StringResource,
    val titleLandscape: StringResource?,
    val ctaButtonText: StringResource?,
    val calloutModel: PrivateCalloutsCommonModel,
    val ctaButtonLandscapeIcon: Int?,
    val landscapeCtaButtonType: LandscapeCtaButtonConfig = LandscapeCtaButtonConfig.ICON
)
