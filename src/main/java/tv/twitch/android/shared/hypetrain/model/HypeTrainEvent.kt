/*
 * Wraps hype train updates in one sealed type: either an approaching notice, or an ongoing
 * execution tagged with its event type.
 */
package tv.twitch.android.shared.hypetrain.model

import tv.twitch.android.shared.chat.pub.model.HypeTrainApproaching
import tv.twitch.android.shared.chat.pub.model.HypeTrainExecution

sealed class HypeTrainEvent {
    data class Approaching(val approaching: HypeTrainApproaching) : HypeTrainEvent()
    data class Ongoing(val eventType: HypeTrainEventType, val execution: HypeTrainExecution) : HypeTrainEvent()
}
