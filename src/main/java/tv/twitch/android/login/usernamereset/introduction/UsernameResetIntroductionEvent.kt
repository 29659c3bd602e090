/*
 * Actions the introduction view reports to its presenter: open a web link by string resource id,
 * change the username, or log out.
 */
package tv.twitch.android.login.usernamereset.introduction

import androidx.annotation.StringRes
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class UsernameResetIntroductionEvent : ViewDelegateEvent {
    data class OnWebLinkClicked(
        @StringRes val urlResId: Int
    ) : UsernameResetIntroductionEvent()
    object OnChangeUsernameClicked : UsernameResetIntroductionEvent()
    object OnLogoutClicked : UsernameResetIntroductionEvent()
}
