/*
 * Models preview state: unavailable, pending with a reason to show the user, or created with a
 * ready TextureView to display.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.preview

import android.view.TextureView

public sealed class PreviewCreationStatus {
    public object NotAvailable : PreviewCreationStatus()
    public data class Pending(public val reason: PreviewUnavailabilityReason) : PreviewCreationStatus()
    public data class Created(public val preview: TextureView) : PreviewCreationStatus()
}
