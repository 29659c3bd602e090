/*
 * Error banner content: optional title and subtitle strings, plus optional text.
 */
package tv.twitch.android.shared.login.components.passwordreset

import androidx.annotation.StringRes

data class ErrorBannerState(@StringRes val titleRes: Int? = null, @StringRes val subtitleRes: Int? = null, val errorText: String? = null)
