/*
 * Renders the heap dump dialog. While Loading, it disables the share button and shows a progress
 * message. Once Loaded, it shows the file's absolute path, enables the button, and makes a click
 * emit ShareClicked with that file for the presenter.
 */
package tv.twitch.android.feature.share.bug.report.heapdump

import android.view.View
import android.widget.TextView
import java.io.File
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.share.bug.report.R
import tv.twitch.android.feature.share.bug.report.heapdump.HeapDumpDebugPresenter.State

class HeapDumpDebugViewDelegate(view: View) : RxViewDelegate<State, HeapDumpDebugViewDelegate.Event>(view) {

    sealed class Event : ViewDelegateEvent {
        data class ShareClicked(val file: File) : Event()
    }

    /**
     * Both ids must exist in the view passed in, which HeapDumpDialogFragment inflates from
     * heap_dump_dialog.
     */
    private val statusTextView: TextView = findView(R.id.heap_dump_status)
    private val shareButton: TextView = findView(R.id.heap_dump_share)

    override fun render(state: State) {
        // Equality works here because Loading is a singleton object.
        if (state == State.Loading) {
            shareButton.isEnabled = false
            statusTextView.text = "Dumping java heap..."
        } else if (state is State.Loaded) {
            shareButton.isEnabled = true
            statusTextView.text = "Heap dump created: ${state.heapDumpFile.absoluteFile}"
            // Each Loaded render replaces the listener, so a click always shares the file from the
            // latest rendered state.
            shareButton.setOnClickListener {
                pushEvent(Event.ShareClicked(state.heapDumpFile))
            }
        }
    }
}
