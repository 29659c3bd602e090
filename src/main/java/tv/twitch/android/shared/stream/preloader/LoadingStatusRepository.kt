/*
 * Tracks loading status per string id: createStatusSubject registers a StateObserver starting at
 * NotStarted, getStatusSubject looks it up, and addDisposable records the work feeding it. clear
 * and clearAll drop the subjects and dispose the recorded work.
 */
package tv.twitch.android.shared.stream.preloader

import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.presenter.StateObserver

@Singleton
class LoadingStatusRepository<T> @Inject constructor() {
    private val statusSubjectMap: ConcurrentHashMap<String, StateObserver<LoadingStatus<T>>> = ConcurrentHashMap()
    private var disposableMap = ConcurrentHashMap<String, Disposable>()

    private fun <T> createEmptyStatusSubject(): StateObserver<LoadingStatus<T>> {
        val subject: StateObserver<LoadingStatus<T>> = StateObserver()
        subject.pushState(LoadingStatus.Empty)
        return subject
    }

    fun addDisposable(id: String, disposable: Disposable) {
        disposableMap[id] = disposable
    }

    fun clear(id: String?) {
        id ?: return
        statusSubjectMap.remove(id)
        // Removes the subject and disposes that id's work; a null id does nothing.
        disposableMap.remove(id)?.dispose()
    }

    fun clearAll() {
        // Disposes every registered entry and unregisters all status subjects.
        statusSubjectMap.clear()
        disposableMap.keys.forEach { id -> disposableMap.remove(id)?.dispose() }
    }

    fun createStatusSubject(id: String): StateObserver<LoadingStatus<T>> {
        val subject = StateObserver<LoadingStatus<T>>().apply {
            pushState(LoadingStatus.NotStarted)
        }
        // Overwrites any subject already registered under this id.
        statusSubjectMap[id] = subject
        return subject
    }

    fun getStatusSubject(id: String?): StateObserver<LoadingStatus<T>> {
        id ?: return createEmptyStatusSubject()
        // Null or unknown ids get a fresh subject already at Empty that is not stored in the map,
        // so later lookups won't return it.
        return statusSubjectMap[id] ?: createEmptyStatusSubject()
    }
}
