/*
 * Sends a generic chat notice to the first parser in a fixed list whose message type equals the
 * notice's message type, and returns that parser's event or null. The list is built once, at
 * construction. The reward-gift parser is always included. The charity-donation and
 * viewer-milestone parsers are taken from their providers only if their experiment checks pass at
 * that moment, so later changes to an experiment do not affect an existing instance.
 */
package tv.twitch.android.shared.chat.events

import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.WatchStreaksExperiment
import tv.twitch.android.shared.chat.model.ChatCharityDonationNoticeParser
import tv.twitch.android.shared.chat.model.ChatRewardGiftNoticeParser
import tv.twitch.android.shared.chat.model.ViewerMilestoneNoticeParser
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.chat.library.model.ChatGenericMessageNotice

class ChatGenericNoticeEventParser @Inject constructor(
    rewardGiftNoticeParser: ChatRewardGiftNoticeParser,
    charityDonationNoticeParserProvider: Provider<ChatCharityDonationNoticeParser>,
    viewerMilestoneNoticeParserProvider: Provider<ViewerMilestoneNoticeParser>,
    experimentHelper: ExperimentHelper,
    watchStreaksExperiment: WatchStreaksExperiment,
) {
    // Optional parsers are only created when their experiment is enabled
    private val noticeParsers: List<ChatNoticeEventsParser> = listOfNotNull(
        rewardGiftNoticeParser,
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CHARITY_USER_NOTICE)) {
            charityDonationNoticeParserProvider.get()
        } else {
            null
        },
        if (watchStreaksExperiment.getViewerExperienceEnabled()) viewerMilestoneNoticeParserProvider.get() else null
    )

    fun parseChatNoticeEvent(id: Int, notice: ChatGenericMessageNotice?): ChatNoticeEvent? {
        return notice?.let {
            // A null notice, or one whose type no parser claims, yields null. List order settles
            // ties: only the first matching parser is tried, and if it returns null that null is
            // returned without trying later parsers.
            noticeParsers.firstOrNull { parser -> parser.getMessageType() == it.messageInfo.messageType }
                ?.parseNotice(id, it)
        }
    }

    /**
     * Implementers supply the type string compared against messageInfo.messageType, and may return
     * null when a notice cannot become an event.
     */
    interface ChatNoticeEventsParser {
        fun getMessageType(): String

        fun parseNotice(id: Int, notice: ChatGenericMessageNotice): ChatNoticeEvent?
    }
}
