/*
 * Abstract presenter base for IRL broadcasting implementations to extend.
 */
package tv.twitch.android.shared.broadcast.solution

import tv.twitch.android.core.mvp.presenter.BasePresenter

abstract class IrlBroadcastingSolution : BasePresenter()
