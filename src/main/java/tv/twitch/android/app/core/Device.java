/*
 * Sorts the running hardware into one of a fixed set of device kinds, using the Build manufacturer
 * and model strings and, as a last resort, the television UI mode. A Device holds an optional
 * Context, which is only used to reach the UI mode service. The constructor is package-private, so
 * other packages build instances through create. The manufacturer checks read only static Build
 * fields and need no context.
 */
package tv.twitch.android.app.core;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public class Device {
    protected final Context mContext;

    public enum SupportedDevices {
        Android,
        AmazonFireTV,
        AmazonFireTV2,
        AmazonFireTVStick,
        AndroidTV,
        AmazonKindle,
        NvidiaShield,
        GameStick
    }

    Device(Context context) {
        this.mContext = context;
    }

    public static Device create(Context context) {
        return new Device(context);
    }

    /**
     * Checks run in a fixed order and the first match wins: Shield, then a model starting with
     * "gamestick" in any case, then Amazon models, then television mode, and otherwise plain
     * Android. A null context returns Android before any model check is made. For example,
     * manufacturer "Amazon" with model "AFTB" gives AmazonFireTV, and model "KFTT" gives
     * AmazonKindle.
     */
    public SupportedDevices getCurrentDevice() {
        SupportedDevices supportedDevices = SupportedDevices.Android;
        if (this.mContext == null) {
            return supportedDevices;
        }
        UiModeManager uiModeManager = (UiModeManager) this.mContext.getSystemService(Context.UI_MODE_SERVICE);
        if (Build.MANUFACTURER.equals("NVIDIA") && Build.MODEL.equals("SHIELD")) {
            return SupportedDevices.NvidiaShield;
        }
        if (Build.MODEL.toLowerCase().startsWith("gamestick")) {
            return SupportedDevices.GameStick;
        }
        // Amazon devices never reach the television-mode check, so an Amazon device in TV mode
        // still gets an Amazon kind.
        if (isAmazonDevice()) {
            supportedDevices = SupportedDevices.AmazonKindle;
            // The exact "AFTM" and "AFTS" models are tested before the broader "AFT" prefix, which
            // would also match them.
            if (Build.MODEL.equals("AFTM")) {
                supportedDevices = SupportedDevices.AmazonFireTVStick;
            } else if (Build.MODEL.equals("AFTS")) {
                supportedDevices = SupportedDevices.AmazonFireTV2;
            } else if (Build.MODEL.startsWith("AFT")) {
                supportedDevices = SupportedDevices.AmazonFireTV;
            }
        } else if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            supportedDevices = SupportedDevices.AndroidTV;
        }
        return supportedDevices;
    }

    public boolean isAmazonDevice() {
        return Build.MANUFACTURER.equals("Amazon");
    }

    /**
     * The match ignores case and uses a substring, so "nvid" matches "NVIDIA". A null argument
     * returns false instead of throwing.
     */
    public boolean isDeviceFromManufacturer(String manufacturer) {
        if (manufacturer == null) {
            return false;
        }
        return Build.MANUFACTURER.toLowerCase().contains(manufacturer.toLowerCase());
    }
}
