/*
 * Sets how a participant's audio state looks on the guest star overlay from two inputs: whether
 * audio is enabled, and a level value. One call updates the indicator's image, its tint and its
 * content description, and the background of the surrounding container. Because all four come from
 * the same inputs, they stay consistent with each other.
 */
package tv.twitch.android.feature.gueststar.broadcast.overlay

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.feature.gueststar.R as GuestStarR

object GuestStarAudioIndicatorUtil {
    fun updateAudioLevelUi(
        context: Context,
        overlayContainer: View,
        audioLevelIndicator: ImageView,
        audioMutedContentDescription: String,
        isAudioEnabled: Boolean,
        audioLevelRms: Int
    ) {
        // The level counts only when it is above -60. With audio enabled, a level of -45 shows the
        // indicator, while -60 or -70 does not.
        val shouldShowAudioLevelIndicator = isAudioEnabled && audioLevelRms > -60
        // True only when audio is enabled but the level is too low. Then the indicator is hidden,
        // its image is cleared with resource 0 and its tint is set to null, whereas disabled audio
        // keeps it visible with the white disabled-microphone icon.
        val shouldUseMutedLayout = !shouldShowAudioLevelIndicator && isAudioEnabled
        audioLevelIndicator.visibility = if (shouldUseMutedLayout) View.GONE else View.VISIBLE
        val audioLevelDrawableResource = if (isAudioEnabled) {
            if (shouldShowAudioLevelIndicator) {
                R.drawable.ic_audio_level_indicator
            } else 0
        } else {
            R.drawable.ic_microphone_disabled
        }
        audioLevelIndicator.setImageResource(audioLevelDrawableResource)
        audioLevelIndicator.imageTintList = if (isAudioEnabled) {
            if (shouldShowAudioLevelIndicator) {
                ColorStateList.valueOf(ContextCompat.getColor(context, UiKitR.color.twitch_purple_11))
            } else null
        } else {
            ColorStateList.valueOf(ContextCompat.getColor(context, UiKitR.color.white))
        }
        audioLevelIndicator.contentDescription = if (isAudioEnabled) {
            ""
        } else audioMutedContentDescription
        // The outline background appears only while the level indicator shows; in every other
        // case, resource 0 removes any background.
        val overlayContainerBackground = if (shouldShowAudioLevelIndicator) {
            GuestStarR.drawable.audio_indicator_outline
        } else 0
        overlayContainer.setBackgroundResource(overlayContainerBackground)
    }
}
