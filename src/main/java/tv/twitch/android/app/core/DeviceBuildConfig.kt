package tv.twitch.android.app.core

import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil

/** The build flavour the app runs as, injected so callers can be tested against the others. */
class DeviceBuildConfig @Inject constructor() {
    fun isAmazonOrMetaVr(): Boolean = BuildConfigUtil.isAmazonBuild() || BuildConfigUtil.isMetaVrBuild()
}
