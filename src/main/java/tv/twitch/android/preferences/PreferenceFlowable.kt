/*
 * Exposes a SharedPreferencesFile entry as an RxJava Flowable through property delegation: each
 * property read builds a new Flowable that listens for changes to prefKey while subscribed and
 * reads values through valueConverter.
 */
package tv.twitch.android.preferences

import android.content.SharedPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposables
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class PreferenceFlowable<T : Any>(private val prefKey: String, private val valueConverter: (String, SharedPreferencesFile) -> T) :
    ReadOnlyProperty<SharedPreferencesFile, Flowable<T>> {

    override fun getValue(thisRef: SharedPreferencesFile, property: KProperty<*>): Flowable<T> {
        val flowable =  Flowable.create<T>({ emitter ->

            val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, s ->
                if(s == prefKey){
                    // Other keys are ignored, and the value is re-read from thisRef rather than
                    // from the callback's preferences.
                    if(!emitter.isCancelled)emitter.onNext(valueConverter(prefKey, thisRef))
                }
            }

            emitter.setDisposable(Disposables.fromRunnable { thisRef.preferences.unregisterOnSharedPreferenceChangeListener(listener) })
            thisRef.preferences.registerOnSharedPreferenceChangeListener(listener)

        }, BackpressureStrategy.LATEST)
        // The initial value is read once here, when the property is read, not at each
        // subscription.
        return flowable.startWith(valueConverter(prefKey, thisRef))
    }
}
