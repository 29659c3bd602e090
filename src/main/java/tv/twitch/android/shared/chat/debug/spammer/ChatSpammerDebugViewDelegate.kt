/*
 * Shows the chat spammer debug screen and turns taps on its controls into Events for the
 * presenter. render takes a presenter State and writes the uptime, the JVM and native memory stats
 * and the field values. It also switches the start/stop button between its running and stopped
 * modes. The init block binds the button in stopped mode, so it works before the first render.
 * Text fields are read and parsed only when a button is pressed, so what gets sent is whatever the
 * field holds at that moment.
 */
package tv.twitch.android.shared.chat.debug.spammer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import java.util.concurrent.TimeUnit

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.shared.chat.R

/**
 * The layout is inflated with no parent and attachToRoot false, so its root has no parent layout
 * params until the delegate's view is added somewhere.
 */
private fun inflateView(context: Context): View {
    val inflater = LayoutInflater.from(context)
    return inflater.inflate(R.layout.chat_spammer_debug_view, null, false)
}

class ChatSpammerDebugViewDelegate(context: Context) : RxViewDelegate<ChatSpammerDebugPresenter.State, ChatSpammerDebugViewDelegate.Event>(context, inflateView(context)) {
    private val uptime: TextView = findView(R.id.spam_uptime)
    private val minJvmUsedMemory: TextView = findView(R.id.min_jvm_used_memory_kbs)
    private val maxJvmUsedMemory: TextView = findView(R.id.max_jvm_used_memory_kbs)
    private val avgJvmUsedMemory: TextView = findView(R.id.avg_jvm_used_memory_kbs)
    private val maxJvmMemoryThreshold: TextView = findView(R.id.max_jvm_memory_kbs)
    private val minNativeUsedMemory: TextView = findView(R.id.min_native_used_memory_kbs)
    private val maxNativeUsedMemory: TextView = findView(R.id.max_native_used_memory_kbs)
    private val avgNativeUsedMemory: TextView = findView(R.id.avg_native_used_memory_kbs)
    private val maxNativeMemoryThreshold: TextView = findView(R.id.max_native_memory_kbs)
    private val animationDurationField: EditText = findView(R.id.animation_duration_field)
    private val animationDurationButton: TextView = findView(R.id.overwrite_animation_duration_button)
    private val animationChance: EditText = findView(R.id.animation_chance_field)
    private val textOnlyMessagePercentage: EditText = findView(R.id.percent_text_only_field)
    private val startStopChatSpam: TextView = findView(R.id.start_stop_chat_spam)

    init {
        bindStartStopChatSpamButton(false)
        animationDurationButton.setOnClickListener {
            requestEmoteAnimationDurationOverwrite()
        }
    }

    private fun bindUptime(state: ChatSpammerDebugPresenter.State) {
        // The uptime is the tick count times the interval, read as milliseconds. For example, 120
        // ticks at 500 ms gives 60000 ms, which is 60 seconds before formatting.
        val totalUptimeMs: Long = state.totalUptimeTicks * state.spamMessageInterval
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(totalUptimeMs)
        val formattedTime = DateUtil.convertSecondsToHMS(totalSeconds)
        uptime.text = "Uptime: " + formattedTime
    }

    private fun bindMemoryUsageInfo(
        memoryStats: ChatSpammerDebugPresenter.MemoryStats,
        minUsedMemoryView: TextView,
        maxUsedMemoryView: TextView,
        avgUsedMemoryView: TextView,
        maxAvailableMemoryView: TextView
    ) {
        // A null min or max leaves that view's earlier text in place. The average and threshold
        // lines are written on every call.
        if (memoryStats.minUsedMemoryKB != null) {
            minUsedMemoryView.text = "Min Memory Used (KBs): " + memoryStats.minUsedMemoryKB
        }
        if (memoryStats.maxUsedMemoryKB != null) {
            maxUsedMemoryView.text = "Max Memory Used (KBs): " + memoryStats.maxUsedMemoryKB
        }
        avgUsedMemoryView.text = "Avg Memory Used (KBs): " + memoryStats.avgUsedMemoryKB
        maxAvailableMemoryView.text = "Max Memory Threshold (KBs): " + memoryStats.maxAppMemoryKB
    }

    /**
     * Each call replaces the click listeners. While running, the long-click listener is cleared,
     * so holding the button cannot start chaos mode. In stopped mode the long-click handler
     * returns true, which consumes the press so the plain click does not also fire.
     */
    private fun bindStartStopChatSpamButton(isSpammerRunning: Boolean) {
        if (isSpammerRunning) {
            startStopChatSpam.text = "Stop Chat Spam"
            startStopChatSpam.setOnClickListener {
                pushEvent(Event.StopChatSpamRequested)
            }
            startStopChatSpam.setOnLongClickListener(null)
        } else {
            startStopChatSpam.text = "Start Chat Spam | Hold For Chaos"
            startStopChatSpam.setOnClickListener {
                requestChatSpam()
            }
            startStopChatSpam.setOnLongClickListener {
                pushEvent(Event.StartChaosChatSpamRequested)
                true
            }
        }
    }

    private fun requestChatSpam() {
        // Empty or non-numeric input falls back to 0 for text-only and 50 for animation chance;
        // for example, "abc" in the chance field sends 50. Values are not clamped, so negatives or
        // numbers over 100 pass through.
        val textOnlyPercentage = textOnlyMessagePercentage.text.toString().toIntOrNull() ?: 0
        val animPercentage = animationChance.text.toString().toIntOrNull() ?: 50
        pushEvent(Event.StartChatSpamRequested(animPercentage, textOnlyPercentage))
    }

    private fun requestEmoteAnimationDurationOverwrite() {
        // A blank or non-integer field gives null, and that null is sent unchanged in the event.
        val animationDuration = animationDurationField.text.toString().toIntOrNull()
        pushEvent(Event.OverwriteEmoteAnimationDurationRequested(animationDuration))
    }

    override fun render(state: ChatSpammerDebugPresenter.State) {
        bindUptime(state)
        state.jvmMemoryStats?.let { memoryStats ->
            bindMemoryUsageInfo(memoryStats, minJvmUsedMemory, maxJvmUsedMemory, avgJvmUsedMemory, maxJvmMemoryThreshold)
        }
        state.nativeMemoryStats?.let { memoryStats ->
            bindMemoryUsageInfo(memoryStats, minNativeUsedMemory, maxNativeUsedMemory, avgNativeUsedMemory, maxNativeMemoryThreshold)
        }
        // Both inputs are locked while the spammer runs, because they are only read when a run
        // starts.
        animationChance.isEnabled = !state.isChatSpammerRunning
        textOnlyMessagePercentage.isEnabled = !state.isChatSpammerRunning
        bindStartStopChatSpamButton(state.isChatSpammerRunning)
        // This field is rewritten on every render, so any typed value not yet sent is replaced by
        // the state's override.
        animationDurationField.setText(state.animationDurationOverride.toString())
    }

    sealed class Event : ViewDelegateEvent {
        data class StartChatSpamRequested(val animationChance: Int, val textOnlyMessagePercentage: Int) : Event()
        data class OverwriteEmoteAnimationDurationRequested(val animationDuration: Int?) : Event()
        object StartChaosChatSpamRequested : Event()
        object StopChatSpamRequested : Event()
    }
}
