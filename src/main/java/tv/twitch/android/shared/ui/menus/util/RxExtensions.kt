/*
 * Debounces a Flowable on the Android main thread, so an item passes only after 500 ms with no
 * newer item.
 */
package tv.twitch.android.shared.ui.menus.util

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

fun <T> Flowable<T>.debounceSettingsToggle(): Flowable<T> = this
    .debounce(DEBOUNCE_SETTINGS_OPTION_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

private const val DEBOUNCE_SETTINGS_OPTION_MS = 500L
