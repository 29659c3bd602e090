/*
 * Wraps a SharedEventDispatcher so text styles can pass between parts of the editor. pushStyle
 * wraps a style in an event, and eventObserver exposes that same stream as a Flowable. The text
 * editor presenter pushes the starting style in show and applies every received style to the
 * edited item and its view model.
 */
package tv.twitch.android.shared.creator.briefs.text.editor

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextStyle

class CreatorBriefsTextEditorStyleEventDispatcher @Inject constructor() {

    data class CreatorBriefsTextEditorStyleEvent(
        val textStyle: InteractiveTextStyle,
    )

    private val eventDispatcher: SharedEventDispatcher<CreatorBriefsTextEditorStyleEvent> =
        SharedEventDispatcher()

    fun eventObserver(): Flowable<CreatorBriefsTextEditorStyleEvent> {
        return eventDispatcher.dataObserver()
    }

    /**
     * Push an update reflecting the new style.
     *
     * @param textStyle the new text style.
     */
    fun pushStyle(textStyle: InteractiveTextStyle) {
        eventDispatcher.pushUpdate(
            CreatorBriefsTextEditorStyleEvent(
                textStyle
            )
        )
    }
}
