package tv.twitch.android.shared.ui.gestures

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.disposables.Disposables
import kotlin.math.abs

object RxGestureDetector {

    private fun createGestureDetector(context: Context, emitter: FlowableEmitter<RxTouchEvent>) : GestureDetector {
        return GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // A missing start event cannot be checked, so the fling is not consumed.
                    e1?.let {
                        // Multi-touch flings are ignored so that pinch gestures are not also
                        // reported as swipes.
                        if (e1.pointerCount > 1 || e2.pointerCount > 1) {
                           return false
                        }

                        validateFling(e1, e2)?.let {
                            emitter.onNext(it)
                            return true
                        }
                    }

                    return false
                }

                override fun onLongPress(e: MotionEvent) {
                    emitter.onNext(RxTouchEvent.LongClick(e.x, e.y))
                }

                // Returning true from onDown is needed; otherwise GestureDetector drops the rest
                // of the gesture and no tap, fling or long press is reported.
                override fun onDown(e: MotionEvent): Boolean = true

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    emitter.onNext(RxTouchEvent.Tap)
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    emitter.onNext(RxTouchEvent.TapConfirmed)
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    emitter.onNext(RxTouchEvent.DoubleTap)
                    return true
                }
            })
    }

    fun observeTouchesOn(view: View): Flowable<RxTouchEvent> {
        return Flowable.create({ emitter ->
            val pinchToZoomGestureDetector = TwitchScaleGestureDetector(view.context){
                emitter.onNext(RxTouchEvent.Pinch(it))
            }
            val gestureDetector = createGestureDetector(view.context, emitter)

            // This replaces any touch listener already on the view, and disposal later clears it
            // to null rather than restoring the previous one.
            view.setOnTouchListener { _, motionEvent ->
                pinchToZoomGestureDetector.onTouchEvent(motionEvent)
                return@setOnTouchListener gestureDetector.onTouchEvent(motionEvent)
            }

            emitter.setDisposable(Disposables.fromRunnable { view.setOnTouchListener(null) })
        }, BackpressureStrategy.LATEST)
    }

    /**
     * Validates a fling gesture, i.e. checks that the user meant to make a horizontal swipe
     * @param e1 The event corresponding when the user touches the screen
     * @param e2 The event corresponding when the user stops touching the screen
     * @param slopedHorizontalCoefficient The limit for the ratio between horizontal and vertical distance.
     * Ex: 1.3 means that, if the absolute value of (e1.x-e2.x) is greater than 1.3 times the
     * absolute value of (e1.y-e2.y), the swipe is horizontal.
     * @param minHorizontalDistance The minimum distance of the horizontal swipe
     */
    fun validateFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        slopedHorizontalCoefficient: Float = 1.3f,
        minHorizontalDistance: Int = 100
    ): RxTouchEvent.Fling? {
        e1?.let {
            val initialX = e1.x
            val finalX = e2.x
            val initialY = e1.y
            val finalY = e2.y
            val xDistance = abs(initialX - finalX)
            // Both limits must hold. With defaults, a 150 px horizontal, 100 px vertical move
            // passes (150 > 130 and 150 > 100); a 120 px horizontal, 50 px vertical move fails the
            // 100 px minimum.
            val horizontal: Boolean =
                xDistance > abs(initialY - finalY) * slopedHorizontalCoefficient &&
                        xDistance > minHorizontalDistance

            return when {
                initialX < finalX && horizontal ->
                    RxTouchEvent.Fling(RxTouchEvent.Fling.FlingDirection.RIGHT)
                initialX > finalX && horizontal ->
                    RxTouchEvent.Fling(RxTouchEvent.Fling.FlingDirection.LEFT)
                else -> null
            }
        }

        return null
    }
}
