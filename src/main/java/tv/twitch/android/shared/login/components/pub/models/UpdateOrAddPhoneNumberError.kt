/*
 * Reasons that adding or changing a phone number can fail.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class UpdateOrAddPhoneNumberError {
    object ReAuthNeeded : UpdateOrAddPhoneNumberError()
    object RequestThrottled : UpdateOrAddPhoneNumberError()
    data class Unknown(val errorText: String?) : UpdateOrAddPhoneNumberError()
    object PhoneNumberInUse : UpdateOrAddPhoneNumberError()
    /**
     * Reads the runtime class's simple name, for example "PhoneNumberInUse", so renaming a case
     * changes the tracked text.
     */
    val trackingErrorMessage: String get() = this.javaClass.simpleName
}
