/*
 * Drives the heap dump dialog. On construction it pushes Loading, writes a heap dump to an .hprof
 * file on a computation thread, and pushes Loaded with that file. It re-renders the view on every
 * state change. ShareClicked events from the view open a system chooser that shares the file as a
 * content URI. The dump subscription is disposed on DESTROY.
 */
package tv.twitch.android.feature.share.bug.report.heapdump

import android.content.Context
import android.content.Intent
import android.os.Debug
import androidx.core.content.FileProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.util.safeSubscribe

class HeapDumpDebugPresenter @Inject constructor(private val appContext: Context) :
    RxPresenter<HeapDumpDebugPresenter.State, HeapDumpDebugViewDelegate>() {

    /**
     * Serves as both presenter state and view state, so each pushed value goes straight to
     * HeapDumpDebugViewDelegate.render.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Loading : State()
        data class Loaded(val heapDumpFile: File) : State()
    }

    init {
        renderViewOnStateChange()
        pushState(State.Loading)

        // Dumping the heap blocks, so it runs off the main thread; Loaded arrives only after the
        // file is fully written.
        createHeapDumpFile()
            .subscribeOn(Schedulers.computation()).safeSubscribe { file ->
            pushState(State.Loaded(file))
        }.autoDispose(DisposeOn.DESTROY)

        viewEventObserver().directSubscribe { event ->
            when (event) {
                is HeapDumpDebugViewDelegate.Event.ShareClicked -> shareHeapDumpFile(event.file)
            }
        }
    }

    private fun createHeapDumpFile(): Single<File> {
        return Single.fromCallable {
            // The prefix is the day, an English month abbreviation whatever the device locale,
            // then hour and minute; createTempFile adds random digits before ".hprof". If
            // getExternalFilesDir returns null, createTempFile uses the system temp directory.
            val file = File.createTempFile("dump-${SimpleDateFormat("dd-MMM-HH:mm", Locale.ENGLISH).format(Date())}-",
                ".hprof", appContext.getExternalFilesDir(null))
            // Any IOException from the dump is thrown inside fromCallable and becomes the Single's
            // error instead of a Loaded state.
            Debug.dumpHprofData(file.absolutePath)

            file
        }
    }

    private fun shareHeapDumpFile(file: File) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "file/*"
            // Uses the same "<package>.provider" authority as ActivityLogSender, so the dump file
            // must also lie in a path that provider shares.
            putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(appContext, "${appContext.packageName}.provider", file))
        }

        val shareIntent = Intent.createChooser(intent, "Share heap dump").apply {
            // The chooser is started from the application context, which needs a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        appContext.startActivity(shareIntent)
    }
}
