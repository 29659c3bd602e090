package tv.twitch.android.shared.user.pub

import io.reactivex.Single

import tv.twitch.android.models.LoggedInUserInfoModel
import tv.twitch.android.models.UserModel

interface ICoreUserApi {
    /** Returns the logged in user info */
    fun getLoggedInUser(): Single<LoggedInUserInfoModel>

    /** Returns the user id for the given channel login name */
    fun getUserId(login: String, useCache: Boolean): Single<String>

    /**
     * Returns the whole UserModel for the given channel login name.
     * @param login channel login name
     */
    fun getUser(login: String): Single<UserModel>

    /**
     * Takes several ids in one call and returns their models as a list.
     */
    fun getUsersByIds(ids: List<String>): Single<List<UserModel>>
}
