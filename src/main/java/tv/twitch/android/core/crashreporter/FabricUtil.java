/*
 * Feeds the shared CrashReporter.INSTANCE with breadcrumbs, key-value tags and non-fatal
 * exceptions. Static helpers log a throwable both locally through Logger and to the crash
 * reporter. Instance methods read login state from the injected TwitchAccountManager to tag the
 * user, and record fragment, nav tag, player and video backend state under string keys, each
 * overwriting the previous value.
 */
package tv.twitch.android.core.crashreporter;

import javax.inject.Inject;

import tv.twitch.android.core.crash.reporter.R;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.NavTag;
import tv.twitch.android.routing.routers.NavTagManager;
import tv.twitch.android.util.LogArg;
import tv.twitch.android.util.Logger;

public class FabricUtil {
    private TwitchAccountManager mAccountManager;

    @Inject
    FabricUtil(TwitchAccountManager accountManager) {
        this.mAccountManager = accountManager;
    }

    public static FabricUtil create() {
        return new FabricUtil(new TwitchAccountManager());
    }

    public static void tagEglVersion(int version) {
        CrashReporter.INSTANCE.setString("egl_version", String.valueOf(version));
    }

    public static void logNonFatalExceptionArgs(Throwable e, int message, LogArg... args) {
        CrashReporter crashReporter = CrashReporter.INSTANCE;
        // The local log line uses the unsafe message form with all arguments filled in, while the
        // crash reporter breadcrumb gets only the message resource id.
        Logger.e(crashReporter.getUnsafeLogMessage(message, args) + ": " + e);
        crashReporter.log(message);
        crashReporter.logException(e);
    }

    public static void logNonFatalException(Throwable e, int message) {
        CrashReporter crashReporter = CrashReporter.INSTANCE;
        Logger.e(crashReporter.getSafeLogMessage(message) + ": " + e);
        crashReporter.log(message);
        crashReporter.logException(e);
    }

    public static void logNonFatalRuntimeExceptionArgs(int message, LogArg... args) {
        // The RuntimeException carries the safe form of the message, so the exception text and the
        // local log line are built differently from the same args.
        logNonFatalExceptionArgs(new RuntimeException(CrashReporter.INSTANCE.getSafeLogMessage(message, args)), message, args);
    }

    public void logAuthError(String endpoint) {
        CrashReporter.INSTANCE.logException(new Throwable("Got 401 error for User : " + this.mAccountManager.getUserId()));
    }

    public void logNoEglDisplay() {
        CrashReporter.INSTANCE.log(R.string.make_current_without_display);
    }

    public void tagFabricFragmentInfo(String tag, boolean leaving) {
        NavTag tagCurrentNavTag = NavTagManager.INSTANCE.getCurrentPath();
        if (tagCurrentNavTag != null) {
            // Stored as medium and content joined by " :: ". With no current path, the previous
            // active_navtag value is left in place.
            CrashReporter.INSTANCE.setString("active_navtag", tagCurrentNavTag.medium() + " :: " + tagCurrentNavTag.content());
        }
        CrashReporter crashReporter = CrashReporter.INSTANCE;
        crashReporter.setString("active_fragment_tag", tag);
        // The raw tag is stored first, even when it is null, and only the breadcrumb argument is
        // replaced by the text "null".
        if (tag == null) {
            tag = "null";
        }
        if (leaving) {
            crashReporter.log(R.string.leaving_fragment_x, new LogArg.Safe(tag));
        } else {
            crashReporter.log(R.string.entering_fragment_x, new LogArg.Safe(tag));
        }
    }

    public void tagFabricUserInfo() {
        if (this.mAccountManager.isLoggedIn()) {
            CrashReporter.INSTANCE.setUserIdentifierForDebugBuilds(String.valueOf(this.mAccountManager.getUserId()));
            CrashReporter.INSTANCE.setUserNameForDebugBuilds(this.mAccountManager.getUsername());
            return;
        }
        // Logged-out users are reported with id "0" and a fixed anonymous name.
        CrashReporter.INSTANCE.setUserIdentifierForDebugBuilds("0");
        CrashReporter.INSTANCE.setUserNameForDebugBuilds("Anonymous User");
    }

    public void tagPlayerVisibility(String visibility) {
        CrashReporter.INSTANCE.setString("player_state", visibility);
    }

    public void tagVideoBackend(String backend) {
        CrashReporter.INSTANCE.setString("active_video_backend", backend);
    }
}
