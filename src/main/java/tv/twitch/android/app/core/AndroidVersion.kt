/*
 * Wraps checks of the running device's API level, so callers ask an injected object instead of
 * reading Build directly.
 */
package tv.twitch.android.app.core

import android.os.Build
import javax.inject.Inject

/** The device's Android version checks, injected so callers can be tested against other versions. */
class AndroidVersion @Inject constructor() {
    /**
     * Each method compares SDK_INT with one version constant; on an API 28 device, atLeastPie and
     * isPie are true, and atLeastQ is false.
     */
    fun atLeastM(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun atLeastN(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun atLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun atLeastPie(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /**
     * Equality, not at-least, so this is false on Q and every later release.
     */
    fun isPie(): Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.P

    fun atLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun atLeastR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    fun atLeastS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun atLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
