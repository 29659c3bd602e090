/*
 * Turns feed panel cards into tip-card models for the tips panel, pairing each tip type with its
 * text, image, tap flags and action. createTipsPanelCardModel is the entry point. Cards that are
 * not tips yield null, and tip cards go through a when on their type that calls one builder per
 * type. The builders share three resource helpers. Body text goes through getSpannable, which
 * checks the string resource for Annotation spans and only then hands it to the annotation helper.
 * Resources are resolved against the injected context on every call, so nothing is cached between
 * cards.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import javax.inject.Inject

import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.TipCardType
import tv.twitch.android.shared.creator.home.feed.tips.panel.R as PanelR
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * Every string, text and drawable lookup goes through this injected Context, so the results follow
 * its configuration.
 */
class CreatorHomeFeedTipsCardModelFactory @Inject constructor(
    private val context: Context
) {
    /**
     * Built once from the same context and reused for every annotated body.
     */
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    /**
     * Returns null for any card that is not a TipCard, so callers must skip nulls. Each call
     * builds a fresh model with newly loaded text and image.
     */
    fun createTipsPanelCardModel(card: CreatorHomeFeedPanelCard): CreatorHomeFeedTipsPanelCardModel? = when (card) {
        is CreatorHomeFeedPanelCard.TipCard -> card.toTipsPanelTipCardModel()
        else -> null
    }

    /**
     * The when is an expression with no else branch, so it compiles only while every TipCardType
     * subtype has a branch, and a new tip type needs one here. Across the branches, OpenUrl cards
     * enable both tap targets and use the learn-more label. NoAction cards disable both and leave
     * the label null. StreamConsistently enables only the button and opens schedule management.
     * Keep the action and the flags consistent when editing a branch.
     */
    private fun CreatorHomeFeedPanelCard.TipCard.toTipsPanelTipCardModel(): CreatorHomeFeedTipsPanelCardModel = when (type) {
        is TipCardType.UseSocialMedia -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId,
            createUseSocialMediaTipCardViewModel(),
            CardAction.OpenUrl("https://www.twitch.tv/creatorcamp/en/paths/establish-your-brand/social-media-strategy/")
        )
        is TipCardType.NetworkWithStreamers -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId,
            createNetworkWithStreamersTipCardViewModel(),
            CardAction.OpenUrl("https://www.twitch.tv/creatorcamp/en/paths/growing-your-community/say-hi-to-the-neighbors/")
        )
        is TipCardType.EngageViewers -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId,
            createEngageViewersTipCardViewModel(),
            CardAction.OpenUrl("https://www.twitch.tv/creatorcamp/en/paths/establish-your-brand/engaging-viewers/")
        )
        is TipCardType.RemindViewersFollow -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId,
            createRemindViewersFollowTipCardViewModel(),
            CardAction.OpenUrl("https://www.twitch.tv/creatorcamp/en/paths/establish-your-brand/new-viewer-retention/")
        )
        is TipCardType.HaveFun -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId, createHaveFunTipCardViewModel(), CardAction.NoAction
        )
        is TipCardType.EncourageClips -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId, createEncourageClipsTipCardViewModel(), CardAction.NoAction
        )
        is TipCardType.BestStreamTimes -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId, createBestStreamTimesTipCardViewModel(), CardAction.NoAction
        )
        is TipCardType.CheckStreamQuality -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId,
            createCheckStreamQualityTipCardViewModel(),
            CardAction.OpenUrl("https://www.twitch.tv/creatorcamp/en/paths/going-live/setting-up-your-stream/")
        )
        is TipCardType.StreamConsistently -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId,
            createStreamConsistentlyTipCardViewModel(),
            CardAction.OpenScheduleManagement
        )
        is TipCardType.InviteFriends -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId, createInviteFriendsTipCardViewModel(), CardAction.NoAction
        )
        is TipCardType.ChooseContent -> CreatorHomeFeedTipsPanelCardModel(
            type.cardId,
            createChooseContentTipCardViewModel(),
            CardAction.OpenUrl("https://www.twitch.tv/creatorcamp/en/paths/getting-started-on-twitch/twitch-101/")
        )
    }

    /**
     * Like the other URL cards, this enables the image and button taps and uses the shared
     * learn-more label. The body is styled only if its resource carries annotations.
     */
    private fun createUseSocialMediaTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panel_use_social_media_card_title),
        body = getSpannable(R.string.creator_home_feed_tips_panel_use_social_media_card_body),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_use_social_media_image),
        imageCtaEnabled = true,
        ctaButtonEnabled = true,
        ctaButtonLabel = getString(R.string.creator_home_feed_tips_panel_learn_more_button_label)
    )

    private fun createNetworkWithStreamersTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panel_network_with_streamers_card_title),
        body = getSpannable(R.string.creator_home_feed_tips_panel_network_with_streamers_card_body),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_network_with_streamers_image),
        imageCtaEnabled = true,
        ctaButtonEnabled = true,
        ctaButtonLabel = getString(R.string.creator_home_feed_tips_panel_learn_more_button_label)
    )

    /**
     * Uses the _v2 annotated body resource. The title, image and label follow the same pattern as
     * the other learn-more cards.
     */
    private fun createEngageViewersTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panel_engage_viewers_card_title),
        body = getSpannable(R.string.creator_home_feed_tips_panel_engage_viewers_card_body_annotated_v2),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_engage_viewers_image),
        imageCtaEnabled = true,
        ctaButtonEnabled = true,
        ctaButtonLabel = getString(R.string.creator_home_feed_tips_panel_learn_more_button_label)
    )

    private fun createRemindViewersFollowTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panel_remind_viewers_follow_card_title),
        body = getSpannable(R.string.creator_home_feed_tips_panel_remind_viewers_follow_card_body_annotated),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_remind_viewers_follow_image),
        imageCtaEnabled = true,
        ctaButtonEnabled = true,
        ctaButtonLabel = getString(R.string.creator_home_feed_tips_panel_learn_more_button_label)
    )

    /**
     * No-action cards set both tap flags to false and omit ctaButtonLabel, so it takes the null
     * default.
     */
    private fun createHaveFunTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panel_have_fun_title),
        body = getSpannable(R.string.creator_home_feed_tips_panel_have_fun_body_annotated),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_have_fun_image),
        imageCtaEnabled = false,
        ctaButtonEnabled = false
    )

    private fun createEncourageClipsTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panel_encourage_clips_card_title),
        body = getSpannable(R.string.creator_home_feed_tips_panel_encourage_clips_card_body_annotated),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_encourage_clips_image),
        imageCtaEnabled = false,
        ctaButtonEnabled = false
    )

    private fun createBestStreamTimesTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panel_best_stream_times_card_title),
        body = getSpannable(R.string.creator_home_feed_tips_panel_best_stream_times_card_body_annotated),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_best_stream_times_image),
        imageCtaEnabled = false,
        ctaButtonEnabled = false
    )

    private fun createCheckStreamQualityTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panel_check_stream_quality_card_title),
        body = getSpannable(R.string.creator_home_feed_tips_panel_check_stream_quality_card_body_annotated),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_check_stream_quality_image),
        imageCtaEnabled = true,
        ctaButtonEnabled = true,
        ctaButtonLabel = getString(R.string.creator_home_feed_tips_panel_learn_more_button_label)
    )

    /**
     * This is the only card with the button enabled but the image tap disabled, and the only one
     * whose label is its own string rather than the learn-more label. Its string resources use the
     * tips_panels prefix, while its drawable uses tips_panel.
     */
    private fun createStreamConsistentlyTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panels_stream_consistently_card_title),
        body = getSpannable(R.string.creator_home_feed_tips_panels_stream_consistently_card_body_annotated),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_stream_consistently_image),
        imageCtaEnabled = false,
        ctaButtonEnabled = true,
        ctaButtonLabel = getString(R.string.creator_home_feed_tips_panels_stream_consistently_card_cta_label)
    )

    private fun createInviteFriendsTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panel_invite_friends_card_title),
        body = getSpannable(R.string.creator_home_feed_tips_panel_invite_friends_card_body_annotated),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_invite_friends_image),
        imageCtaEnabled = false,
        ctaButtonEnabled = false
    )

    private fun createChooseContentTipCardViewModel(): CreatorHomeFeedTipCardViewModel = CreatorHomeFeedTipCardViewModel(
        title = getString(R.string.creator_home_feed_tips_panel_choose_content_card_title),
        body = getSpannable(R.string.creator_home_feed_tips_panel_choose_content_card_body_annotated),
        image = getDrawable(PanelR.drawable.creator_home_feed_tips_panel_choose_content_image),
        imageCtaEnabled = true,
        ctaButtonEnabled = true,
        ctaButtonLabel = getString(R.string.creator_home_feed_tips_panel_learn_more_button_label)
    )

    /**
     * Counts the Annotation spans in the raw resource text. Plain strings come back as a
     * CharSequence that is not Spanned and count as 0, while a body with one annotation tag counts
     * as 1.
     */
    private fun getAnnotationSpanCount(@StringRes stringRes: Int): Int {
        // Unlike getString, getText keeps the spans that the resource markup produces.
        val str = context.getText(stringRes)
        return if (str is Spanned) {
            // Scans the whole text, from 0 to its length, for spans of type Annotation only. Other
            // styling such as <b> becomes a different span type and is not counted.
            val annotations = str.getSpans(0, str.length, Annotation::class.java)
            if (annotations.size > 1) {
                annotations.sortBy { str.getSpanStart(it) }
            }
            annotations.size
        } else {
            0
        }
    }

    /**
     * ContextCompat.getDrawable is typed nullable, which matches the nullable image field.
     */
    private fun getDrawable(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    /**
     * With no annotations, the text is flattened through getString and wrapped in a new
     * SpannableString, which drops any other resource styling. With one or more annotations, the
     * annotation helper builds the spannable, given a map from the key "bold" to
     * AnnotationSpanArgType.Bold. Either way the resource is read twice: once to count and once to
     * build.
     */
    private fun getSpannable(@StringRes stringRes: Int): Spannable =
            if (getAnnotationSpanCount(stringRes) == 0) {
                SpannableString(context.getString(stringRes))
            } else {
                annotationSpanHelper.createAnnotatedSpannable(stringRes, mapOf(ANNOTATION_NAME_BOLD to AnnotationSpanArgType.Bold))
            }

    /**
     * Titles and labels are plain Strings resolved through StringResource rather than
     * getSpannable, so any annotations in them get no styling.
     */
    private fun getString(@StringRes stringRes: Int): String = StringResource.fromStringId(stringRes).getString(context)

    companion object {
        // Must match the annotation name used in the body string resources for the bold mapping to
        // apply.
        private const val ANNOTATION_NAME_BOLD = "bold"
    }
}
