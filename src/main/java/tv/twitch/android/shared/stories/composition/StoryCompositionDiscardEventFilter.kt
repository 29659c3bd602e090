/*
 * Turns discard-dialog events into an RxJava MaybeSource so that a stream can drop cancels: a
 * CancelClicked event maps to an empty Maybe, and any other event is re-emitted unchanged.
 */
package tv.twitch.android.shared.stories.composition

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import tv.twitch.android.shared.stories.composition.dialogs.StoryDiscardDialogFactory

internal object StoryCompositionDiscardEventFilter : (StoryDiscardDialogFactory.DiscardDialogEvent) -> MaybeSource<out StoryDiscardDialogFactory.DiscardDialogEvent> {
    override fun invoke(event: StoryDiscardDialogFactory.DiscardDialogEvent): MaybeSource<out StoryDiscardDialogFactory.DiscardDialogEvent> {
        // Only CancelClicked is filtered out, so any other event subtype, including ones added
        // later, falls into the else branch and passes through.
        return when (event) {
            is StoryDiscardDialogFactory.DiscardDialogEvent.CancelClicked -> Maybe.empty()
            else -> Maybe.just(event)
        }
    }
}
