/*
 * Builds the gift-sub banner's view states from the presenter's Loaded state and the shared
 * community highlight state. A Compact highlight state yields a one-line annotated title with the
 * gift icon. Any other state yields the full dismissible banner with a pluralised HTML title. Both
 * forms carry a countdown recomputed from the wall clock each time a view state is built. The
 * presenter also reuses the compact icon and text for the highlight pill.
 */
package tv.twitch.android.shared.sub.highlight.gifting

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import kotlin.math.max
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.toHtmlSpanned

class GiftSubBannerViewStateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val annotationSpanHelper: AnnotationSpanHelper
) {

    /**
     * Remaining time is startTime plus durationMS minus now, clamped at 0. For example, start
     * 1000, duration 10000 and now 8000 give 3000 ms, and any time after 11000 gives 0.
     */
    private fun getCountdown(startTime: Long, durationMS: Long) = DefaultCommunityHighlightViewDelegate.BannerCountdown(
        durationMS = durationMS,
        remainingTimeMS = max(startTime + durationMS - System.currentTimeMillis(), 0L)
    )

    @DrawableRes
    fun getCompactIcon() = tv.twitch.android.core.resources.R.drawable.ic_gift

    /**
     * The format arguments are the count as a string, then the localized display name. The
     * "subGiftCount" annotation in the string resource is tinted with the link color.
     */
    fun getCompactText(
        userName: String,
        subGiftCount: Int
    ) = annotationSpanHelper.createAnnotatedSpannable(
        resId = R.string.sub_gift_compact_highlight,
        annotationSpanArgTypeMap = mapOf(
            "subGiftCount" to AnnotationSpanArgType.ForegroundColor(
                ContextCompat.getColor(activity, tv.twitch.android.core.resources.R.color.text_link)
            )
        ),
        Integer.toString(subGiftCount),
        DisplayNameFormatter.internationalizedDisplayName(activity, userName, null)
    )

    fun createViewState(
        presenterState: GiftSubBannerPresenter.State.Loaded,
        highlightState: CommunityHighlightState
    ): DefaultCommunityHighlightViewDelegate.State {
        // Every highlight state other than Compact falls through to the full banner.
        return when (highlightState) {
            is CommunityHighlightState.Compact -> {
                DefaultCommunityHighlightViewDelegate.State.Compact(
                    title = getCompactText(presenterState.userName, presenterState.subGiftCount),
                    bannerIcon = DefaultCommunityHighlightViewDelegate.BannerIcon.DrawableWithBackground(getCompactIcon()),
                    countdownModel = getCountdown(presenterState.startTime, presenterState.durationMS)
                )
            }
            else -> {
                val displayName = DisplayNameFormatter.internationalizedDisplayName(
                    activity,
                    presenterState.userName,
                    null
                )
                // subGiftCount both selects the plural form and fills a format argument alongside
                // the display name, and the result is parsed as HTML into a spanned title.
                DefaultCommunityHighlightViewDelegate.State.Visible(
                    title = activity.resources.getQuantityString(
                        R.plurals.sub_mass_gift_pinned_chat_msg_html,
                        presenterState.subGiftCount,
                        displayName,
                        presenterState.subGiftCount
                    ).toHtmlSpanned(),
                    subtitle = null,
                    bannerIcon = DefaultCommunityHighlightViewDelegate.BannerIcon.Drawable(
                        tv.twitch.android.core.resources.R.drawable.ic_gift_colored
                    ),
                    bannerActionType = DefaultCommunityHighlightViewDelegate.BannerActionType.Dismissible,
                    countdownModel = getCountdown(presenterState.startTime, presenterState.durationMS)
                )
            }
        }
    }
}
