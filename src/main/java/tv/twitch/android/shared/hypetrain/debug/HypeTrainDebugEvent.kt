/*
 * Describes one debug hype-train trigger: an ongoing train with a HypeTrainDebugEventType step, or
 * an approaching train with its own step type, each with a golden flag and an all-time-high state.
 */
package tv.twitch.android.shared.hypetrain.debug

import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState

sealed class HypeTrainDebugEvent {
    abstract val allTimeHighState: HypeTrainAllTimeHighState
    abstract val isGolden: Boolean

    data class Ongoing(
        override val isGolden: Boolean,
        override val allTimeHighState: HypeTrainAllTimeHighState,
        val eventType: HypeTrainDebugEventType
    ) : HypeTrainDebugEvent()

    /**
     * Approaching defaults allTimeHighState to NONE, so callers may leave it out.
     */
    data class Approaching(
        override val isGolden: Boolean,
        override val allTimeHighState: HypeTrainAllTimeHighState = HypeTrainAllTimeHighState.NONE,
        val eventType: HypeTrainApproachingDebugEventType
    ) : HypeTrainDebugEvent()
}
