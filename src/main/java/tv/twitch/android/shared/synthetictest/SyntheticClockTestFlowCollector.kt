/*
 * Consumes the Hermes clock-experiment flow and reports each relevant response to the controller's
 * tracker under the "wsd" source. A notification is reported as a round-trip time. A subscribe
 * result is reported as success, or as failure with the cause's message. The collector uses the
 * controller's date utility, its tracker and its constants.
 */
package tv.twitch.android.shared.synthetictest

import kotlinx.coroutines.flow.FlowCollector

import tv.twitch.android.core.hermes.models.HermesResponse

internal class SyntheticClockTestFlowCollector(private val controller: SyntheticTestController) :
    FlowCollector<HermesResponse> {
    override suspend fun emit(value: HermesResponse) {
        when (value) {
            is HermesResponse.NotificationMessage -> {
                val messageEpochMilli = controller.coreDateUtil.getDateInMillis(
                    value.metadata.messageTimestamp,
                    SyntheticTestController.COMPLETE_ISO_8601_FORMAT
                )
                // The round-trip time is the device clock minus the message's timestamp. A message
                // stamped 1,000 ms before arrival gives 1000, and a device clock behind the
                // sender's gives a negative value.
                val rrt = controller.coreDateUtil.currentTimeInMillis - messageEpochMilli
                controller.syntheticClockTestTracker.trackRRTClientNotification(
                    "wsd",
                    rrt,
                    value.metadata.messageId,
                    value.metadata.messageTimestamp,
                    SyntheticTestController.HERMES_CLOCK_EXPERIMENT_SUBSCRIPTION
                )
            }

            is HermesResponse.SubscribeSuccessful ->
                controller.syntheticClockTestTracker.trackRRTClientSubscribe(
                    "wsd",
                    SyntheticTestController.HERMES_CLOCK_EXPERIMENT_SUBSCRIPTION,
                    true
                )

            is HermesResponse.SubscribeUnsuccessful ->
                controller.syntheticClockTestTracker.trackRRTClientSubscribe(
                    "wsd",
                    SyntheticTestController.HERMES_CLOCK_EXPERIMENT_SUBSCRIPTION,
                    false,
                    value.cause.message
                )
            else -> {/* no action */
            }
        }
    }
}
