/*
 * Shows the streaming safety and legal guidance page. It holds HTML-formatted text, two inline
 * clickable phrases and a done button. All setup happens once in init, and each tap becomes an
 * Event pushed through the RxViewDelegate event stream. render does nothing, because no state
 * changes this page. create finds the root by id inside a given parent, so that parent must
 * already contain broadcast_legal_view.
 */
package tv.twitch.android.broadcast.onboarding.irl

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.toHtmlSpanned

class BroadcastLegalViewDelegate(context: Context, root: View) : RxViewDelegate<ViewDelegateState, BroadcastLegalViewDelegate.Event>(context, root) {

    /**
     * These are the only three events this page emits, and each is a singleton carrying no data.
     */
    sealed class Event : ViewDelegateEvent {
        object MusicFastStartGuideClicked : Event()
        object CommunityGuidelinesClicked : Event()
        object DoneButtonClicked : Event()
    }

    companion object {
        /**
         * The root is looked up inside parent, not inflated, so the layout holding parent must
         * include broadcast_legal_view.
         */
        fun create(parent: View) = BroadcastLegalViewDelegate(
            context = parent.context,
            root = parent.findViewById(R.id.broadcast_legal_view)
        )
    }

    /**
     * This helper builds the annotated spannables for the two clickable phrases.
     */
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    /**
     * All views are looked up once from root during construction, before init runs, so init can
     * use them.
     */
    private val staySafeTextView = root.findViewById<TextView>(R.id.stay_safe)
    private val protectPrivacyView = root.findViewById<TextView>(R.id.protect_privacy)
    private val respectSafetyTextView = root.findViewById<TextView>(R.id.respect_safety)
    private val respectContentTextView = root.findViewById<TextView>(R.id.respect_content)
    private val followGuidelinesTextView = root.findViewById<TextView>(R.id.follow_twitch_guidelines)
    private val musicFastStartTextView = root.findViewById<TextView>(R.id.music_fast_start_guide)
    private val finallyTextView = root.findViewById<TextView>(R.id.finally_text)
    private val doneButton = root.findViewById<TextView>(R.id.done_button)

    /**
     * Each clickable text view gets LinkMovementMethod before its text is set. Without it, taps on
     * the clickable spans would not reach their listeners.
     */
    init {
        // Html format text views
        staySafeTextView.text = context.getString(StringR.string.stay_safe_html).toHtmlSpanned()
        protectPrivacyView.text = context.getString(StringR.string.protect_your_privacy_html).toHtmlSpanned()
        respectSafetyTextView.text = context.getString(StringR.string.respect_safety_html).toHtmlSpanned()
        respectContentTextView.text = context.getString(StringR.string.respect_content_html).toHtmlSpanned()
        finallyTextView.text = context.getString(StringR.string.finally_html).toHtmlSpanned()

        // music guide click text view
        musicFastStartTextView.movementMethod = LinkMovementMethod.getInstance()
        // The fastStartGuide key maps to a BoldClickable argument whose click listener pushes
        // MusicFastStartGuideClicked.
        musicFastStartTextView.text = annotationSpanHelper
            .createAnnotatedSpannable(
                StringR.string.music_fast_start,
                mapOf(
                    "fastStartGuide" to AnnotationSpanArgType.BoldClickable(
                        clickListener = { pushEvent(Event.MusicFastStartGuideClicked) })))

        // Community guidelines click text view
        followGuidelinesTextView.movementMethod = LinkMovementMethod.getInstance()
        // This follows the same pattern with the communityGuidelines key, whose click listener
        // pushes CommunityGuidelinesClicked.
        followGuidelinesTextView.text = annotationSpanHelper
            .createAnnotatedSpannable(
                StringR.string.follow_community_guidelines_bolded,
                mapOf(
                    "communityGuidelines" to AnnotationSpanArgType.BoldClickable(
                        clickListener = { pushEvent(Event.CommunityGuidelinesClicked) })))

        // The done button is an ordinary click listener, not a span, so it needs no movement
        // method.
        doneButton.setOnClickListener { pushEvent(Event.DoneButtonClicked) }
    }

    /**
     * The page has no state to show, so any state passed in is ignored.
     */
    override fun render(state: ViewDelegateState) {
        // Intentionally left blank
    }
}
