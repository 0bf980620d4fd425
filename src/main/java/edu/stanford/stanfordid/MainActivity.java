/*
 * Hosts the app's single fragment container and bottom navigation, and connects the screens to the
 * mobile keys SDK, reader and HCE broadcasts, and push messaging. onCreate stores preferences and
 * this activity in Shared, pulls the keys factory from the Application in onCreated, and shows
 * StartupFragment on a fresh launch. When the facade reports startup complete, the endpoint setup
 * state is checked and Home is shown. Reader and HCE callbacks write to Shared's log and switch
 * the KeysFragment lock image. All navigation goes through the replace/add helpers, which reuse a
 * fragment already registered under the same tag.
 */
package edu.stanford.stanfordid;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selbevia.origo.OrigoKeysApiFacade;
import com.selbevia.origo.OrigoKeysApiFactory;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.OrigoReaderConnectionInfoType;
import com.selbevia.origo.api.ble.OrigoOpeningResult;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningType;
import com.selbevia.origo.api.ble.OrigoReader;
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback;
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;
import com.selbevia.origo.api.hce.OrigoHceConnectionCallback;
import com.selbevia.origo.api.hce.OrigoHceConnectionListener;

import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.views.EndpointInfoDialogFragment;
import edu.stanford.stanfordid.views.SnackbarFactory;

import java.util.List;
import java.util.Objects;

/**
 * Implementing the facade lets SDK-side code report startup and endpoint setup and fetch SDK
 * objects from the activity; the two listener interfaces receive reader and HCE connection events.
 */
public class MainActivity extends AppCompatActivity implements OrigoKeysApiFacade, OrigoReaderConnectionListener, OrigoHceConnectionListener, EndpointInfoDialogFragment.DidUnregisterCallback {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Set in onCreated from the Application; the SDK getters below dereference it, so they need
     * onCreate to have run.
     */
    private OrigoKeysApiFactory mobileKeysApiFactory;
    private OrigoMobileKeys mobileKeys;
    private SnackbarFactory snackbarFactory;
    private BottomNavigationView btmNav;
    private FirebaseAuth mAuth;
    /**
     * Both callbacks are created and registered in onCreate and unregistered in onDestroy, so
     * their receivers live exactly as long as this activity.
     */
    private OrigoReaderConnectionCallback readerConnectionCallback;
    private OrigoHceConnectionCallback hceConnectionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();

        // The preferences and the activity are placed in Shared before loadSettings is called on
        // the next lines.
        Shared.settings = getSharedPreferences("STANFORD_ID", MODE_PRIVATE);
        Shared.setMainActivity(this);
        Shared.loadSettings();

        setContentView(R.layout.activity_main);
        setTitle(null);

