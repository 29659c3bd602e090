/*
 * Ties each reason a preview is pending to a localized string resource, so the UI can show message
 * without branching on which reason it is.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.preview

import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource

public sealed class PreviewUnavailabilityReason(
    public val message: StringResource
) {
    public object StreamNotStarted : PreviewUnavailabilityReason(StringResource.fromStringId(R.string.stream_preview_will_be_shown_message))
    public object CameraPermissionNeeded : PreviewUnavailabilityReason(StringResource.fromStringId(R.string.allow_camera_permission_button_text))
}
