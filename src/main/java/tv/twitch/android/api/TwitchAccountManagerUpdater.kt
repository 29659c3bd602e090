package tv.twitch.android.api

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.LoggedInUserInfoModel
import tv.twitch.android.models.UserModel
import tv.twitch.android.shared.user.pub.ICoreUserApi

/**
 * Keeps the stored account in step with the server and tells readers when it changes: every
 * update is written to the account manager first, then the email-verified flag, bio and Turbo
 * status of the new model are published.
 */
@Singleton
class TwitchAccountManagerUpdater @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val coreUserApi: ICoreUserApi
) : LoggedInUserInfoProvider, LoggedInUserInfoUpdater {

    private val userModelSubject = BehaviorSubject.create<UserModel>()
    private val emailVerifiedSubject = PublishSubject.create<Boolean>()
    private val animatedEmotesEnabledSubject = BehaviorSubject.create<Boolean>()
    private val animatedEmotesCalloutDismissedSubject = BehaviorSubject.create<Boolean>()

    override val userUpdateIsEmailVerifiedSubject: Observable<Boolean>
        get() = emailVerifiedSubject

    override val animatedEmotesEnabledSettingObservable: Observable<Boolean>
        get() = animatedEmotesEnabledSubject

    override val animatedEmotesSettingsCalloutDismissedObservable: Observable<Boolean>
        get() = animatedEmotesCalloutDismissedSubject

    override val loggedInUserBio: Flowable<String>
        get() = userModelSubject.map { it.bio.orEmpty() }.toFlowable(BackpressureStrategy.LATEST)

    override val hasTurboStatus: Flowable<Boolean>
        get() = userModelSubject.map { it.hasTurbo }.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Fetches the signed-in user (the stored token's account) and stores it before handing it on.
     */
    override fun getUserModel(): Single<UserModel> =
        coreUserApi.getLoggedInUser()
            .doOnSuccess { updateWithLoggedInUserModel(it) }
            .map { it.userModel }

    override fun updateWithUserModel(userModel: UserModel) {
        twitchAccountManager.updateWithUserModel(userModel)
        publish(userModel)
    }

    override fun updateWithLoggedInUserModel(loggedInUserInfoModel: LoggedInUserInfoModel) {
        twitchAccountManager.updateWithLoggedInUserInfo(loggedInUserInfoModel)
        loggedInUserInfoModel.isEmoteAnimationsEnabled?.let { animatedEmotesEnabledSubject.onNext(it) }
        loggedInUserInfoModel.isAnimatedEmotesSettingsCalloutDismissed?.let { animatedEmotesCalloutDismissedSubject.onNext(it) }
        publish(loggedInUserInfoModel.userModel)
    }

    /**
     * Fetches the signed-in user again and stores it; nothing happens when no one is signed in,
     * and a failed fetch keeps the stored user.
     */
    override fun refreshUserModel() {
        if (!twitchAccountManager.isLoggedIn) {
            return
        }
        coreUserApi.getLoggedInUser()
            .subscribeOn(Schedulers.io())
            .subscribe({ model -> model?.let { updateWithLoggedInUserModel(it) } }, { })
    }

    override fun setShouldShowEmailVerificationBanner(shouldShow: Boolean) {
        twitchAccountManager.shouldShowEmailVerificationBanner = shouldShow
    }

    override fun notifyAnimatedEmotesSettingChanged(setting: Boolean) {
        animatedEmotesEnabledSubject.onNext(setting)
    }

    override fun notifyAnimatedEmotesSettingsCalloutDismissed(dismissed: Boolean) {
        animatedEmotesCalloutDismissedSubject.onNext(dismissed)
    }

    private fun publish(userModel: UserModel) {
        userModelSubject.onNext(userModel)
        emailVerifiedSubject.onNext(userModel.isEmailVerified)
    }
}
