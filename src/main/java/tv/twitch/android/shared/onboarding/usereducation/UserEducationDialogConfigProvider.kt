/*
 * Contract for supplying a dialog config for a user education type on demand.
 */
package tv.twitch.android.shared.onboarding.usereducation

import tv.twitch.android.models.onboarding.UserEducationDialogConfig

interface UserEducationDialogConfigProvider {

    fun getConfig(): UserEducationDialogConfig
}
