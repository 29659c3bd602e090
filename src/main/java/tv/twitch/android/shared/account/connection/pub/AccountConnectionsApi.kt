/*
 * Contract for loading the account connection set and unlinking an Amazon account, each returned
 * as an Rx Single.
 */
package tv.twitch.android.shared.account.connection.pub

import io.reactivex.Single
import tv.twitch.android.shared.account.connection.data.AccountConnectionSet

interface AccountConnectionsApi {
    fun fetchAccountConnectionSet(): Single<AccountConnectionSet>

    fun unlinkAmazonAccount(amazonAuthCode: String): Single<Boolean>
}
