/*
 * Relays between a seekbar overlay view delegate and its callers. Most methods forward to the
 * attached delegate and do nothing until attachViewDelegate has run. The delegate's events are
 * re-emitted through this presenter's own subject. Binding a VOD or clip also sizes the
 * current-position label for the longest time that duration can show.
 */
package tv.twitch.android.shared.player.overlay.seekable

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.util.safeSubscribe

class SeekbarOverlayPresenter @Inject constructor() : BasePresenter() {

    private var seekbarOverlayViewDelegate: SeekbarOverlayViewDelegate? = null
    internal val seekbarOverlayEventsSubject: PublishSubject<SeekableOverlayEvents> = PublishSubject.create()

    fun attachViewDelegate(viewDelegate: SeekbarOverlayViewDelegate) {
        seekbarOverlayViewDelegate = viewDelegate
        // autoDispose ties the relay subscription to this presenter's lifetime, and each delegate
        // event is forwarded unchanged.
        autoDispose(viewDelegate.seekbarOverlayEventsSubject.safeSubscribe(onNext = { event: SeekableOverlayEvents -> seekbarOverlayEventsSubject.onNext(event) }))
    }

    fun bindVod(vodModel: VodModel) {
        seekbarOverlayViewDelegate?.bindVod(vodModel)
        setCurrentPositionMinWidthText(vodModel.length)
    }

    fun bindClip(clipModel: ClipModel) {
        seekbarOverlayViewDelegate?.bindClip(clipModel)
        setCurrentPositionMinWidthText(clipModel.duration.toInt())
    }

    fun getSeekbarOverlayEventsSubject(): Flowable<SeekableOverlayEvents> {
        // BUFFER keeps every event for a slow subscriber rather than dropping any.
        return seekbarOverlayEventsSubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    fun setVisible(visible: Boolean) {
        seekbarOverlayViewDelegate?.setVisible(visible)
    }

    fun updateSeekbar(progressMilliSeconds: Int) {
        seekbarOverlayViewDelegate?.updateSeekbar(progressMilliSeconds)
    }

    fun updateSeekbarDuration(durationMilliSeconds: Int) {
        seekbarOverlayViewDelegate?.updateSeekbarDuration(durationMilliSeconds)
    }

    fun updateIsPaused(isPaused: Boolean) {
        seekbarOverlayViewDelegate?.updateIsPaused(isPaused)
    }

    fun updateSeekbarForChromecast() {
        seekbarOverlayViewDelegate?.updateSeekbarForChromecast()
    }

    fun fastSeekWithDelta(amountSeconds: Int) {
        seekbarOverlayViewDelegate?.fastSeekWithDelta(amountSeconds)
    }

    /**
     * Builds a width template with one "0" per decimal digit of the whole-hour count, followed by
     * ":" and "00:00". For example, 2400 s has zero hours and gives "00:00", 7200 s gives
     * "0:00:00", and 36000 s gives "00:00:00". The template sets the label's minimum width.
     */
    private fun setCurrentPositionMinWidthText(durationSeconds: Int) {
        val builder = StringBuilder()
        var div = durationSeconds / 3600
        while (div > 0) {
            builder.append("0")
            div /= 10
        }
        if (builder.isNotEmpty()) {
            builder.append(":")
        }
        builder.append("00:00")
        seekbarOverlayViewDelegate?.setCurrentPositionTextViewMinWidth(builder.toString())
    }

    companion object
}
