/*
 * Pairs a theatre preview image with its visibility; by default the preview shows, with a
 * PreviewImageModel built from null.
 */
package tv.twitch.android.shared.theatre.data.pub.model

data class TheatrePreviewImageViewModel(
    val previewImageModel: PreviewImageModel = PreviewImageModel(null),
    val isPreviewVisible: Boolean = true
)
