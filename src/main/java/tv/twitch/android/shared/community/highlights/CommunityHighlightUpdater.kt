package tv.twitch.android.shared.community.highlights

import io.reactivex.Flowable

interface CommunityHighlightUpdater {

    /**
     * Publish an update to the captured events observer.
     * @param update Type of update to add/remove from the event stack.
     */
    fun pushEvent(update: CommunityHighlightUpdate)

    /**
     * @return Observer for captured events.
     */
    fun highlightUpdateObserver(): Flowable<CommunityHighlightUpdate>

    /**
     * @return Observer for the current state of the event stack container.
     */
    fun highlightStateObserver(): Flowable<CommunityHighlightState>

    /**
     * @return Observer to check if there are any active highlights in the container.
     */
    fun highlightVisibilityObservable(): Flowable<Boolean>

    /**
     * @return Observer to check if active highlights in the container contain a highlight with the given id.
     * @param highlightId The id of the highlight to check.
     */
    fun highlightVisibleObserver(highlightId: String): Flowable<Boolean>

    fun isActiveHighlight(highlightId: String?): Boolean
}
