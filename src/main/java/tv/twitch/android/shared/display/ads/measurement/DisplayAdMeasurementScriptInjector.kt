/*
 * Adds Open Measurement scripts to display ad HTML. loadSeviceScript has to complete first: it
 * fetches the initialization script and then the debug script, caches whichever are present, and
 * emits this injector. injectOmSdkServiceScript then adds the debug script and tracking params
 * only when extra info exists and the debugging experiment is on, and adds the service script
 * last.
 */
package tv.twitch.android.shared.display.ads.measurement

import android.content.Context
import com.iab.omid.library.amazon.ScriptInjector
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ads.om.sdk.OmSdkApi

class DisplayAdMeasurementScriptInjector @Inject constructor(
    private val omSdkApi: OmSdkApi,
    private val context: Context,
    private val experimentHelper: ExperimentHelper
) : OmSdkServiceInjector {
    private var serviceScript: String? = null
    private var spadeDebugScript: String? = null

    override fun injectOmSdkServiceScript(htmlString: String, htmlAdExtraInfo: String?): String {
        val modifiedString = spadeDebugScript?.let { script ->
            val isDebuggingEnabled = experimentHelper.isInOnGroupForBinaryExperiment(
                Experiment.ADS_DISPLAY_ADS_OMSDK_DEBUGGING
            )
            if (htmlAdExtraInfo != null && isDebuggingEnabled) {
                val injectedScript =
                    ScriptInjector.injectScriptContentIntoHtml(script, htmlString)
                // The tracking params are added to the HTML that already holds the debug script,
                // as a script that assigns window.trackingParams.
                ScriptInjector.injectScriptContentIntoHtml(
                    "window.trackingParams=$htmlAdExtraInfo",
                    injectedScript
                )
            } else {
                htmlString
            }
        } ?: htmlString
        // Without a cached service script the original HTML is returned, so any debug injection is
        // dropped as well.
        return serviceScript?.let { script ->
            ScriptInjector.injectScriptContentIntoHtml(script, modifiedString)
        } ?: htmlString
    }

    fun loadSeviceScript(): Single<OmSdkServiceInjector> {
        // The fetch is skipped once the service script is cached; if the API returned no service
        // script, the next call fetches both scripts again.
        return if (serviceScript == null) {
            omSdkApi.getOmInitializationScript()
                .doOnSuccess { scriptOptional ->
                    scriptOptional.ifPresent { script ->
                        this.serviceScript = script
                    }
                }
                .flatMap {
                    omSdkApi.getDisplayAdSpadeDebugScript()
                        .doOnSuccess { scriptOptional ->
                            scriptOptional.ifPresent { script ->
                                this.spadeDebugScript = script
                            }
                        }
                }
                .map {
                    this
                }
        } else {
            Single.just(this)
        }
    }

    companion object
}
