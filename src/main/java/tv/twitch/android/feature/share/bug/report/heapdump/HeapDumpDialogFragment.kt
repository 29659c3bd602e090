/*
 * Hosts the heap dump screen in a dialog. The injected presenter is registered for lifecycle
 * events in onCreate. It is attached to a view delegate over the inflated layout in onCreateView.
 * The dialog window is sized to its content in onStart.
 */
package tv.twitch.android.feature.share.bug.report.heapdump

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.feature.share.bug.report.R

class HeapDumpDialogFragment : TwitchDaggerDialogFragment() {

    /**
     * Must be injected before onCreate reads it, or lateinit access throws.
     */
    @Inject lateinit var presenter: HeapDumpDebugPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent drops the root element's layout params, which is why
        // onStart sets the window size.
        val heapDumpView = inflater.inflate(R.layout.heap_dump_dialog, null, false)
        presenter.attach(HeapDumpDebugViewDelegate(heapDumpView))

        return heapDumpView
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Lets a tap outside the dialog dismiss it.
            this.setCanceledOnTouchOutside(true)
        }
    }

    companion object
}
