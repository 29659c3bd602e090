/*
 * Renders the save-broadcasts section: a switch row, a subtitle and a warning block. The switch
 * row is driven by its own presenter through toggleViewDelegate, while render here only chooses
 * between three layouts. A participating DJ takes priority over a DJ category, and otherwise the
 * plain description shows. Both disabled layouts build text with a clickable "learn more" span
 * that pushes DjProgramLearnMoreClicked, which the presenter handles.
 */
package tv.twitch.android.broadcast.onboarding.config

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.ui.menus.togglemenu.SimpleToggleRowViewDelegate
import tv.twitch.android.core.strings.R as CoreR
import tv.twitch.android.shared.gamesearch.R as GameSearchR

class SaveVodsToggleViewDelegate(view: View) : RxViewDelegate<SaveVodsTogglePresenter.State, ViewDelegateEvent>(view) {

    sealed class ViewEvent : ViewDelegateEvent {
        data object DjProgramLearnMoreClicked : ViewEvent()
    }

    /**
     * Public so the presenter can attach SimpleToggleRowPresenter to it; render never touches the
     * switch itself.
     */
    val toggleViewDelegate =
        SimpleToggleRowViewDelegate(
            findView(R.id.broadcast_save_vod_switch),
            CoreR.string.save_your_broadcasts_switch_label
        )

    private val subtitle =
        findView<TextView>(R.id.save_your_broadcasts_subtitle)
    private val disabledVodsAndClipsWarning = findView<View>(R.id.disabled_vods_and_clips_warning)
    /**
     * Looked up inside the warning view, using an id from the game search module's resources.
     */
    private val disabledVodsAndClipsWarningDescription: TextView =
        disabledVodsAndClipsWarning.findViewById<TextView>(GameSearchR.id.disabled_vods_and_clips_warning_description)

    /**
     * The string resource takes the localized "learn more" text as its format argument, and that
     * text must appear in the result for the span range to be valid.
     */
    private fun getClickableLearnMoreSubtitleSpannable(
        @StringRes stringRes: Int,
        tintLink: Boolean = true,
        onLearnMoreClick: () -> Unit
    ): Spannable {
        val learnMoreText = context.getString(CoreR.string.learn_more)
        val fullString = String.format(context.getString(stringRes), learnMoreText)

        return SpannableStringBuilder(fullString).apply {
            // indexOf finds the first occurrence, so identical words earlier in the sentence would
            // take the span instead.
            val positionStart = indexOf(learnMoreText)
            val positionEnd = positionStart + learnMoreText.length

            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onLearnMoreClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Setting linkColor to the text color before super means ClickableSpan
                        // paints the link in plain text color while still underlining it.
                        if (!tintLink) ds.linkColor = ds.color
                        super.updateDrawState(ds)
                    }
                },
                positionStart, positionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    override fun render(state: SaveVodsTogglePresenter.State) {
        // When both flags are true, the participating-DJ layout wins; only the enabled branch
        // builds no span.
        when {
            state.isParticipatingDj -> renderDisabledForParticipatingDj()
            state.isDjCategory -> renderDisabledForDjCategory()
            else -> renderEnabled()
        }
    }

    private fun renderDisabledForDjCategory() {
        subtitle.visibility = View.GONE
        disabledVodsAndClipsWarningDescription.text =
            getClickableLearnMoreSubtitleSpannable(
                CoreR.string.disabled_vods_clips_description,
                tintLink = false
            ) {
                pushEvent(ViewEvent.DjProgramLearnMoreClicked)
            }
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        disabledVodsAndClipsWarningDescription.movementMethod = LinkMovementMethod.getInstance()
        disabledVodsAndClipsWarning.visibility = View.VISIBLE
    }

    private fun renderDisabledForParticipatingDj() {
        disabledVodsAndClipsWarning.visibility = View.GONE
        subtitle.apply {
            // tintLink keeps its default, so this link uses the link color, unlike the DJ category
            // warning.
            text = getClickableLearnMoreSubtitleSpannable(
                CoreR.string.save_vods_disabled_for_participating_dj
            ) {
                pushEvent(ViewEvent.DjProgramLearnMoreClicked)
            }
            movementMethod = LinkMovementMethod.getInstance()
            visibility = View.VISIBLE
        }
    }

    private fun renderEnabled() {
        disabledVodsAndClipsWarning.visibility = View.GONE
        subtitle.apply {
            // The qualified context is needed because inside apply an unqualified context resolves
            // to the TextView's; plain text replaces any span set by an earlier disabled render.
            text = this@SaveVodsToggleViewDelegate.context.getString(CoreR.string.vod_settings_description)
            visibility = View.VISIBLE
        }
    }
}
