/*
 * Describes one subscription tier. Derived getters recompute, on each read, the emotes whose state
 * is not "inactive" and those emotes' ids.
 */
package tv.twitch.android.shared.subscriptions.models.web

import androidx.annotation.Keep

@Keep
data class SubscriptionTier(
    val id: Int,
    val name: String,
    val customName: String,
    val price: String,
    val plan: String,
    val hideAds: Boolean,
    val subOnlyArchives: Boolean,
    val subsOnly: Boolean,
    val fastSubs: Boolean,
    val subInterval: String,
    val bitrateAccess: ArrayList<String>?,
    private val emoticons: ArrayList<SubEmoticon>?,
    private val emoticonSetIds: ArrayList<Int>?
) {
    /**
     * A null emoticons list gives an empty list rather than null. Only the exact state "inactive"
     * is dropped; any other state, including null, is kept.
     */
    val filteredEmotes: List<SubEmoticon>
        get() = emoticons?.filter { it.state != "inactive" } ?: arrayListOf()

    val filteredEmoteIds: List<String>
        get() = filteredEmotes.map { it.id }
}
