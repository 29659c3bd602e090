/*
 * Holds a shared auto-enter picture-in-picture flag that only this module can change.
 */
package tv.twitch.android.shared.pip

import javax.inject.Inject

class PipAutoEnterActiveProvider @Inject constructor() {
    var isAutoEnterActive = false
        internal set
}
