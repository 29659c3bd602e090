/*
 * Lets a debug screen inject fake watch-streak data into the app's update streams. Clicks from
 * WatchStreaksTheaterDebugViewDelegate arrive as events in attach and are dispatched by
 * onViewDelegateEvent. The milestone event builds a WatchStreakUpdateData from the form text,
 * fills blanks with fixed defaults, and hands it to the injected DataUpdater, so anything
 * observing that updater receives it as a pushed update. Each of the three callout events builds a
 * fixed private-callout pubsub model through the two factory helpers and pushes it through the
 * debug pubsub client.
 */
package tv.twitch.android.shared.watchstreaks.impl

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.callouts.data.DebugPrivateCalloutsPubSubClient
import tv.twitch.android.shared.callouts.model.PrivateCalloutsActionModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsPubSubEventModel
import tv.twitch.android.shared.watchstreaks.pub.MilestoneShareStatus
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestonePubSubUpdate
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakUpdateData

/**
 * Keeps no state of its own; this presenter only pushes into its two injected collaborators.
 */
class WatchStreaksTheaterDebugPresenter @Inject constructor(
    private val privateCalloutsPubSubClient: DebugPrivateCalloutsPubSubClient,
    private val pubSubDataUpdater: DataUpdater<ViewerMilestonePubSubUpdate>
) : RxPresenter<PresenterState, WatchStreaksTheaterDebugViewDelegate>() {

    override fun attach(viewDelegate: WatchStreaksTheaterDebugViewDelegate) {
        super.attach(viewDelegate)
        // The subscription is disposed on VIEW_DETACHED, so a detached view stops driving pushes
        // and each attach subscribes afresh.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            onViewDelegateEvent(event)
        }
    }

    /**
     * Maps the debug-facing argument names onto PrivateCalloutsActionModel fields: action becomes
     * type, dataName the modalId, contentType the postActionContent and action1Url the url, while
     * label fills both body and chatInputTrayTitle; chatInputTrayBody is always null.
     */
    private fun createFakeDartCalloutAction(
        id: String,
        action: String,
        dataName: String,
        label: String,
        contentType: String,
        action1Url: String,
        url: String,
        clientUrl: String,
    ): PrivateCalloutsActionModel {
        return PrivateCalloutsActionModel(
            id = id,
            type = action,
            modalId = dataName,
            body = label,
            postActionContent = contentType,
            chatInputTrayTitle = label,
            chatInputTrayBody = null,
            url = action1Url
        )
    }

    /**
     * Wraps one PrivateCalloutsModel in a pubsub event, using id as both the outer event type and
     * the callout's own type so the two always match; eventId lands in thumbnail, uri in body and
     * templateId in renderStyle.
     */
    private fun createFakeDartCalloutEvent(
        id: String,
        resourceId: String,
        eventId: String,
        uri: String,
        templateId: String,
        templateActions: List<PrivateCalloutsActionModel>,
    ): PrivateCalloutsPubSubEventModel {
        return PrivateCalloutsPubSubEventModel(
            type = id,
            data = PrivateCalloutsPubSubEventModel.PrivateCallouts(
                privateCallouts = PrivateCalloutsModel(
                    id = resourceId,
                    thumbnail = eventId,
                    body = uri,
                    renderStyle = templateId,
                    actions = templateActions,
                    type = id,
                )
            )
        )
    }

    private fun onViewDelegateEvent(event: WatchStreaksTheaterDebugViewDelegate.Event) {
        when (event) {
            is WatchStreaksTheaterDebugViewDelegate.Event.PushMilestoneEventButtonClicked -> {
                // Each blank field falls back to a fixed default: with every text input empty the
                // update carries value "7", threshold "10" and rewardPoints 590. wasReset is true
                // only for the exact string "true", because toBooleanStrictOrNull returns null for
                // anything else, including "True", and null maps to false. A share status outside
                // the four listed strings maps to DO_NOT_SHARE, and a non-numeric reward such as
                // "abc" fails toIntOrNull and also yields 590.
                val data = WatchStreakUpdateData(
                    id = event.milestoneId ?: "6f86adeb-f977-458b-920d-55d6f16efe0b",
                    value = event.milestoneValue ?: "7",
                    threshold = event.milestoneThreshold ?: "10",
                    wasReset = event.milestoneResetState?.toBooleanStrictOrNull() ?: false,
                    shareStatus = when (event.milestoneShareStatus) {
                        "shared" -> MilestoneShareStatus.SHARED
                        "can_share" -> MilestoneShareStatus.CAN_SHARE
                        "do_not_share" -> MilestoneShareStatus.DO_NOT_SHARE
                        "unknown" -> MilestoneShareStatus.UNKNOWN
                        else -> MilestoneShareStatus.DO_NOT_SHARE
                    },
                    rewardPoints = event.milestoneReward?.toIntOrNull() ?: 590
                )
                // The data is wrapped as the WatchStreak variant before it reaches the updater.
                pushFakeViewerMilestonePubSubUpdate(ViewerMilestonePubSubUpdate.WatchStreak(data = data))

            }
            // The callout buttons carry no data, so each maps straight to a builder with
            // hard-coded content.
            WatchStreaksTheaterDebugViewDelegate.Event.CalloutShareableButtonClicked -> pushShareableCalloutEvent()
            WatchStreaksTheaterDebugViewDelegate.Event.CalloutOneOffButtonClicked -> pushFakeOneOffCalloutEvent()
            WatchStreaksTheaterDebugViewDelegate.Event.CalloutResetButtonClicked -> pushFakeResetCalloutEvent()
        }
    }

    /**
     * Pushes a one-button callout whose single action opens a modal; it shares resource id,
     * thumbnail and template with the other two callouts and differs in type, body text and the
     * postActionContent value "2".
     */
    private fun pushFakeOneOffCalloutEvent() {
        privateCalloutsPubSubClient.pushDARTEvent(
            createFakeDartCalloutEvent(
                id = "viewer_milestone_watch_streak_one_away",
                resourceId = "f5087728-2daa-4325-b35d-2ec0d02ad383",
                eventId = "https://static-cdn.jtvnw.net/dartapi-assets/core_ui_flame.png",
                uri = "You're one stream away from a watch streak!",
                templateId = "PRIVATE_CALLOUT_ONE_BUTTON",
                templateActions = listOf(
                    createFakeDartCalloutAction(
                        id = "primary-button-cta",
                        action = "modal",
                        dataName = "VIEWER_MILESTONES_CONSENT",
                        label = "View",
                        contentType = "2",
                        action1Url = "",
                        url = "",
                        clientUrl = ""
                    )
                )
            )
        )
    }

    /**
     * Same shape as the one-off callout, with its own type, body text and postActionContent "1".
     */
    private fun pushFakeResetCalloutEvent() {
        privateCalloutsPubSubClient.pushDARTEvent(
            createFakeDartCalloutEvent(
                id = "viewer_milestone_watch_streak_reset_streak",
                resourceId = "f5087728-2daa-4325-b35d-2ec0d02ad383",
                eventId = "https://static-cdn.jtvnw.net/dartapi-assets/core_ui_flame.png",
                uri = "Your watch streak reset! Let's start it back up!",
                templateId = "PRIVATE_CALLOUT_ONE_BUTTON",
                templateActions = listOf(
                    createFakeDartCalloutAction(
                        id = "primary-button-cta",
                        action = "modal",
                        dataName = "VIEWER_MILESTONES_CONSENT",
                        label = "View",
                        contentType = "1",
                        action1Url = "",
                        url = "",
                        clientUrl = ""
                    )
                )
            )
        )
    }

    /**
     * Single exit point for milestone updates; pushUpdate hands them to whatever observes this
     * DataUpdater.
     */
    private fun pushFakeViewerMilestonePubSubUpdate(
        update: ViewerMilestonePubSubUpdate
    ) {
        pubSubDataUpdater.pushUpdate(update)
    }

    /**
     * Unlike the other two callouts, the action label is "Share" and postActionContent is a JSON
     * object string with milestoneId, threshold and copoBonus fields rather than a bare value.
     */
    private fun pushShareableCalloutEvent() {
        privateCalloutsPubSubClient.pushDARTEvent(
            createFakeDartCalloutEvent(
                id = "viewer_milestone_watch_streak_user_confirmation_creator_and_chat",
                resourceId = "f5087728-2daa-4325-b35d-2ec0d02ad383",
                eventId = "https://static-cdn.jtvnw.net/dartapi-assets/core_ui_flame.png",
                uri = "You reached a 5-stream watch streak!",
                templateId = "PRIVATE_CALLOUT_ONE_BUTTON",
                templateActions = listOf(
                    createFakeDartCalloutAction(
                        id = "primary-button-cta",
                        action = "modal",
                        dataName = "VIEWER_MILESTONES_CONSENT",
                        label = "Share",
                        contentType = "{\"milestoneId\":  \"2\", \"threshold\": \"5\", \"copoBonus\": \"1\"}",
                        action1Url = "",
                        url = "",
                        clientUrl = ""
                    )
                )
            )
        )
    }
}
