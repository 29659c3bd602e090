/*
 * Supplies the reactivation fragment's arguments and the login attempt stored in them. The second
 * provider depends on the first, so both read the same Bundle.
 */
package tv.twitch.android.login.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import org.parceler.Parcels
import tv.twitch.android.login.reactivation.AccountReactivationFragment
import tv.twitch.android.shared.login.components.models.LoginRequestInfoModel
import tv.twitch.android.util.IntentExtras

@Module
class AccountReactivationFragmentModule {
    @Provides
    fun provideArgs(fragment: AccountReactivationFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    /** The login attempt that found the account disabled, put in the arguments by LoginRouterImpl. */
    @Provides
    fun provideLoginRequestInfoModel(args: Bundle): LoginRequestInfoModel {
        // If unwrapping yields null, injection throws IllegalStateException. The fragment
        // therefore cannot be built without a login request.
        return Parcels.unwrap(args.getParcelable(IntentExtras.ParcelableLoginRequestInfoModel))
            ?: throw IllegalStateException("Trying to show an AccountReactivationFragment with no login request!")
    }
}
