package edu.stanford.stanfordid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.sessions.SessionLifecycleService;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import edu.stanford.stanfordid.app_base.MainActivity;
import edu.stanford.stanfordid.app_base.SplashActivity;
import standin.SmCloudServer;
import standin.Store;

/**
 * Runs the app in Robolectric as the device would: with a seed in the local store, the REST stand-in on loopback,
 * a WebView installed and the manifest's content providers started, then from the launcher through SplashActivity.
 */
public final class AppRun {
    public static final String SAMPLE_SEED = "stubs/seed.json";
    private static SmCloudServer server;

    private AppRun() {
    }

    /** What the device has before the app starts: its data (seed), its servers, its WebView and providers. */
    public static void prepare(String seed) {
        System.setProperty("stanfordid.seed", seed);
        // As Android's runtime reports; Retrofit then hands its callbacks to the main looper, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        Store.reset();
        try {
            if (server == null) server = SmCloudServer.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("stanfordid.smcloud.url", server.url());
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        // Android starts the manifest's providers with the process and binds services; Robolectric leaves that to the test.
        Application app = RuntimeEnvironment.getApplication();
        Intent session = new Intent(app, SessionLifecycleService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(session.getComponent(),
                Robolectric.buildService(SessionLifecycleService.class, session).create().get().onBind(session));
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "edu.stanford.stanfordid.firebaseinitprovider");
        Robolectric.setupContentProvider(InitializationProvider.class, "edu.stanford.stanfordid.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "edu.stanford.stanfordid.com.squareup.picasso");
    }

    /** A browser that offers Custom Tabs, as a device has. */
    public static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.android.chrome", "com.android.chrome.Main");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        view.addDataScheme("https");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, view);
        ComponentName tabs = new ComponentName("com.android.chrome", "com.android.chrome.CustomTabsService");
        pm.addServiceIfNotPresent(tabs);
        pm.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
    }

    /** Starts the app with the given intent to SplashActivity and follows it to MainActivity's Home screen. */
    public static MainActivity start(Intent splashIntent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("homeFragment") != null);
        idle(2000);
        return main;
    }

    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return start(launcher);
    }

    /** Lets the main looper run what is due within the next ms (posted work, animations, delays). */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until condition holds; work on other threads (HTTP) gets real time. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met in time");
    }

    /** The texts of the visible text views below root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
