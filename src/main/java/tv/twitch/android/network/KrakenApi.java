/*
 * Groups the API error categories and picks a client ID string by build type.
 */
package tv.twitch.android.network;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;

public class KrakenApi {

    public enum ErrorType {
        UnknownError,
        Unauthorized,
        JSONParseError,
        NotFoundError,
        InvalidArguments,
        HttpError;
    }

    /**
     * Returns one of two fixed strings, chosen by the build check on BuildConfigUtil.INSTANCE.
     */
    public static String getClientId() {
        return BuildConfigUtil.INSTANCE.isMetaVrBuild()
                ? "YOUR_META_VR_CLIENT_ID"
                : "YOUR_CLIENT_ID";
    }
}
