/*
 * Drives a floating debug panel that lives in a WindowManager window: render fills and shows or
 * hides it from a State, and user actions come back as Events. Hidden hides the panel.
 * IrlBroadcasting shows only bandwidth figures, with dragging and the dismiss button turned off.
 * GameBroadcasting adds uptime and memory, moves the window and turns both on. Drag positions from
 * the touch delegate and dismiss clicks reach subscribers on one merged eventObserver stream.
 */
package tv.twitch.android.broadcast.debug

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.Flowable

import tv.twitch.android.app.core.Utility
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.shared.ui.gestures.WindowDragTouchDelegate

class BroadcastDebugViewDelegate : RxViewDelegate<BroadcastDebugViewDelegate.State, BroadcastDebugViewDelegate.Event> {

    /**
     * Looks up each child view once and wires touch and click handling; drag bounds start as the
     * screen bounds at construction time.
     */
    constructor(root: View) : super(root.context, root) {
        uptime = root.findViewById(R.id.uptime)
        memoryUsage = root.findViewById(R.id.total_phone_memory_usage)
        recommendedBitrate = root.findViewById(R.id.recommended_bitrate)
        encoderBitrate = root.findViewById(R.id.encoder_bitrate)
        actualBitrate = root.findViewById(R.id.actual_bitrate)
        backBufferSeconds = root.findViewById(R.id.back_buffer_seconds)
        dismissView = root.findViewById(R.id.bandwidth_stats_dismiss)
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        dragTouchDelegate = WindowDragTouchDelegate(Utility.getScreenBounds(context))
        // Every touch on the root goes to the drag delegate, which reports new window positions
        // through its own observer.
        contentView.setOnTouchListener(dragTouchDelegate)
        dismissView.setOnClickListener {
            pushEvent(Event.ViewDismissed)
        }
    }

    sealed class State : ViewDelegateState {
        /**
         * The no-argument constructor is protected and leaves the lateinit field unset, so callers
         * go through the public one. equals, hashCode and toString compare and print by
         * bandwidthStat alone.
         */
        class IrlBroadcasting protected constructor(): State() {
            lateinit var bandwidthStat: FormattedBandwidthStats
                private set

            constructor(bandwidthStat: FormattedBandwidthStats) : this() {
                this.bandwidthStat = bandwidthStat
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is IrlBroadcasting) {
                    return false
                }
                return bandwidthStat == other.bandwidthStat
            }

            override fun hashCode(): Int {
                return bandwidthStat.hashCode()
            }

            override fun toString(): String {
                return "IrlBroadcasting(bandwidthStat=$bandwidthStat)"
            }
        }
        object Hidden: State()
        /**
         * positionX and positionY are window coordinates that updateDragLocation applies on every
         * render of this state.
         */
        data class GameBroadcasting(val debugInfo: BroadcastDebugInfo, val bandwidthStat: FormattedBandwidthStats, val positionX: Int, val positionY: Int): State()
    }

    sealed class Event : ViewDelegateEvent {
        object ViewDismissed : Event()

        /**
         * Built from the drag delegate's position stream rather than pushed with pushEvent.
         */
        data class ViewDragged(val newX: Int, val newY: Int) : Event()
    }

    private val uptime: TextView

    private val memoryUsage: TextView

    private val recommendedBitrate: TextView

    private val encoderBitrate: TextView

    private val actualBitrate: TextView

    private val backBufferSeconds: TextView

    private val dismissView: ImageView

    private val windowManager: WindowManager

    private val dragTouchDelegate: WindowDragTouchDelegate

    /**
     * Merges pushed events, such as dismiss clicks, with drag positions mapped to ViewDragged.
     */
    override fun eventObserver(): Flowable<Event> {
        return super.eventObserver().mergeWith(dragTouchDelegate.getDragPositionObserver().map { positionEvent: WindowDragTouchDelegate.DragPositionChanged -> Event.ViewDragged(positionEvent.x, positionEvent.y) })
    }

    /**
     * Inflates with no parent, so the root is detached until it is added to a window.
     */
    constructor(context: Context): this(View.inflate(context, R.layout.broadcast_debug_stats, null))

    /**
     * Values are already strings and go into their resources unchanged, so EmptyStats shows
     * dashes.
     */
    private fun updateBandwidthStats(stats: FormattedBandwidthStats) {
        actualBitrate.text = context.getString(R.string.actual_bitrate, stats.actualBitrate)
        recommendedBitrate.text = context.getString(R.string.recommended_bitrate, stats.recommendedBps)
        encoderBitrate.text = context.getString(R.string.encoder_bitrate, stats.encoderBitrate)
        backBufferSeconds.text = context.getString(R.string.back_buffer, stats.backBufferSeconds)
    }

    private fun updateDebugInfo(info: BroadcastDebugInfo) {
        // Uptime is taken as seconds and converted to hours, minutes and seconds text.
        uptime.setTextAndVisible(context.getString(R.string.uptime, DateUtil.convertSecondsToHMS(info.uptime)))
        // Float.toString is used, so no rounding or unit formatting is applied.
        memoryUsage.setTextAndVisible(context.getString(R.string.phone_memory_usage, info.totalMemoryUsage.toString()))
    }

    /**
     * Turns dragging back on, since IrlBroadcasting disables it. Then it moves the window by
     * changing x and y on its existing layout params.
     */
    private fun updateDragLocation(x: Int, y: Int) {
        dragTouchDelegate.dragEnabled = true
        // updateViewLayout works only on a view already added to the window manager, so the panel
        // must be attached before a GameBroadcasting render.
        windowManager.updateViewLayout(contentView, (contentView.layoutParams as? WindowManager.LayoutParams)?.apply {
            this.x = x
            this.y = y
        })
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        // Screen size can change on rotation, so the bounds read in the constructor are replaced.
        dragTouchDelegate.draggableBounds = Utility.getScreenBounds(context)
    }

    override fun render(state: State) {
        // Hidden only hides, so the views keep their last text for the next show.
        when (state) {
            is State.Hidden -> hide()
            is State.IrlBroadcasting -> {
                updateBandwidthStats(state.bandwidthStat)
                // The IRL panel stays fixed and cannot be dismissed, and it leaves the uptime and
                // memory views as they last were.
                dragTouchDelegate.dragEnabled = false
                dismissView.visibility = View.GONE
                show()
            }
            is State.GameBroadcasting -> {
                updateDebugInfo(state.debugInfo)
                updateBandwidthStats(state.bandwidthStat)
                updateDragLocation(state.positionX, state.positionY);
                dismissView.visibility = View.VISIBLE
                show()
            }
        }
    }
}
