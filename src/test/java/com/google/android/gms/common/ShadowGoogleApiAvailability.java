/*
 * Stand-in for the device's Play services check, for the tests that name it in their config: the host
 * has no Play services package, so the library reports it missing; the device this app runs on has
 * them, and this reports them present. Billing answers through its own stand-in
 * (ShadowBillingClientBuilder), which holds no purchase.
 */
package com.google.android.gms.common;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
