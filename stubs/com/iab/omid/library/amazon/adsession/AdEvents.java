/*
 * Stand-in for the IAB Open Measurement SDK (the partner build the app ships is the app maker's own
 * and is not used here). It measures nothing: no verification scripts run and no events leave the
 * device. Only the members the project calls.
 */
package com.iab.omid.library.amazon.adsession;

import com.iab.omid.library.amazon.adsession.media.VastProperties;

public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
    }

    public void loaded() {
    }

    public void loaded(VastProperties vastProperties) {
    }
}
