/*
 * Shows an expanded highlight with a submit button and an optional line crediting a spotlight
 * author, and turns button taps into submission events. render labels the button with the channel
 * name and binds its click to the current session. It then builds the author line as an annotated
 * spannable from a string chosen by badge count, badge images and a colored bold name.
 */
package tv.twitch.android.shared.qna.impl.highlight

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import kotlin.math.min
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageAuthor
import tv.twitch.android.shared.chat.settings.data.readablecolors.NameColorHelper
import tv.twitch.android.shared.qna.impl.databinding.QnaExpandedHighlightBinding
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class QnaExpandedHighlightViewDelegate constructor(
        context: Context,
        private val annotationSpanHelper: AnnotationSpanHelper,
        private val nameColorHelper: NameColorHelper,
        private val binding: QnaExpandedHighlightBinding =
                QnaExpandedHighlightBinding.inflate(LayoutInflater.from(context))
) : RxViewDelegate<QnaExpandedHighlightViewDelegate.State, QnaExpandedHighlightViewDelegate.Event>(binding.root) {

    /**
     * render reads all four fields; a null spotlightAuthor hides the author line.
     */
    data class State(
            val sessionId: String,
            val sessionPrompt: String,
            val spotlightAuthor: ChatMessageAuthor?,
            val channelDisplayName: String
    ) : ViewDelegateState

    sealed class Event : ViewDelegateEvent {
        data class SendSubmissionRequested(val sessionId: String, val prompt: String) : Event()
    }

    companion object {}

    /**
     * Exposes the submissions queue view as a container that other code in this module can attach
     * views to.
     */
    internal val submissionQueueContainer: ViewDelegateContainer = binding.qnaSubmissionsQueueContainer.toContainer()

    /**
     * Counts above two all map to the three-badge string. This matches setupSubmissionAuthor,
     * which supplies at most three badge args, so five badges still use the three-badge string.
     */
    private fun getSubmissionAuthorStringResource(authorBadgeCount: Int) = when (authorBadgeCount) {
        0 -> R.string.qna_highlight_submitted_by_text
        1 -> R.string.qna_highlight_submitted_by_text_one_badge
        2 -> R.string.qna_highlight_submitted_by_text_two_badges
        else -> R.string.qna_highlight_submitted_by_text_three_badges
    }

    private fun setupSubmissionAuthor(author: ChatMessageAuthor?) {
        // When author is null, only the visibility changes and the previous text stays in the
        // view.
        binding.submissionAuthorText.isVisible = author != null
        author?.let { messageAuthor ->
            // At most three badges are shown
            val badgesToShow = messageAuthor.authorDisplayBadges.subList(
                0,
                min(3, messageAuthor.authorDisplayBadges.size)
            )
            // Keys are indexed from zero, so two badges give qnaAuthorBadge0 and qnaAuthorBadge1.
            val badgeArgs = badgesToShow.mapIndexed { i, badge ->
                "qnaAuthorBadge$i" to AnnotationSpanArgType.RemoteImage(badge.imageUrl, MediaSpan.Type.Badge)
            }
            // The name color is adjusted from the author's hex color and user name rather than
            // used as sent.
            val nameArgs = "qnaDisplayName" to AnnotationSpanArgType.ForegroundColorBold(
                    nameColorHelper.getAdjustedNameColorInt(messageAuthor.authorColorHex, messageAuthor.authorUserName)
            )
            val formatArgs = badgeArgs + listOf(nameArgs)
            val highlightedQuestionString = annotationSpanHelper.createAnnotatedSpannable(
                    getSubmissionAuthorStringResource(messageAuthor.authorDisplayBadges.size),
                    formatArgs.toMap(),
                    DisplayNameFormatter.internationalizedDisplayName(
                            context,
                            messageAuthor.authorDisplayName,
                            messageAuthor.authorUserName
                    )
            )
            binding.submissionAuthorText.text = highlightedQuestionString

            // Badge images only need loading when the spannable contains any
            if (messageAuthor.authorDisplayBadges.isNotEmpty()) {
                // The spannable starts with remote badge spans; this call loads their images and
                // attaches them to the author text view.
                GlideHelper.loadImagesFromSpannedAndGetTargets(context, highlightedQuestionString, binding.submissionAuthorText)
            }
        }
    }

    private fun setupSubmitButton(state: State) {
        binding.qnaSubmitQuestionButton.text = context.getString(
                R.string.qna_highlight_submit_question_button_label,
                state.channelDisplayName
        )
        // Each render replaces the listener, so a click sends the session id and prompt from the
        // latest rendered state.
        binding.qnaSubmitQuestionButton.setOnClickListener {
            pushEvent(Event.SendSubmissionRequested(state.sessionId, state.sessionPrompt))
        }
    }

    override fun render(state: State) {
        // The button is set up before the author line, and each state fully resets both views.
        setupSubmitButton(state)
        setupSubmissionAuthor(state.spotlightAuthor)
    }
}
