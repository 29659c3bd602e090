/*
 * Lets the fragment forward options menu calls to either presenter.
 */
package tv.twitch.android.settings.personalizedads

import android.view.Menu

interface PrivacyConsentPresenter {
    fun createOptionsMenu(menu: Menu)
    fun prepareOptionsMenu(menu: Menu)
}
