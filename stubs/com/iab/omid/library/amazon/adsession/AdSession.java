/*
 * Stand-in for the IAB Open Measurement SDK (the partner build the app ships is the app maker's own
 * and is not used here). It measures nothing: no verification scripts run and no events leave the
 * device. Only the members the project calls.
 */
package com.iab.omid.library.amazon.adsession;

import android.view.View;
import java.util.UUID;

/**
 * Keeps the session's started/finished state and ad view; nothing is measured.
 */
public final class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final String adSessionId = UUID.randomUUID().toString();
    private View adView;
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession(configuration, context);
    }

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
        adView = null;
    }

    public void registerAdView(View adView) {
        this.adView = adView;
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
    }

    public void removeAllFriendlyObstructions() {
    }

    public void error(ErrorType errorType, String message) {
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public boolean isStarted() {
        return started && !finished;
    }
}
