/*
 * Builds WorkManager workers through a Dagger map from worker classes to providers of assisted
 * factories. createWorker loads the class by name, looks it up exactly, falls back to a registered
 * subclass, then passes the context and parameters to that factory.
 */
package tv.twitch.android.core.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

class TwitchWorkerFactory @Inject constructor(
    private val assistedWorkerFactoryMap: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<AssistedWorkerFactory<out ListenableWorker>>>
) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        @Suppress("UNCHECKED_CAST")
        val requestedWorkerClass = Class.forName(workerClassName) as Class<out ListenableWorker>

        var assistedWorkerFactoryProvider = assistedWorkerFactoryMap[requestedWorkerClass]
        // Example: if the requested class is not a key but a subclass of it is, the first such key
        // in map iteration order is used; if none matches, an IllegalArgumentException is thrown.
        if (assistedWorkerFactoryProvider == null) {
            // Fall back to the first registered worker class that the requested class is assignable from
            assistedWorkerFactoryProvider = assistedWorkerFactoryMap.entries.firstOrNull { (workerClass, _) ->
                requestedWorkerClass.isAssignableFrom(workerClass)
            }?.value ?: throw IllegalArgumentException("Unknown worker class name: $workerClassName")
        }

        // When the provider yields null, this returns null instead of a worker.
        return assistedWorkerFactoryProvider.get()?.createWorker(appContext, workerParameters)
    }
}
