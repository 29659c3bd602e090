/*
 * Holds a channel's subscription details, exposing emoticons only through derived lists without
 * inactive entries.
 */
package tv.twitch.android.shared.subscriptions.models.web

import androidx.annotation.Keep

@Keep
data class ChannelInfoModel(
    val id: Int,
    val name: String,
    val price: String,
    val hideAds: Boolean,
    val subOnlyArchives: Boolean,
    val subsOnly: Boolean,
    val fastSubs: Boolean,
    val paymentAmendmentUnsigned: Boolean,
    val bitrateAccess: ArrayList<String>,
    private val emoticons: ArrayList<SubEmoticon>?,
    val plans: List<SubscriptionTier>?
) {
    /**
     * Recomputed on each access; a null emoticon list gives an empty list, and any state other
     * than exactly "inactive" is kept.
     */
    val filteredEmotes: List<SubEmoticon>
        get() = emoticons?.filter { it.state != "inactive" } ?: listOf()

    val filteredEmotesIds: List<String>
        get() = filteredEmotes.map { it.id }

}
