package tv.twitch.android.settings.account

import javax.inject.Inject
import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

/**
 * Fragment that contains settings for the account (like edit profile, clearing logins, etc.)
 */
class AccountSettingsFragment : BaseSettingsFragment() {
    @Inject
    lateinit var presenter: AccountSettingsPresenter

    override fun createPresenter(): BaseSettingsPresenter {
        // Hands back the injected presenter, so injection must have run before the base fragment
        // asks for it, or the lateinit access throws.
        return presenter
    }
}
