/*
 * Runs each effect at most once per equal key and name pair, because adding to the set succeeds
 * only the first time.
 */
package tv.twitch.android.core.mvp.viewdelegate

import androidx.collection.ArraySet

class LaunchedEffects {
    data class LaunchedEffect(val key: Any, val name: Any)

    private val previouslyLaunchedEffects = ArraySet<LaunchedEffect>()

    fun maybeLaunchEffect(key: Any, name: Any = Unit, effect: () -> Unit) {
        if (previouslyLaunchedEffects.add(LaunchedEffect(key, name))) {
            effect()
        }
    }
}
