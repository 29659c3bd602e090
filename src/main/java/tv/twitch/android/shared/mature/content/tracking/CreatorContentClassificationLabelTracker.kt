/*
 * Reports creator-side content classification label analytics from one snapshot of the label
 * provider's state. Each public track method takes that snapshot and starts from the channel id
 * and locked-label set built by getUniversalTrackParams. It then adds its own keys and sends the
 * map to the analytics tracker. The returned Disposable belongs to the caller, and disposing it
 * before the snapshot arrives sends no event.
 */
package tv.twitch.android.shared.mature.content.tracking

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ContentCategory
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.shared.mature.content.streaminfo.ContentClassificationLabelDataProvider

class CreatorContentClassificationLabelTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val contentClassificationLabelDataProvider: ContentClassificationLabelDataProvider,
    private val twitchAccountManager: TwitchAccountManager,
) {
    /**
     * Where a warning was shown; trackingName is written to the warning event's location property.
     */
    enum class WarningMessage(val trackingName: String) {
        CategorySearch("category_search"),
        CategorySelected("category_selected"),
        LockedLabels("label_selection")
    }

    private data class ContentLabelsState(
        val contentLabels: List<ContentLabel>,
        val category: ContentCategory?,
        val allowedContentLabelIds: List<String>?,
    )

    /**
     * take(1) makes each subscription log a single event for the current state and then complete,
     * rather than sending again on every later label change; if the provider never emits, nothing
     * is tracked.
     */
    private fun getContentLabelState(): Flowable<ContentLabelsState> {
        return contentClassificationLabelDataProvider
            .observeState()
            .take(1)
            .map { ContentLabelsState(it.contentLabels, it.contentCategory, it.allowedContentLabelsIds) }
    }

    private fun getEnglishLocalizedMessage(warningMessage: WarningMessage, contentLabels: List<ContentLabel>): String {
        return when (warningMessage) {
            WarningMessage.CategorySearch -> "Some categories are age-restricted"
            WarningMessage.CategorySelected -> "This is a mature-rated game that may not be suitable for some viewers."
            WarningMessage.LockedLabels -> "Some content classification labels are required for your streams due to policy violations."
        }
    }

    private fun getUniversalTrackParams(state: ContentLabelsState): MutableMap<String, Any?> {
        return mutableMapOf(
            EventProperty.CHANNEL_ID.toString() to twitchAccountManager.userId,
            "locked_content_classification_label_set" to toIdList(state.contentLabels.filter { it.isLocked() }),
        )
    }

    fun trackContentLabelsUpdated(): Disposable {
        return getContentLabelState()
            .subscribe { state ->
                val trackedParams = getUniversalTrackParams(state)
                // Only enabled labels go here, while the locked labels are already in the
                // universal params.
                trackedParams["content_classification_label_set"] = toIdList(state.contentLabels.filter { it.isEnabled })
                trackedParams["selected_category"] = state.category?.game?.name
                trackedParams["ccl_category_flag"] = state.category?.isMature
                analyticsTracker.trackEvent(
                    "stream_info_ccl_edit",
                    trackedParams
                )
            }
    }

    fun trackWarningMessageShown(warningMessage: WarningMessage): Disposable {
        return getContentLabelState()
            .subscribe { state ->
                val trackedParams: MutableMap<String, Any?> = getUniversalTrackParams(state)
                trackedParams["location"] = warningMessage.trackingName
                // Allowed ids are joined without quotes, so ids x and y give "[x, y]"; a null list
                // stays null rather than becoming "[]".
                trackedParams["channel_ccl_eligibility"] = state.allowedContentLabelIds?.let { ids -> "[${ids.joinToString()}]" }
                trackedParams["warning_message"] = getEnglishLocalizedMessage(warningMessage, state.contentLabels)
                val category = state.category
                // The game name is sent only when the category is known to be mature; a null or
                // non-mature category gives null.
                trackedParams["selected_ccl_category"] = if (category?.isMature == true) category.game.name else null
                analyticsTracker.trackEvent("stream_info_ccl_warning", trackedParams)
            }
    }

    /**
     * Wraps each id in double quotes and joins with the default comma-space separator, so ids a
     * and b give ["a", "b"] and an empty list gives [].
     */
    private fun toIdList(contentLabels: List<ContentLabel>): String {
        return "[${contentLabels.joinToString(transform = { "\"" + it.id + "\"" })}]"
    }

    companion object
}
