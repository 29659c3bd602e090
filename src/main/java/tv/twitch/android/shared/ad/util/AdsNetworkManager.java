/*
 * Caps an ad bitrate according to the device's current connection. updateNetworkInfo reads the
 * active network, stores its type and subtype, and sets bitrateLimit: a per-subtype cap for
 * mobile, and Integer.MAX_VALUE (no cap) for Wi-Fi and Ethernet. reduceBitrate clamps to the
 * stored limit, so it reflects the network as of the last updateNetworkInfo call.
 */
package tv.twitch.android.shared.ad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import javax.inject.Inject;

import tv.twitch.android.util.LogTag;
import tv.twitch.android.util.Logger;

public class AdsNetworkManager {
    /**
     * This is the upper bound that reduceBitrate applies, and Integer.MAX_VALUE lets every bitrate
     * through unchanged.
     */
    private int bitrateLimit;
    private int networkType;
    private int subType;

    /**
     * Starts uncapped with subType 0; networkType keeps Java's default of 0 until
     * updateNetworkInfo runs.
     */
    @Inject
    public AdsNetworkManager() {
        super();
        this.subType = 0;
        this.bitrateLimit = Integer.MAX_VALUE;
    }

    /**
     * Maps a TelephonyManager mobile subtype to a cap of 1000, 2000 or 5000; for example,
     * NETWORK_TYPE_UMTS sets 2000. A subtype that is not listed leaves bitrateLimit at its
     * previous value, so a device that moves from Wi-Fi to such a subtype keeps Integer.MAX_VALUE.
     */
    private void limitBitrateBySubType(int networkSubType) {
        switch(networkSubType) {
            case TelephonyManager.NETWORK_TYPE_GPRS: {
                this.bitrateLimit = 1000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_EDGE: {
                this.bitrateLimit = 1000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_UMTS: {
                this.bitrateLimit = 2000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_CDMA: {
                this.bitrateLimit = 1000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_EVDO_0: {
                this.bitrateLimit = 2000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_EVDO_A: {
                this.bitrateLimit = 2000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_1xRTT: {
                this.bitrateLimit = 1000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_HSDPA: {
                this.bitrateLimit = 5000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_HSUPA: {
                this.bitrateLimit = 5000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_HSPA: {
                this.bitrateLimit = 2000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_IDEN: {
                this.bitrateLimit = 1000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_EVDO_B: {
                this.bitrateLimit = 5000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_LTE: {
                this.bitrateLimit = 5000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_EHRPD: {
                this.bitrateLimit = 5000;
                return;
            }
            case TelephonyManager.NETWORK_TYPE_HSPAP: {
                this.bitrateLimit = 5000;
                return;
            }
            default: {
                new StringBuilder().append("UNKNOWN : ").append(networkSubType);
                return;
            }
        }
    }

    /**
     * Returns the smaller of bitrate and the current cap, and logs only when it clamps. With a cap
     * of 2000, an input of 3500 returns 2000 and logs, while 1500 or exactly 2000 come back
     * unchanged without a log.
     */
    public int reduceBitrate(int bitrate) {
        if(bitrate > this.bitrateLimit) {
            String message = "network reduced bitrate " + bitrate;
            Logger.d(LogTag.ADS_INFO, message);
            return this.bitrateLimit;
        }

        return bitrate;
    }

    @Override
    public String toString() {
        return "NetworkManager{networkType=" + this.networkType + ", subType=" + this.subType + ", bitrateLimit=" + this.bitrateLimit + '}';
    }

    /**
     * Refreshes the stored type, subtype and cap from the active network; context must be
     * non-null.
     */
    public void updateNetworkInfo(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService("connectivity");
        // If the service or the active network is unavailable, the method logs and returns early,
        // keeping the previous type, subtype and cap.
        if(connMgr == null) {
            Log.e("NetworkManager", "Unable to get connectivity service.");
            return;
        }

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if(networkInfo == null) {
            Log.e("NetworkManager", "Unable to get network info.");
            return;
        }

        this.networkType = networkInfo.getType();


        this.subType = networkInfo.getSubtype();
        // For network types other than mobile, Wi-Fi and Ethernet, the new type and subtype are
        // stored but the previous cap stays in force.
        switch(this.networkType) {
            case ConnectivityManager.TYPE_MOBILE: {
                this.limitBitrateBySubType(this.subType);
                break;
            }
            case ConnectivityManager.TYPE_WIFI: {
                 this.bitrateLimit = Integer.MAX_VALUE;
                 break;
            }
            case ConnectivityManager.TYPE_ETHERNET: {
                 this.bitrateLimit = Integer.MAX_VALUE;
                 break;
            }
            default:
                new StringBuilder().append("Unrecognized Network Type : ").append(this.networkType);
        }
    }
}
