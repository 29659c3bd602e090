/*
 * Drives a media download through a state machine. A caller's request is stored in state and
 * triggers a permission check. The launcher's permission result then either enqueues the file with
 * the system DownloadManager or reports the denial through the stored callback. Events go to
 * processStateUpdate, which returns the next state plus an action. handleAction carries out that
 * action's side effects, often pushing further events back into the machine. An enqueued download
 * is handed to the repository under its DownloadManager id. Only one pending request is held, so a
 * new request replaces the stored URI and callback.
 */
package tv.twitch.android.shared.mediadownloader

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import javax.inject.Inject
import tv.twitch.android.core.activities.permissions.PermissionEvent
import tv.twitch.android.core.activities.permissions.PermissionHelper
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

class MediaDownloaderPresenter @Inject constructor(
    private val downloadManager: DownloadManager,
    private val requestLauncher: PermissionRequestLauncher,
    private val downloadRepository: MediaDownloadsRepository
) : RxPresenter<MediaDownloaderPresenter.State, BaseViewDelegate>() {

    /**
     * Holds the URI and callback of the latest request until the permission result arrives. A
     * result that arrives before any request reaches download() with the initial blank URI, and
     * the blank check reports it as a failure through the no-op callback.
     */
    data class State(val uri: String, val onDownloadResult: (DownloadResult) -> Unit) :
        PresenterState

    sealed class Action : PresenterAction {
        data object RequestDownload : Action()
        data class Download(val uri: String, val onDownloadResult: (DownloadResult) -> Unit) : Action()
        data class HandlePermissionDenied(val onDownloadResult: (DownloadResult) -> Unit) : Action()
        data class HandleDownloadFailed(val onDownloadResult: (DownloadResult) -> Unit) : Action()
        data class ReportDownloadInFlight(val download: DownloadModel) : Action()
    }

    sealed class Event : StateUpdateEvent {
        data object PermissionGranted : Event()
        data object PermissionDenied : Event()
        data object DownloadFailed : Event()
        data class DownloadRequested(val uri: String, val onDownloadResult: (DownloadResult) -> Unit) : Event()
        data class DownloadInFlight(val download: DownloadModel) : Event()
    }

    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State("") {},
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate
    )

    init {
        registerStateMachine(stateMachine)

        // Results are not tied to a specific request, so they always act on whatever URI and
        // callback the state currently holds.
        requestLauncher.permissionResultObserver().directSubscribe { permissionResult: PermissionEvent.PermissionResult ->
            when (permissionResult) {
                is PermissionEvent.PermissionResult.Granted -> stateMachine.pushEvent(Event.PermissionGranted)
                is PermissionEvent.PermissionResult.Denied -> stateMachine.pushEvent(Event.PermissionDenied)
            }
        }
    }

    fun requestDownload(downloadUrl: String, onDownloadResult: (DownloadResult) -> Unit) {
        stateMachine.pushEvent(Event.DownloadRequested(downloadUrl, onDownloadResult))
    }

    private fun download(downloadUrl: String, onDownloadResult: (DownloadResult) -> Unit) {
        // Trimming first makes whitespace-only input fail the blank check. The DownloadModel below
        // still records the untrimmed downloadUrl.
        val uri = downloadUrl.trim()

        if (uri.isBlank()) {
            stateMachine.pushEvent(Event.DownloadFailed)
            return
        }

        // Any exception from parsing, building the request or enqueueing becomes a DownloadFailed
        // event instead of propagating to the caller.
        try {
            val parsedUri = Uri.parse(uri)

            // The file name comes from the current time and the URL's extension. For example,
            // ".../clip.mp4" at time 1000 is saved as DCIM/Twitch/1000_twitch.mp4.
            val downloadRequest: DownloadManager.Request =
                DownloadManager.Request(parsedUri)
                    .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DCIM,
                        "Twitch/" + System.currentTimeMillis() + "_twitch." + MimeTypeMap.getFileExtensionFromUrl(uri)
                    )
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setMimeType(getMimeType(uri))
            // enqueue returns the id that the repository uses as its key, and the download is
            // later looked up for completion by that id.
            val enqueue = downloadManager.enqueue(downloadRequest)
            stateMachine.pushEvent(Event.DownloadInFlight(DownloadModel(enqueue, downloadUrl, onDownloadResult)))
        } catch (e: Exception) {
            stateMachine.pushEvent(Event.DownloadFailed)
        }
    }

    /**
     * Returns null when no extension is found or the extension has no known MIME type, and that
     * null is passed on to setMimeType.
     */
    private fun getMimeType(url: String): String? {
        return MimeTypeMap.getFileExtensionFromUrl(url)?.let { extension -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) }
    }

    /**
     * Performs the side effects chosen by processStateUpdate. Download pushes DownloadInFlight or
     * DownloadFailed back into the machine.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.RequestDownload -> {
                requestLauncher.maybeRequestPermissions(PermissionHelper.DOWNLOAD_PERMISSION)
            }
            is Action.Download -> {
                download(action.uri, action.onDownloadResult)
            }
            is Action.HandlePermissionDenied -> {
                action.onDownloadResult(DownloadResult.PermissionDenied)
            }
            is Action.HandleDownloadFailed -> {
                action.onDownloadResult(DownloadResult.Failure)
            }
            is Action.ReportDownloadInFlight -> {
                downloadRepository.addDownloadInFlight(action.download)
            }
        }
    }

    /**
     * Only DownloadRequested changes the state. Every other event keeps the state and reads the
     * stored URI or callback to build its action.
     */
    private fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> {
        return when (event) {
            is Event.DownloadRequested -> {
                // Replaces both fields, so an earlier request still waiting for permission loses
                // its callback.
                state.copy(event.uri, event.onDownloadResult) + (Action.RequestDownload)
            }
            is Event.PermissionGranted -> {
                state +
                    (Action.Download(state.uri, state.onDownloadResult))
            }
            is Event.PermissionDenied -> {
                state + Action.HandlePermissionDenied(state.onDownloadResult)
            }
            is Event.DownloadFailed -> {
                state + Action.HandleDownloadFailed(state.onDownloadResult)
            }
            is Event.DownloadInFlight -> {
                // Uses the callback carried in the event's DownloadModel rather than the one in
                // state.
                state + Action.ReportDownloadInFlight(event.download)
            }
        }
    }
}
