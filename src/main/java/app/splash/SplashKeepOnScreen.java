package app.splash;

import androidx.core.splashscreen.SplashScreen;

/**
 * Condition that decides whether the splash screen stays visible.
 */
public final class SplashKeepOnScreen implements SplashScreen.KeepOnScreenCondition {
    /**
     * This condition is evaluated repeatedly while the splash screen is shown.
     */
    @Override
    public boolean shouldKeepOnScreen() {
        // Returning false lets the splash screen be dismissed as soon as the first frame is ready.
        return false;
    }
}
