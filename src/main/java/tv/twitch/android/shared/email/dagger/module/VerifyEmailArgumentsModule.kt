/*
 * Provides named values for the email verification screens, read from a Bundle that this module
 * needs but does not bind itself. Most are optional with defaults; only the destination is
 * required.
 */
package tv.twitch.android.shared.email.dagger.module

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.EmailRouter

@Module
class VerifyEmailArgumentsModule {
    /**
     * Falls back to the signed-in account's email, then to an empty string, so the injected value
     * is never null.
     */
    @Provides
    @Named(value = "emailAddress")
    fun provideEmailAddress(args: Bundle, twitchAccountManager: TwitchAccountManager): String =
        args.getString("emailAddress") ?: twitchAccountManager.email.orEmpty()

    @Provides
    @Named(value = "channelName")
    fun provideSkippableOnboardingChannelName(args: Bundle): String? {
        return args.getString("channelName")
    }

    @Provides
    @Named(value = "fromBranchLink")
    fun provideIsFromBranchLink(args: Bundle): Boolean {
        return args.getBoolean("fromBranchLink", false)
    }

    /**
     * Throws when the argument is missing or has another type, matching the same binding in
     * ChangeEmailDialogFragmentModule.
     */
    @Provides
    @Named(value = "verifyAccountDestination")
    fun provideVerifyAccountDestination(args: Bundle) =
        args.getSerializable("verifyAccountDestination") as? EmailRouter.PostVerifyAccountDestination
            ?: throw IllegalStateException("Missing PostVerifyAccountDestination")

}
