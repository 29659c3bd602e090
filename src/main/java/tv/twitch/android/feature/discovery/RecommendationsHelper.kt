/*
 * Builds the clickable, styled title shown above a recommendation shelf from the section's list of
 * title tokens. getSectionTitle turns each token into its own SpannableString, adding bold and/or
 * a click span depending on the token kind, and appends them in token order. Each private factory
 * returns a TwitchClickableSpan whose onClick calls a router with the injected activity, so taps
 * on parts of the title open the browse, category, profile or recap screens. The finished builder
 * is copied into an immutable SpannedString before it is returned.
 */
package tv.twitch.android.feature.discovery

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.feature.annual.recaps.pub.RecapIngressLocation
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.feature.annual.recaps.pub.RecapsRouter
import tv.twitch.android.models.Discover
import tv.twitch.android.models.DiscoveryShelfTitleToken
import tv.twitch.android.models.DynamicContentSectionType
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.provider.experiments.AnnualRecapExperiment
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.ui.elements.span.TwitchClickableSpan
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NumberFormatUtil

/**
 * The injected activity serves two roles: it is the context for relative date text, and it is the
 * host handed to every router when a span is clicked.
 */
class RecommendationsHelper @Inject constructor(
    private val activity: FragmentActivity,
    private val categoryRouter: CategoryRouter,
    private val browseRouter: BrowseRouter,
    private val profileRouter: ProfileRouter,
    private val coreDateUtil: CoreDateUtil,
    private val recapsRouter: RecapsRouter,
    private val annualRecapExperiment: AnnualRecapExperiment,
) {

    /**
     * The result changes only with the section's tokens and the experiment state at call time, so
     * call this again to pick up a change; an empty token list yields an empty SpannedString.
     */
    fun getSectionTitle(type: DynamicContentSectionType.RecommendationSection): CharSequence {
        return SpannableStringBuilder().apply {
            type.titleTokens.forEach { token ->
                val spannableString = when (token) {
                    is DiscoveryShelfTitleToken.TextToken -> {
                        SpannableString(token.text).apply {
                            if (token.hasEmphasis) {
                                // Every span in this method ends with an exclusive flag, so text
                                // appended after this token does not take on its bold or click
                                // span.
                                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }

                            // Only these three locations get a click span here; a text token with
                            // any other location is plain text, possibly bold.
                            when (token.location) {
                                DiscoveryShelfTitleToken.TokenLocation.CATEGORIES_DIRECTORY ->
                                    setSpan(createClickSpanForDirectory(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                DiscoveryShelfTitleToken.TokenLocation.STREAMS_DIRECTORY ->
                                    setSpan(createClickSpanForStreams(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                DiscoveryShelfTitleToken.TokenLocation.RECAP -> {
                                    // The experiment is read when the title is built, not when it
                                    // is tapped, so a title built while ingress is disabled stays
                                    // unclickable after the flag turns on.
                                    if (annualRecapExperiment.isIngressEnabled()) {
                                        setSpan(createClickSpanForRecap(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    }
                                }
                                else -> { /* no-op */ }
                            }
                        }
                    }
                    is DiscoveryShelfTitleToken.CategoryToken -> {
                        // The section's trackingInfo.rowName is captured into the click span, so a
                        // tap carries the row this title belongs to into the category screen.
                        SpannableString(token.game.displayName).apply {
                            setSpan(
                                createClickSpan(token.game, type.trackingInfo.rowName),
                                0,
                                length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                    is DiscoveryShelfTitleToken.IntegerToken -> {
                        // The raw integer is shortened by NumberFormatUtil's localized
                        // abbreviation, so the shown text can differ from token.value; it is
                        // always bold and never clickable.
                        val abbreviatedInt = NumberFormatUtil.api24PlusLocalizedAbbreviation(token.value)
                        SpannableString(abbreviatedInt).apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    is DiscoveryShelfTitleToken.DateToken -> {
                        // token.date is first parsed by coreDateUtil, then rendered as relative
                        // time text for the activity's locale.
                        SpannableString(DateUtil.getRelativeTimeDate(activity, coreDateUtil.parseStandardizeDate(token.date))).apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    is DiscoveryShelfTitleToken.UserToken -> {
                        SpannableString(token.displayName).apply {
                            // User tokens are clickable but, unlike category tokens, not bold.
                            setSpan(createClickSpanForUser(token.id, token.login), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                // Appending keeps token order, and the spans copied in are shifted to the token's
                // position within the whole title.
                append(spannableString)
            }
        }.let { SpannedString(it) }
    }

    /**
     * Opens the category for gameModel, passing Discover.GameRec and a Bundle that carries the
     * shelf row name.
     */
    private fun createClickSpan(gameModel: GameModel, trackingKey: String): ClickableSpan {
        return object : TwitchClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                // The row name is wrapped in a VideoPlayArgBundle under this exact key, so
                // whatever reads it on the category side must look it up under the same string.
                bundle.putParcelable("parcelablevideoPlayArgsBundle", VideoPlayArgBundle(trackingKey))
                categoryRouter.showCategory(
                    activity,
                    gameModel,
                    Discover.GameRec,
                    bundle
                )
            }
        }
    }

    /**
     * Opens browse filtered to live streams.
     */
    private fun createClickSpanForStreams(): ClickableSpan {
        return object : TwitchClickableSpan() {
            override fun onClick(widget: View) {
                browseRouter.showBrowse(activity, FilterableContentType.Streams)
            }
        }
    }

    /**
     * Opens browse filtered to categories.
     */
    private fun createClickSpanForDirectory(): ClickableSpan {
        return object : TwitchClickableSpan() {
            override fun onClick(widget: View) {
                browseRouter.showBrowse(activity, FilterableContentType.Categories)
            }
        }
    }

    /**
     * channelName comes from the token's login and may be null; the fourth argument to showProfile
     * is always passed as null here.
     */
    private fun createClickSpanForUser(channelId: Int, channelName: String?): ClickableSpan {
        return object : TwitchClickableSpan() {
            override fun onClick(widget: View) {
                profileRouter.showProfile(activity, channelId, channelName, null)
            }
        }
    }

    /**
     * Launches recaps with SHELF_TITLE as the ingress location, so the recap screen can tell this
     * entry point from others.
     */
    private fun createClickSpanForRecap(): ClickableSpan {
        return object : TwitchClickableSpan() {
            override fun onClick(widget: View) {
                recapsRouter.launchRecaps(
                    activity = activity,
                    params = RecapPortalParams(
                        location = RecapIngressLocation.SHELF_TITLE
                    )
                )
            }
        }
    }
}
