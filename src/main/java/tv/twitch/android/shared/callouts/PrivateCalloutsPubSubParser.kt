/*
 * Maps a private-callouts pubsub event onto the shared callout model. Only the event's first
 * action is kept. When the callout type is a watch-streak DART callout, that action's chat tray
 * title and body come from local string resources, and the count in the body is read from the
 * action's postActionContent through the injected parser. Callout types that are not recognised
 * map to UNKNOWN.
 */
package tv.twitch.android.shared.callouts

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.callouts.data.DartPrivateCalloutType
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonActionModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsPubSubEventModel

class PrivateCalloutsPubSubParser @Inject constructor(
    private val context: Context,
    private val privateCalloutsPostActionContentParser: PrivateCalloutsPostActionContentParser,
) {
    /**
     * Gives the watch-streak tray title only for WATCH_STREAK_REACHED; every other type returns
     * null, so the caller keeps the action's own title.
     */
    private fun maybeGetChatTrayTitleForDartCallout(calloutType: String?): String? {
        when (DartPrivateCalloutType.getCalloutType(calloutType)) {
            DartPrivateCalloutType.WATCH_STREAK_REACHED -> {
                return context.resources.getString(R.string.watch_streaks_chat_tray_title)
            }
            else -> return null
        }
    }

    /**
     * For WATCH_STREAK_REACHED, reads the threshold key and uses it both to pick the plural form
     * and as the format argument. For example, postActionContent {"threshold":"3"} yields 3 and
     * the body's plural for 3. A missing threshold, or any other type, returns null.
     */
    private fun maybeGetChatTrayBodyForDartCallout(calloutType: String?, postActionContent: String?): String? {
        when (DartPrivateCalloutType.getCalloutType(calloutType)) {
            DartPrivateCalloutType.WATCH_STREAK_REACHED -> {
                val numberOfFinishedStreaks = privateCalloutsPostActionContentParser
                    .parseKeywordInPostActionContent(
                        postActionContent = postActionContent,
                        targetKeyword = PrivateCalloutsPostActionContentAllowedKeywords.THRESHOLD.value,
                    )?.toInt()
                return numberOfFinishedStreaks?.let {
                    context.resources.getQuantityString(
                        R.plurals.watch_streaks_chat_tray_body,
                        numberOfFinishedStreaks,
                        numberOfFinishedStreaks,
                    )
                }
            }
            else -> return null
        }
    }

    fun parsePrivateCalloutsPubSubResponse(privateCalloutsPubSubEventModel: PrivateCalloutsPubSubEventModel): PrivateCalloutsCommonModel {
        // An empty action list gives a callout with null actions; otherwise only actions[0] is
        // used and any later actions are dropped.
        val actionModel = if (privateCalloutsPubSubEventModel.data.privateCallouts.actions.isNotEmpty()) {
            val actionModel = privateCalloutsPubSubEventModel.data.privateCallouts.actions[0]
            // A missing modalId or url becomes an empty string. The tray body has no fallback, so
            // it stays null outside the watch-streak case.
            PrivateCalloutsCommonActionModel(
                id = actionModel.id,
                type = actionModel.type,
                modalId = actionModel.modalId ?: "",
                body = actionModel.body,
                postActionContent = actionModel.postActionContent,
                // DART callouts use locally defined tray strings, others fall back to the action's own title
                chatInputTrayTitle = maybeGetChatTrayTitleForDartCallout(
                    privateCalloutsPubSubEventModel.data.privateCallouts.type,
                ) ?: actionModel.chatInputTrayTitle,
                chatInputTrayBody = maybeGetChatTrayBodyForDartCallout(
                    privateCalloutsPubSubEventModel.data.privateCallouts.type,
                    postActionContent = actionModel.postActionContent,
                ),
                ctaButtonTitle = actionModel.url ?: "",
            )
        } else {
            null
        }
        // The raw type string feeds both the tray helpers and the enum lookup, and the lookup
        // falls back to UNKNOWN when nothing matches.
        return PrivateCalloutsCommonModel(
            id = privateCalloutsPubSubEventModel.data.privateCallouts.id,
            thumbnail = privateCalloutsPubSubEventModel.data.privateCallouts.thumbnail,
            body = privateCalloutsPubSubEventModel.data.privateCallouts.body,
            renderStyle = privateCalloutsPubSubEventModel.data.privateCallouts.renderStyle,
            actions = actionModel,
            type = PrivateCalloutsType.get(
                privateCalloutsPubSubEventModel.data.privateCallouts.type,
            ) ?: PrivateCalloutsType.UNKNOWN,
        )
    }
}
