/*
 * Inflates the lock bottom sheet layout and renders a presenter State into a title and an optional
 * body. The close button and the body's policy link both emit events through pushEvent, which the
 * presenter handles. The body uses LinkMovementMethod so its URL span reacts to taps.
 */
package tv.twitch.android.shared.mature.content.streaminfo

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.ContentLabelLock
import tv.twitch.android.shared.mature.content.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.strings.R as StringsR

class MatureContentLockBottomSheetViewDelegate(
    context: Context
) : RxViewDelegate<MatureContentLockBottomSheetPresenter.State, MatureContentLockBottomSheetViewDelegate.Event>(
    LayoutInflater.from(context).inflate(
        R.layout.mature_content_lock_bottom_sheet,
        null,
        false
    )
) {
    /**
     * Dismiss comes from the close button, and LearnMoreClicked comes from the link span inside
     * the time-lock body text.
     */
    sealed class Event : ViewDelegateEvent {
        object Dismiss : Event()
        object LearnMoreClicked : Event()
    }

    private val titleText = findView<TextView>(R.id.bottom_sheet_lock_title)
    private val bodyText = findView<TextView>(R.id.bottom_sheet_lock_body)
    private val closeButton = findView<Button>(R.id.bottom_sheet_lock_close)

    init {
        closeButton.setOnClickListener {
            pushEvent(Event.Dismiss)
        }
        // Without LinkMovementMethod, taps on the annotated link would not reach its span, and
        // LearnMoreClicked would never fire.
        bodyText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun render(state: MatureContentLockBottomSheetPresenter.State) {
        // The title is set for every lock type, including NotLocked, before the lock-specific body
        // handling below.
        titleText.text = context.getString(
            StringsR.string.ccl_locked_content_title,
            state.lockedContent
        )
        // Body visibility is set to GONE for category locks and back to VISIBLE for time locks,
        // since the same view may be rendered with either lock type.
        when (state.lockType) {
            is ContentLabelLock.TimeLocked -> {
                bodyText.visibility = View.VISIBLE
                // The body text is rebuilt on each time-lock render. The span is keyed by the
                // policy_pages annotation in the string resource and calls pushEvent when tapped.
                bodyText.text = AnnotationSpanHelper(context).createAnnotatedSpannable(
                    StringsR.string.locked_content_duration_1,
                    mapOf(
                        "policy_pages" to AnnotationSpanArgType.URLSpan { pushEvent(Event.LearnMoreClicked) }
                    )
                )
            }
            is ContentLabelLock.CategoryLocked -> bodyText.visibility = View.GONE
            is ContentLabelLock.NotLocked -> {
                // no-op
            }
        }
    }
}
