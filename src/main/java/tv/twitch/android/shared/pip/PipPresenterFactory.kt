/*
 * Picks one picture-in-picture presenter from the settings and builds it through its Provider, so
 * the implementations that are not chosen are never created.
 */
package tv.twitch.android.shared.pip

import javax.inject.Inject
import javax.inject.Provider

class PipPresenterFactory @Inject constructor(
    private val nativePipPresenter: Provider<RxNativePipPresenter>,
    private val customPipPresenter: Provider<RxCustomPipPresenter>,
    private val noOpPipPresenter: Provider<NoOpPipPresenter>,
    private val pictureInPictureSettings: PictureInPictureSettings
) {
    /**
     * When both settings report true, the native check wins because it runs first; when neither
     * does, the noOpPipPresenter provider is used.
     */
    fun createPipPresenter(): PipPresenter = when {
        pictureInPictureSettings.usesNativePip() -> nativePipPresenter.get()
        pictureInPictureSettings.usesCustomPip() -> customPipPresenter.get()
        else -> noOpPipPresenter.get()
    }
}
