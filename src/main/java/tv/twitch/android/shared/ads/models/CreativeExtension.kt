package tv.twitch.android.shared.ads.models

/***
 * Extension data attached to an ad creative.
 ***/
sealed class CreativeExtension {
    /**
     * App-install extension data with the button text, package, icon URL and title.
     */
    data class AppInstall(
        val buttonText : String,
        val appPackage : String,
        val iconUrl : String,
        val appTitle : String
    ) : CreativeExtension()
}
