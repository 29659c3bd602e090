/*
 * Keeps an in-memory flag for whether the DSA dialog is shown; setActive writes it and
 * isDSADialogActive reads it.
 */
package tv.twitch.android.shared.ads.dsa

import javax.inject.Inject
import tv.twitch.android.shared.ads.pub.DSADialogStatusProvider

class DSADialogStatusProviderImpl @Inject constructor() : DSADialogStatusProvider {
    private var isActive: Boolean = false

    override fun isDSADialogActive(): Boolean = isActive

    fun setActive(isActive: Boolean) {
        this.isActive = isActive
    }
}
