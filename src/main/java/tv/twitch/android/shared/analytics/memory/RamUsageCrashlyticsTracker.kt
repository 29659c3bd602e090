/*
 * Forwards memory data to the crash reporter. Fixed device traits go through
 * trackOneTimeProperties, and each sample's property map goes through trackInCrashReporter. Every
 * sample value is stored as its toString() text, so numbers arrive as strings.
 */
package tv.twitch.android.shared.analytics.memory

import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporter

class RamUsageCrashlyticsTracker @Inject constructor() {

    fun trackOneTimeProperties(
        dalvikHeapLimit: Int,
        is64BitArchitecture: Boolean,
        linuxKernelVersion: String?
    ) {
        CrashReporter.setInteger("dalvik_heap_limit_mb", dalvikHeapLimit)
        CrashReporter.setBool("is_64_bit_architecture", is64BitArchitecture)
        // The kernel key is set only when a version string is available.
        linuxKernelVersion?.let { CrashReporter.setString("linux_kernel_version", it) }
    }

    fun trackInCrashReporter(model: RamTrackingModel) {
        model.toCrashlyticsProperties().forEach {
            CrashReporter.setString(it.key, it.value.toString())
        }
    }
}
