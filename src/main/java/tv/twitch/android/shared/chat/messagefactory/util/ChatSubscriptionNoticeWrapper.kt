/*
 * Exposes the creator-goal tags of a subscription notice's user message as typed properties, read
 * once at construction. Absent tags give null, except the current count, which defaults to 0.
 */
package tv.twitch.android.shared.chat.messagefactory.util

import tv.twitch.chat.library.model.ChatSubscriptionNotice

class ChatSubscriptionNoticeWrapper(chatSubscriptionNotice: ChatSubscriptionNotice) {

    /**
     * A present but non-numeric tag makes Integer.parseInt throw NumberFormatException and fails
     * construction; for example, "25" gives 25.
     */
    val targetContributions: Int? = chatSubscriptionNotice.userMessage.messageTags[TargetContributionsTags]?.let { targetContributions ->
        Integer.parseInt(targetContributions)
    }

    val contributionTypeStr: String? = chatSubscriptionNotice.userMessage.messageTags[ContributionTypeTags]

    /**
     * This is parsed the same way as the target, so a malformed value also throws here.
     */
    val currentContributions: Int = chatSubscriptionNotice.userMessage.messageTags[CurrentContributionsTags]?.let { currentContributions ->
        Integer.parseInt(currentContributions)
    } ?: 0

    val description: String? = chatSubscriptionNotice.userMessage.messageTags[DescriptionTags]

    companion object {
        private const val TargetContributionsTags = "msg-param-goal-target-contributions"
        private const val ContributionTypeTags = "msg-param-goal-contribution-type"
        private const val CurrentContributionsTags = "msg-param-goal-current-contributions"
        private const val DescriptionTags = "msg-param-goal-description"
    }
}
