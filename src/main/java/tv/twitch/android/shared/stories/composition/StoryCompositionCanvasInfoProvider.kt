package tv.twitch.android.shared.stories.composition

import android.graphics.PointF

/**
 * Where new text, mention stickers and emotes are placed: the centre and width of the story
 * canvas.
 */
interface StoryCompositionCanvasInfoProvider {
    fun canvasCenter(): PointF

    fun canvasWidth(): Int
}
