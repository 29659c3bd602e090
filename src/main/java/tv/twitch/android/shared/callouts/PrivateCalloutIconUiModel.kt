/*
 * Three forms a private callout's icon can take: a drawable resource with an optional background
 * and padding, an image URL, or an animated GIF resource with a repeat count.
 */
package tv.twitch.android.shared.callouts

sealed class PrivateCalloutIconUiModel {

    data class ResourceIconUiModel(
        val iconResourceId: Int,
        val iconBackgroundVisible: Boolean = true,
        val iconPadding: Int? = null
    ) : PrivateCalloutIconUiModel()

    data class UrlIconUiModel(
        val imageUrl: String
    ) : PrivateCalloutIconUiModel()

    data class AnimatedGifIconUiModel(
        val iconResourceId: Int,
        val repeatsCount: Int,
        val iconBackgroundVisible: Boolean
    ) : PrivateCalloutIconUiModel()
}
