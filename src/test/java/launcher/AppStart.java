package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start launcher (README, "Start"): under Robolectric it creates the Application that the manifest names,
 * starts the launcher activity with the launcher intent (or the deep link given as -Dstart.link=URL), follows
 * each activity that it starts, prints which activity and fragments show, and saves a screenshot of each window
 * under app/target/start/. Where a class on the way is missing, it says which and stops.
 * It is run by the README's start command only (surefire leaves the launcher package out of the tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {
    private static final int MAX_HOPS = 8;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START Application: " + app.getClass().getName());
        installProviders(app);
        String link = System.getProperty("start.link", "");
        Intent intent;
        if (link.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        }
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            System.out.println("START stop: the manifest declares no activity for " + intent);
            return;
        }
        intent.setClassName(app, found.get(0).activityInfo.name);
        new File("target/start").mkdirs();
        for (int hop = 1; hop <= MAX_HOPS && intent != null; hop++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                System.out.println("START stop: activity class missing from the build: " + name + " (" + e + ")");
                return;
            }
            Activity activity;
            try {
                activity = Robolectric.buildActivity(type, intent).setup().get();
            } catch (NoClassDefFoundError e) {
                System.out.println("START stop: " + name + " needs a class missing from the build: " + e.getMessage());
                return;
            }
            ShadowLooper.idleMainLooper();
            System.out.println("START " + hop + ": " + name + describeFragments(activity));
            saveScreenshot(activity, new File("target/start/screen-" + hop + ".png"));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Creates the content providers that the manifest declares (Firebase's start-up among them), highest init order
     * first, as Android does when it starts the app's process; Robolectric leaves them out.
     */
    public static void installProviders(Application app) throws Exception {
        // Crashlytics, which Firebase's provider starts, hands crashes on to the handler it finds, or ends the process
        // if there is none (a later test's background error would end the test JVM): print them as Java does.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        providers = providers.clone();
        java.util.Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo provider : providers) {
            try {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                        provider.authority);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                System.out.println("START provider missing from the build: " + provider.name);
            }
        }
    }

    private static String describeFragments(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return "";
        StringBuilder out = new StringBuilder();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            out.append(out.length() == 0 ? " with fragments " : ", ").append(f.getClass().getName());
        }
        return out.toString();
    }

    private static void saveScreenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START screenshot: " + file.getAbsolutePath());
    }
}
