/*
 * Holds one account contact for password reset, either an email or a phone number. From its type
 * it derives the display text, the label string resource and a forgot-username request. It is
 * parcelled by hand, writing the enum name and then the value, and two instances are equal when
 * both fields match.
 */
package tv.twitch.android.shared.login.components.models

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberUtil

class PasswordResetAccount(val type: AccountType, val value: String) : Parcelable {

    /**
     * Emails are shown as stored, while phone numbers go through PhoneNumberUtil formatting.
     */
    fun formattedValue(phoneNumberUtil: PhoneNumberUtil) = when (type) {
        AccountType.Email -> value
        AccountType.PhoneNumber -> phoneNumberUtil.formatPhoneNumber(value)
    }

    fun typeStringRes() = when (type) {
        AccountType.Email -> R.string.email
        AccountType.PhoneNumber -> R.string.phone_number
    }

    /**
     * Only the field that matches the type is set, and the other keeps its default.
     */
    fun toForgotUsernameModel() = when (type) {
        AccountType.Email -> ForgotUsernameRequestInfoModel(email = value)
        AccountType.PhoneNumber -> ForgotUsernameRequestInfoModel(phoneNumber = value)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The type is stored by name, so reading it back depends on the constant keeping that
        // name.
        out.writeString(type.name)
        out.writeString(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordResetAccount) return false
        if (type != other.type) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Combines the two hashes the way a data class does, so hashes 2 and 5 give 31*2+5 = 67.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "PasswordResetAccount(type=$type, value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordResetAccount> =
            object : Parcelable.Creator<PasswordResetAccount> {

                override fun createFromParcel(source: Parcel): PasswordResetAccount {
                    return PasswordResetAccount(
                        AccountType.valueOf(source.readString()!!),
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<PasswordResetAccount?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
