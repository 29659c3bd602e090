/*
 * Read side of phone-number-change notifications; Unit means they carry no data.
 */
package tv.twitch.android.core.user

import tv.twitch.android.core.data.source.DataProvider

interface PhoneNumberChangedProvider : DataProvider<Unit>
