/*
 * Shows the recording notice text and an acknowledgement button, turning the button tap and a tap
 * on the text's "guest_star_url" annotation into Event values for the presenter. render ignores
 * its state, which has no data, and rebuilds the spannable text each time it is called.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.gueststar.databinding.RecordingNoticeLayoutBinding
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class GuestStarRecordingNoticeViewDelegate(
    context: Context,
    private val viewBinding: RecordingNoticeLayoutBinding =
        RecordingNoticeLayoutBinding.inflate(LayoutInflater.from(context)),
) : RxViewDelegate<GuestStarRecordingNoticePresenter.State, GuestStarRecordingNoticeViewDelegate.Event>(
    contentView = viewBinding.root
) {

    private val annotationSpanHelper = AnnotationSpanHelper(context)

    init {
        viewBinding.recordingNoticeButton.setOnClickListener {
            pushEvent(Event.RecordingNoticeAcknowledged)
        }
    }

    override fun render(state: GuestStarRecordingNoticePresenter.State) {
        // Without a link movement method the clickable span below would not receive taps.
        viewBinding.recordingNoticeDescription.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.recordingNoticeDescription.text = annotationSpanHelper.createAnnotatedSpannable(
            resId = StringsR.string.guest_star_recording_acknowledgement_description,
            annotationSpanArgTypeMap = mapOf(
                "guest_star_url" to AnnotationSpanArgType.BoldClickable {
                    pushEvent(Event.LearnMoreClicked)
                }
            )
        )
    }

    /**
     * RecordingNoticeAcknowledged is pushed by the button and LearnMoreClicked by the text span.
     */
    sealed class Event : ViewDelegateEvent {
        object RecordingNoticeAcknowledged : Event()
        object LearnMoreClicked : Event()
    }
}
