/*
 * Turns string resources and incoming stream alerts into message view models for the stream
 * controls, plus an optional icon. Overrides and warnings are resolved from resources through the
 * injected context. Activity-feed alerts have their title and content tokens parsed into styled
 * text, while chat messages are built by the chat message factory. The message and icon methods
 * single out reward alerts in the same way, so these show as chat rows with no icon. Only the V2
 * activity-feed model is supported, and any other model makes message parsing throw.
 */
package tv.twitch.android.broadcast.gamebroadcast.messages

import android.content.ContextWrapper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import javax.inject.Inject
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedEventType
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemModel
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedV2ItemModel
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedTokenParser
import tv.twitch.android.shared.activityfeed.ui.getIconResId
import tv.twitch.android.shared.chat.messagefactory.ChatMessageFactory

class StreamControlsAlertViewModelFactory @Inject constructor(
    private val contextWrapper: ContextWrapper,
    private val activityFeedTokenParser: ActivityFeedTokenParser,
    private val chatMessageFactory: ChatMessageFactory
) {

    fun getOverriddenAlertViewModelForRes(
        stringRes: Int,
        isHighlighted: Boolean
    ): StreamControlsAlertMessageViewModel.OverriddenAlertViewModel {
        // getString throws Resources.NotFoundException for an unknown id, and wrapping the result
        // in SpannableString gives the plain text the Spanned type the view model requires.
        val spannedString = SpannableString(contextWrapper.getString(stringRes))
        return StreamControlsAlertMessageViewModel.OverriddenAlertViewModel(spannedString, isHighlighted)
    }

    fun getWarningViewModelForRes(
        stringRes: Int
    ): StreamControlsAlertMessageViewModel.WarningViewModel {
        val spannedString = SpannableString(contextWrapper.getString(stringRes))
        return StreamControlsAlertMessageViewModel.WarningViewModel(spannedString)
    }

    /**
     * The when is used as an expression, so its two branches must cover every StreamControlsAlert
     * subtype, and the inferred return type is the common sealed parent.
     */
    fun parseStreamControlsAlertForMessageViewModel(streamControlsAlert: StreamControlsAlert) = when (streamControlsAlert) {
        is StreamControlsAlert.ActivityFeedAlert -> {
            val message = getMessageForAlert(streamControlsAlert.alert)
            if (streamControlsAlert.alert.type == ActivityFeedEventType.Rewards) {
                // Treat "Rewards: {reward name}" alerts as chat messages
                StreamControlsAlertMessageViewModel.ChatMessageViewModel(message)
            } else {
                StreamControlsAlertMessageViewModel.ActivityFeedAlertViewModel(message)
            }
        }
        is StreamControlsAlert.ChatMessage -> {
            val message = chatMessageFactory.createFloatingChatMessage(
                streamControlsAlert.message.messageInfo,
                streamControlsAlert.channelId,
                emptySet()
            )
            // Only an exact match on this messageType selects the highlighted variant, and every
            // other type falls back to a normal chat row.
            if (streamControlsAlert.message.messageInfo.messageType == "highlighted-message") {
                StreamControlsAlertMessageViewModel.HighlightedChatMessageViewModel(message)
            } else {
                StreamControlsAlertMessageViewModel.ChatMessageViewModel(message)
            }
        }
    }

    /**
     * Yields a drawable resource id for non-reward activity-feed alerts, and null for reward
     * alerts and for all chat messages.
     */
    fun parseStreamControlsAlertForIconResource(streamControlsAlert: StreamControlsAlert) = when (streamControlsAlert) {
        is StreamControlsAlert.ActivityFeedAlert -> {
            if (streamControlsAlert.alert.type != ActivityFeedEventType.Rewards) {
                streamControlsAlert.alert.type.getIconResId()
            } else {
                // Treat "Rewards: {reward name}" alerts as chat messages
                null
            }
        }
        is StreamControlsAlert.ChatMessage -> null
    }

    private fun getMessageForAlert(activityFeedItemModel: ActivityFeedItemModel): Spanned = when (activityFeedItemModel) {
        is ActivityFeedV2ItemModel -> {
            // The argument is smart-cast here, so this resolves to the V2 overload below rather
            // than recursing into this method.
            getMessageForAlert(activityFeedItemModel)
        }
        else -> throw IllegalArgumentException("Unsupported ActivityFeedItemModel type ${activityFeedItemModel::class.java.canonicalName}")
    }

    /**
     * Null token lists are dropped, and each remaining list is parsed and appended after a single
     * space. With both lists present the result is " title content", and with both null it is an
     * empty builder.
     */
    private fun getMessageForAlert(activityFeedV2ItemModel: ActivityFeedV2ItemModel): Spanned {
        return listOfNotNull(
            activityFeedV2ItemModel.titleTokens,
            activityFeedV2ItemModel.contentTokens
        ).map {
            activityFeedTokenParser.parseActivityFeedTextFragments(it)
        }.fold(SpannableStringBuilder("")) { acc, spanned -> acc.append(" ").append(spanned) }
    }
}
