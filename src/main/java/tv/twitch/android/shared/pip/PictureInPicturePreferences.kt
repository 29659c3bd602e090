/*
 * Reads, writes and observes the auto_popout_m boolean in the "appSettings" preferences file. The
 * caller supplies the default that is used when the key is unset.
 */
package tv.twitch.android.shared.pip

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

class PictureInPicturePreferences @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "appSettings") {

    fun getAutoPopoutSetting(autoPopoutDefault: Boolean) =
        getBoolean(
            "auto_popout_m",
            autoPopoutDefault
        )

    /**
     * Emits the current value first, then a fresh read each time auto_popout_m changes. LATEST
     * backpressure keeps only the newest value still waiting for a slow subscriber.
     */
    fun observePopoutSetting(autoPopoutDefault: Boolean): Flowable<Boolean> {
        return Flowable.create<Boolean>({ emitter ->
            val listener =
                SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    if (key == "auto_popout_m" && !emitter.isCancelled) {
                        // The listener receives only the key, so the value is read again using the
                        // same default given at subscription.
                        emitter.onNext(getAutoPopoutSetting(autoPopoutDefault))
                    }
                }
            // Registering the disposable means that cancelling the subscription unregisters the
            // listener. It also keeps this local listener reachable, which matters because
            // SharedPreferences holds its listeners weakly.
            emitter.setDisposable(Disposables.fromRunnable {
                preferences.unregisterOnSharedPreferenceChangeListener(
                    listener
                )
            })
            preferences.registerOnSharedPreferenceChangeListener(listener)
        }, BackpressureStrategy.LATEST)
            .startWith(getAutoPopoutSetting(autoPopoutDefault))
    }

    /**
     * Updates the auto popout setting.
     *
     * @param value The new value of the `auto_popout_m` setting in the shared preferences.
     */
    fun updateAutoPopoutSetting(value: Boolean) =
        updateBoolean(
            "auto_popout_m",
            value
        )

    companion object
}
