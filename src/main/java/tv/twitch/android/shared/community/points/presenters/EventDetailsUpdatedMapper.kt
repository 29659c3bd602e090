package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.util.Optional
import tv.twitch.android.util.Tuple5

private object EventDetailsUpdatedMapper : (
    Tuple5<
        ChatUserStatus,
        PredictionEvent,
        Optional<Prediction>,
        ChannelSettings,
        PredictionEventRegionRestriction
        >
) -> PredictionUpdateEvent.EventDetailsUpdated {
    override fun invoke(

        tuple: Tuple5<
            ChatUserStatus,
            PredictionEvent,
            Optional<Prediction>,
            ChannelSettings,
            PredictionEventRegionRestriction
            >
    ) = PredictionUpdateEvent.EventDetailsUpdated(
        tuple.component1(),
        tuple.component2(),
        tuple.component4(),
        tuple.component3().get(),
        tuple.component5()
    )
}
