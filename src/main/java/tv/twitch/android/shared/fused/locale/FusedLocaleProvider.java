package tv.twitch.android.shared.fused.locale;

import java.util.Locale;
import javax.inject.Inject;

/**
 * The user's country, fused from the IP based lookup (stored by FusedLocaleUpdater) and, until a lookup
 * has succeeded, the device's locale. Lowercase, as the lookup's value is stored.
 */
public class FusedLocaleProvider {
    private final FusedLocalePreferences prefs;

    @Inject
    public FusedLocaleProvider(FusedLocalePreferences prefs) {
        this.prefs = prefs;
    }

    public String getCountryCodeFromIp() {
        String countryCode = prefs.getCountryCodeFromIp();
        return countryCode != null ? countryCode : Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }
}
