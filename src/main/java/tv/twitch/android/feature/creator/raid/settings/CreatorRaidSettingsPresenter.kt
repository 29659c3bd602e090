/*
 * Declares the injectable raid settings presenter, bound to CreatorRaidSettingsViewDelegate, with
 * no behavior beyond RxPresenter.
 */
package tv.twitch.android.feature.creator.raid.settings

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter

class CreatorRaidSettingsPresenter @Inject constructor(
) : RxPresenter<PresenterState, CreatorRaidSettingsViewDelegate>()
