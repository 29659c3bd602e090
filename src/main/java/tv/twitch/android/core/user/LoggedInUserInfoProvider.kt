package tv.twitch.android.core.user

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import tv.twitch.android.models.UserModel

/**
 * Offers consumable models for various information about the logged in user.
 */
interface LoggedInUserInfoProvider {

    /**
     * Provides the [UserModel] of the logged in user.
     */
    fun getUserModel(): Single<UserModel>

    /**
     * Emits whether the email of the logged in user is verified.
     */
    val userUpdateIsEmailVerifiedSubject: Observable<Boolean>

    /**
     * Pushes a publishable model for the animated emotes setting when it is known.
     */
    val animatedEmotesEnabledSettingObservable: Observable<Boolean>

    /**
     * Pushes a publishable model for the callout dismissal for the animated emotes setting when it
     * is known.
     */
    val animatedEmotesSettingsCalloutDismissedObservable: Observable<Boolean>

    /**
     * Pushes a publishable model for the bio of the logged in user.
     */
    val loggedInUserBio: Flowable<String>

    /**
     * Pushes a publishable model for whether the logged in user has a turbo status.
     */
    val hasTurboStatus: Flowable<Boolean>
}
