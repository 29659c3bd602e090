/*
 * Contract for moderation strike data: a stream of warned, timed-out and banned flags, a one-shot
 * detail lookup, and warning acknowledgement, all keyed by status params.
 */
package tv.twitch.android.shared.moderation.strikestatus

import io.reactivex.Flowable
import io.reactivex.Single
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams
import tv.twitch.android.shared.moderation.strikestatus.models.StrikeStatusDetails

interface ModStrikeManager {
    /**
     * The three flags are separate booleans, so more than one may be true at once; the class also
     * serves as presenter state.
     */
    data class State(
        val isWarned: Boolean,
        val isTimedOut: Boolean,
        val isBanned: Boolean
    ) : PresenterState

    fun modStrikeStatus(
        params: ModStrikeStatusParams
    ): Flowable<State>

    fun getStrikeStatusDetails(
        statusParams: ModStrikeStatusParams,
    ): Single<StrikeStatusDetails>

    fun acknowledgeWarning(statusParams: ModStrikeStatusParams): Single<Boolean>
}
