/*
 * Builds the Cast framework options: the receiver application id, a media notification that opens
 * the app's primary activity, and TwitchExpandedControllerActivity as the expanded controller.
 * getCastOptions takes the id from getChromecastReceiverId, which in debug configs may read an
 * override from debug preferences. The notification's target activity comes from a Hilt entry
 * point on the application context. If that lookup or the builder fails, the error is logged and
 * the options are built without notification options.
 */
package tv.twitch.android.shared.chromecast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import dagger.hilt.EntryPoints;

import java.util.List;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;
import tv.twitch.android.core.crashreporter.CrashReporterUtil;
import tv.twitch.android.core.resources.R;
import tv.twitch.android.preferences.SharedPrefsUtil;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType;
import tv.twitch.android.shared.chromecast.view.TwitchExpandedControllerActivity;
import tv.twitch.android.util.StringUtils;

public class CastOptionsProvider implements OptionsProvider {
    /**
     * Lets this provider, which Hilt does not inject, reach the PrimaryFragmentActivityType
     * binding through EntryPoints.
     */
    interface CastOptionsEntryPoint {
        PrimaryFragmentActivityType getPrimaryFragmentActivityType();
    }

    public static String getChromecastReceiverId(Context context) {
        // A null context skips the override, since reading debug preferences needs a context.
        // Configs that are not debug ignore the preferences entirely.
        if (BuildConfigUtil.INSTANCE.isDebugConfigEnabled() && context != null) {
            String customChromecastReceiverId = SharedPrefsUtil.getDebugPrefs(context).getString("customChromecastReceiverId", null);
            if (!StringUtils.isEmpty(customChromecastReceiverId)) {
                return customChromecastReceiverId;
            }
        }
        // Used when the config is not debug, when the context is null, or when StringUtils.isEmpty
        // judges the stored override empty.
        return "YOUR_CAST_RECEIVER_APP_ID";
    }

    public CastOptions getCastOptions(Context context) {
        NotificationOptions notificationOptions = null;
        if (context != null) {
            try {
                notificationOptions = new NotificationOptions.Builder()
                        .setTargetActivityClassName(
                                EntryPoints.get(context.getApplicationContext(), CastOptionsEntryPoint.class)
                                        .getPrimaryFragmentActivityType().getPrimaryActivityClassName())
                        .setSmallIconDrawableResId(R.drawable.ic_twitch_glitch_uv_alpha_only).build();
            } catch (Throwable e) {
                // Catching Throwable keeps a failed entry point lookup or builder from stopping
                // getCastOptions, and notificationOptions stays null.
                CrashReporterUtil.INSTANCE.logNonFatalException(e, R.string.non_fatal_create_cast_notification);
            }
        }
        // notificationOptions is null here when the context was null or when building the
        // notification failed.
        CastMediaOptions build = new CastMediaOptions.Builder().setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(TwitchExpandedControllerActivity.class.getName()).build();
        return new CastOptions.Builder().setReceiverApplicationId(getChromecastReceiverId(context)).setCastMediaOptions(build).build();
    }

    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
