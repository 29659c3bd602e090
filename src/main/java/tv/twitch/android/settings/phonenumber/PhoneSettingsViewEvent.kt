/*
 * Sealed set of actions the phone settings view reports. Only TextChanged carries data, the
 * current input string.
 */
package tv.twitch.android.settings.phonenumber

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class PhoneSettingsViewEvent : ViewDelegateEvent {
    object KeyboardDonePressed : PhoneSettingsViewEvent()
    data class TextChanged(val value: String) : PhoneSettingsViewEvent()
    object RemovePhoneNumberClicked : PhoneSettingsViewEvent()
}
