/*
 * Walks the query data to the first notice of the requested type, then to that notice's
 * channel-ids entry, and wraps its value in an Optional model.
 */
package tv.twitch.android.shared.commerce.notices.network

import javax.inject.Inject

import tv.twitch.android.shared.commerce.notices.network.model.CommerceNoticeDataKey
import tv.twitch.android.shared.commerce.notices.network.model.CommerceNoticeModel
import tv.twitch.android.util.Optional
import tv.twitch.gql.CommerceNoticesQuery
import tv.twitch.gql.type.CommerceNoticeType

class CommerceNoticesGqlParser @Inject constructor() {

    fun parseCommerceNotice(
        data: CommerceNoticesQuery.Data,
        type: CommerceNoticeType
    ): Optional<CommerceNoticeModel> {
        // Each step is null-safe. A missing user, no notice of that type, no CHANNEL_IDS entry or
        // a null value all give null. Only the first matching notice and the first matching key
        // are used.
        val noticeData = data.user
            ?.commerceNotices
            ?.firstOrNull { it.type == type }
            ?.data
            ?.firstOrNull { it.key == CommerceNoticeDataKey.CHANNEL_IDS.value }
            ?.value

        return if (noticeData == null) {
            Optional.empty()
        } else {
            // The result is built as Notice2536 whatever type was requested. An empty list is not
            // null, so it still yields a present model.
            Optional.of(CommerceNoticeModel.Notice2536(channelIds = noticeData))
        }
    }
}
