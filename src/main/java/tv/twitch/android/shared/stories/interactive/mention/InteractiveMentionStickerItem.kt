/*
 * Shows a mention sticker whose Compose content reads a MutableStateFlow of
 * InteractiveMentionStickerState, so writing to that flow redraws the sticker. The companion
 * create inflates the view and starts the item as a zero-size rect centered on the given point.
 * setMention later writes the chosen user's id, name and avatar into the flow and then refreshes
 * the bounds. The normalized size passed to the base class is capped at 1.0.
 */
package tv.twitch.android.shared.stories.interactive.mention

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.interactive.InteractiveItemType
import tv.twitch.android.shared.stories.interactive.databinding.InteractiveComposeViewBinding
import kotlin.random.Random

class InteractiveMentionStickerItem(
    private val state: MutableStateFlow<InteractiveMentionStickerState>,
    private val interactiveMentionView: InteractiveComposeViewBinding,
    info: InteractiveItem.InteractiveItemInfo
) : InteractiveItem(interactiveMentionView.root, info) {
    override val baseHeight: Float get() = interactiveMentionView.composeView.height.toFloat()
    override val baseWidth: Float get() = interactiveMentionView.composeView.width.toFloat()
    override val interactiveView: View get() = interactiveMentionView.composeView
    /**
     * Returns the user id and username as a pair; both are empty strings until setMention runs.
     */
    val mentionData get() = Pair(state.value.userId, state.value.username)
    override val type: InteractiveItemType
        get() = InteractiveItemType.MentionSticker()

    init {
        interactiveMentionView.composeView.setContent {
            InteractiveMentionView(state)
        }
    }

    /**
     * Caps the base class value at 1.0, so a sticker larger than its reference area reports full
     * size: 1.3 becomes 1.0, while 0.4 passes through unchanged.
     */
    override fun normalizedHeight(): Double {
        val normalizedHeight = super.normalizedHeight()
        if (normalizedHeight > 1.0) {
            return 1.0
        }
        return normalizedHeight
    }

    override fun normalizedWidth(): Double {
        val normalizedWidth = super.normalizedWidth()
        if (normalizedWidth > 1.0) {
            return 1.0
        }
        return normalizedWidth
    }

    fun setMention(userId: Int, username: String, avatarUrl: String?) {
        // The id is stored as a string, and copy keeps the current text and background colors.
        state.update {  currentState ->
            currentState.copy(
                userId = userId.toString(),
                username = username,
                avatarUrl = avatarUrl
            ) }

        // Runs after the state update so the bounds are recomputed for the new mention content.
        updateBoundsInfo()
    }

    override fun toString() = state.value.username

    companion object {
        fun create(context: Context, location: PointF): InteractiveMentionStickerItem {
            val state = MutableStateFlow(InteractiveMentionStickerState())
            val binding = InteractiveComposeViewBinding.inflate(LayoutInflater.from(context))
            val info = InteractiveItem.InteractiveItemInfo(
                InteractiveItem.createCenteredRect(location.x, location.y, 0f, 0f),
                0f,
                1f,
                Color.argb(
                    255, Random.nextInt(256), Random.nextInt(
                        256
                    ), Random.nextInt(256)
                )
            )

            return InteractiveMentionStickerItem(state, binding, info)
        }
    }
}
