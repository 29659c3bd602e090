package tv.twitch.android.core.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker with its injected dependencies; [TwitchWorkerFactory] picks the factory
 * registered for the requested worker class.
 */
interface AssistedWorkerFactory<T : ListenableWorker> {
    fun createWorker(appContext: Context, workerParameters: WorkerParameters): T
}