        btmNav = findViewById(R.id.bottom_navigation);
        // Each tab replaces the container with the fragment for its tag; returning true marks the
        // tapped item as selected.
        btmNav.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.tab_bar_item_home:
                    replaceFragment(HomeFragment.class.getName(), "homeFragment");
                    break;
                case R.id.tab_bar_item_activity:
                    replaceFragment(ActivityFragment.class.getName(), "activityFragment");
                    break;
                case R.id.tab_bar_item_discover:
                    replaceFragment(DiscoverFragment.class.getName(), "discoverFragment");
                    break;
                case R.id.tab_bar_item_me:
                    // Direct user to the healthpass page
                    if (Shared.jsBridgeMsg != null) {
                        if (Shared.jsBridgeMsg.equals("healthcheck")) {
                            replaceFragment(HealthPassFragment.class.getName(), "healthPassPage");
                            Shared.jsBridgeMsg = null;
                            break;
                        }
                    }
                    replaceFragment(KeysFragment.class.getName(), "keysFragment");
                    break;
            }
            return true;
        });

        final View rootView = findViewById(R.id.fragment_container);
        // Snackbars are anchored to the fragment container.
        snackbarFactory = new SnackbarFactory(rootView);

        // Must run before anything that touches mobileKeys or the Shared SDK references.
        onCreated();

        // Only on a fresh launch; after recreation the FragmentManager restores the previous
        // fragments itself.
        if (savedInstanceState == null) {
            replaceFragment(StartupFragment.class.getName(), "loading");
        }

        // Receivers use the application context with this activity as listener.
        readerConnectionCallback = new OrigoReaderConnectionCallback(getApplicationContext());
        readerConnectionCallback.registerReceiver(this);
        hceConnectionCallback = new OrigoHceConnectionCallback(getApplicationContext());
        hceConnectionCallback.registerReceiver(this);

        // Log any data accompanying a tapped notification message.
        if (getIntent().getExtras() != null) {
            // Each extra delivered with the launch intent is logged by key.
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d(TAG, "=====> Key: " + key + " Value: " + value);
            }
        }

        // Create channel to show notifications.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // Runs on every creation; the subscriptions complete asynchronously.
        assignBaseTopics();
    }

    @Override
    protected void onDestroy() {
        // Receivers are released before the activity is torn down so no event arrives for a
        // destroyed activity.
        readerConnectionCallback.unregisterReceiver();
        hceConnectionCallback.unregisterReceiver();
        super.onDestroy();
    }

    /**
     * Subscribes to three fixed topics; each completion listener only evaluates isSuccessful and
     * does not act on it.
     */
    public void assignBaseTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic("all")
                .addOnCompleteListener(task -> task.isSuccessful());
        FirebaseMessaging.getInstance().subscribeToTopic("health")
                .addOnCompleteListener(task -> task.isSuccessful());
        FirebaseMessaging.getInstance().subscribeToTopic("alert")
                .addOnCompleteListener(task -> task.isSuccessful());
    }

    /**
     * The token request is asynchronous; a failed task is logged as a warning and nothing else
     * happens.
     */
    public void logFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "=====> getInstanceId failed", task.getException());
                        return;
                    }
                    // Get new Instance ID token
                    String token = task.getResult().getToken();
                    // Log
                    String msg = getString(R.string.msg_token_fmt, token);
                    Log.d(TAG, "=====> " + msg);

                });
    }

    /**
     * Simulates a tap on the bottom-nav item with this id, which runs the selection listener as a
     * real tap would; an id not found in the bar gives null and nothing happens.
     */
    public void selectNavItem(int id) {
        try {
            View v = btmNav.findViewById(id);
            if( v != null ){
                v.performClick();
            }
        }catch (Exception e){
            Log.e(TAG + "=====> ", Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * The Application object must implement OrigoKeysApiFactory, otherwise the cast throws; the
     * factory, keys and FragmentManager are published through Shared for other code.
     */
    private void onCreated() {
        mobileKeysApiFactory = (OrigoKeysApiFactory) getApplication();
        Shared.setMobileKeysApiFactory(mobileKeysApiFactory);
        mobileKeys = mobileKeysApiFactory.getMobileKeys();
        Shared.setMobileKeys(mobileKeys);
        Shared.setFragmentManager(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // Don't let back on some fragments
        // Get current fragment
        final Fragment currentFragment = getVisibleFragment();
        // No visible fragment: normal Back handling.
        if (currentFragment == null) {
            super.onBackPressed();
            return;
        }
        // Default Back runs only for tagged fragments other than keys and barcode, so Back on
        // those two screens is blocked here.
        if (currentFragment.getTag() != null && !currentFragment.getTag().equals("keysFragment") && !currentFragment.getTag().equals("barcodeFragment")) {
            super.onBackPressed();
        }
        if (currentFragment.getTag() != null) {
            // Whenever the barcode flag is set, it is cleared and one back stack entry is popped;
            // on a tag other than keys or barcode this follows default Back, so two steps are
            // taken.
            if (Shared.isBarcodeOpen) {
                Shared.isBarcodeOpen = false;
                this.popFragment();
            }
        }
    }

    /**
     * Returns the first visible fragment in the FragmentManager's list order, or null if none is
     * visible.
     */
    public Fragment getVisibleFragment() {
        FragmentManager currentFragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = currentFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * Reuses a fragment already registered under tag, otherwise builds one from the class name
     * through the fragment factory. Each call adds a back stack entry, and commitAllowingStateLoss
     * lets it run after state is saved at the risk of losing the change on restore.
     */
    public void replaceFragment(String clazz, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), clazz);
        }
        fragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Same as replaceFragment with slide animations; the four resources are enter, exit, pop-enter
     * and pop-exit.
     */
    public void replaceFragmentSlideLeft(String clazz, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), clazz);
        }
        fragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.trans_left_in,
                        R.anim.trans_left_out,
                        R.anim.trans_right_in,
                        R.anim.trans_right_out
                )
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * animated must not be null because it is unboxed. When false, the same animations are still
     * set but the transaction is not added to the back stack, so Back does not return to the
     * previous screen.
     */
    public void replaceFragmentSlideLeft(String clazz, String tag, Boolean animated) {
        if (animated) {
            this.replaceFragmentSlideLeft(clazz, tag);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), clazz);
            }
            fragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.trans_left_in,
                            R.anim.trans_left_out,
                            R.anim.trans_right_in,
                            R.anim.trans_right_out
                    )
                    .replace(R.id.fragment_container, fragment, tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Mirror of the left slide: enter and exit use the right animations, pop uses the left ones.
     */
    public void replaceFragmentSlideRight(String clazz, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), clazz);
        }
        fragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.trans_right_in,
                        R.anim.trans_right_out,
                        R.anim.trans_left_in,
                        R.anim.trans_left_out
                )
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Adds on top of the current content instead of replacing it, so the earlier fragment stays in
     * the container underneath.
     */
    public void addFragment(String clazz, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), clazz);
        }
        fragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * popBackStack is queued and runs asynchronously with other pending transactions.
     */
    public void popFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager
                .popBackStack();
    }

    @Override
    public void onStartUpComplete() {
        // Facade callback after SDK startup; decides between Home and an error snackbar.
        Log.d(TAG,"=====> Application onStartUpComplete()");
        showEndpointSetupFragmentIfNotSetup();
    }

    @Override
    public void onEndpointSetUpComplete() {
        Log.d(TAG,"=====> Application onEndpointSetUpComplete()");
        // Runs only while the state is 0, so repeated calls pop and notify once. It sets the state
        // to 1, pops the two most recent back stack entries and tells the user activation is
        // pending.
        if (Shared.endpointSetupState == 0) {
            Shared.endpointSetupState = 1;
            this.popFragment();
            this.popFragment();
            snackbarFactory.createAndShow("Code sent for activation! It may take up to a minute.", Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public boolean isEndpointSetUpComplete() {
        // An SDK exception is logged and reported as not complete.
        boolean result;
        try {
            result = mobileKeys.isEndpointSetupComplete();
        } catch (OrigoMobileKeysException e) {
            Log.e(TAG,"=====> isEndpointSetUpComplete() error", e);
            result = false;
        }
        return result;
    }

    @Override
    public OrigoMobileKeys getMobileKeys() {
        // Asks the factory on every call instead of returning the mobileKeys field.
        return mobileKeysApiFactory.getMobileKeys();
    }

    @Override
    public OrigoReaderConnectionController getReaderConnectionController() {
        return mobileKeysApiFactory.getReaderConnectionController();
    }

    @Override
    public OrigoScanConfiguration getOrigoScanConfiguration() {
        return mobileKeysApiFactory.getOrigoScanConfiguration();
    }

    @Override
    public void didUnregister(DialogFragment dialog) {

    }

    @Override
    public void endpointNotPersonalized() {

    }

    private void showEndpointSetupFragmentIfNotSetup() {
        try {
            // A completed setup triggers onEndpointSetUpComplete; an SDK error shows a snackbar
            // with a retry action only for retryable codes. Home is shown in either case.
            if (mobileKeys.isEndpointSetupComplete()) {
                onEndpointSetUpComplete();
            }
        } catch (OrigoMobileKeysException exception) {
            Log.e(TAG,"=====> Application startup failed", exception);
            snackbarFactory.createAndShow(exception, shouldRetry(exception) ? setUpCompleteFailedRetryListener : null);
        }
        this.replaceFragment(HomeFragment.class.getName(), "homeFragment");
    }

    /**
     * Retry reruns the whole startup check, including the endpoint query.
     */
    private final View.OnClickListener setUpCompleteFailedRetryListener = view -> onStartUpComplete();

    /**
     * INTERNAL_ERROR, SERVER_UNREACHABLE and SDK_BUSY are treated as retryable; every other error
     * code returns false, so its snackbar has no retry action.
     */
    public static boolean shouldRetry(OrigoMobileKeysException exception) {
        switch (exception.getErrorCode()) {
            case INTERNAL_ERROR:
            case SERVER_UNREACHABLE:
            case SDK_BUSY:
                return true;

            default:
                return false;
        }
    }

    ///
    /// Next block of interfaces for BLE Reader
    ///
    @Override
    public void onReaderConnectionOpened(OrigoReader reader, OrigoOpeningType openingType) {
        // Each reader event is appended to Shared's log; the keys screen shows unlocked only if
        // Shared currently holds a KeysFragment.
        Shared.addLog( "Reader opened: " + openingType.toString());
        KeysFragment keysFrag = Shared.getKeysFragment();
        if ( keysFrag != null ) keysFrag.showImageUnlocked();
    }

    @Override
    public void onReaderConnectionClosed(OrigoReader reader, OrigoOpeningResult result) {
        Shared.addLog("Reader closed: "+result.toString());
    }

    @Override
    public void onReaderConnectionFailed(OrigoReader reader, OrigoOpeningType openingType, OrigoOpeningStatus openingStatus) {
        Shared.addLog("Reader failed: "+openingType.toString()+" ==> "+openingStatus.toString());
        // Records the failure in Shared.openFailed before the keys screen, if present, is switched
        // to locked.
        Shared.openFailed = true;
        KeysFragment keysFrag = Shared.getKeysFragment();
        if ( keysFrag != null ) keysFrag.showImageLocked(false);
    }

    ///
    /// Next block of interfaces for NFC
    ///
    @Override
    public void onHceSessionOpened() {
        // An opened HCE session is shown on the keys screen the same way as an opened reader
        // connection.
        Shared.addLog( "HCE opened.");
        KeysFragment keysFrag = Shared.getKeysFragment();
        if ( keysFrag != null ) keysFrag.showImageUnlocked();
    }

    @Override
    public void onHceSessionClosed(int hceDataResult) {
        // hceDataResult is not used; only the closing is logged.
        Shared.addLog( "HCE closed.");
    }

    @Override
    public void onHceSessionInfo(OrigoReaderConnectionInfoType infoType) {
        // Every HCE info event is logged by its type name.
        Shared.addLog( "HCE event: " + infoType.toString() );
    }

}
