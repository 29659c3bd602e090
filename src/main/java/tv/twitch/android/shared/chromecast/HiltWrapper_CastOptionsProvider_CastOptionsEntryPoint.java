/*
 * Makes the package-private CastOptionsEntryPoint reachable through a public interface for Hilt.
 */
package tv.twitch.android.shared.chromecast;

public interface HiltWrapper_CastOptionsProvider_CastOptionsEntryPoint extends CastOptionsProvider.CastOptionsEntryPoint
{
}
