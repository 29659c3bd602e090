/*
 * Each subtype is a self-contained message: the two share states carry an optional action lambda,
 * while the other two carry a selection or no data at all.
 */
package tv.twitch.android.shared.callouts.model

import androidx.annotation.DrawableRes
import tv.twitch.android.models.ViewerAlertCustomizationSelection
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.callouts.PrivateCalloutsUiContext

/**
 * Requests to the chat actions presenter that stage a share in the chat input tray.
 */
sealed class PrivateCalloutsChatActionsRequest {
    /**
     * channelInfo and iconResId may be null; iconResId, when set, must name a drawable resource.
     */
    data class SetPrivateCalloutsShareState(
        val model: PrivateCalloutsCommonModel,
        val action: (() -> Unit)?,
        val uiContext: PrivateCalloutsUiContext,
        val channelInfo: ChannelInfo?,
        @DrawableRes val iconResId: Int?
    ) : PrivateCalloutsChatActionsRequest()

    /**
     * Carries the tray text directly rather than a callout model.
     */
    data class SetWatchStreaksShareState(
        val milestoneId: String,
        val watchStreakThreshold: Int,
        val watchStreakCopoBonus: Int,
        val chatInputTrayTitle: String,
        val chatInputTrayBody: String,
        val channelId: String,
        val action: (() -> Unit)?
    ) : PrivateCalloutsChatActionsRequest()

    data class UpdateViewerAlertCustomizationSelection(
        val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection
    ) : PrivateCalloutsChatActionsRequest()

    /**
     * An object, as it holds no data.
     */
    object ResetSelection : PrivateCalloutsChatActionsRequest()
}
