package tv.twitch.android.core.activities.permissions

import androidx.annotation.StringRes

/**
 * @param rationaleString the string resource shown in the dialog that deep links to application settings
 */
data class PermissionRequestLauncherPermission(
    val permissions: LinkedHashSet<String>,
    @StringRes val rationaleString: Int
) {
    /**
     * Wraps a single permission in a one-element set so it matches a single-permission request.
     */
    constructor(permission: String, @StringRes rationaleString: Int) : this(
        linkedSetOf(permission),
        rationaleString
    )
}
