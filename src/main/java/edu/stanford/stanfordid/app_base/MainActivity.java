/*
 * Hosts the app's screens in one activity, swapping fragments into a general container and keeping
 * an arts fragment in a second container whose visibility setCurrentContainer toggles. onCreate
 * loads settings into Shared, wires the bottom navigation, registers the Origo reader and HCE
 * callbacks, subscribes to messaging topics and starts a database listener that signs the user out
 * when their record asks for it or disappears. The replace, add and pop helpers share one back
 * stack whose entry names equal the fragment tags, which popFragmentsTill matches against. Origo
 * start-up and endpoint callbacks end by showing the home page, while reader and HCE events only
 * log and set flags in Shared.
 */
package edu.stanford.stanfordid.app_base;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selbevia.origo.OrigoKeysApiFacade;
import com.selbevia.origo.OrigoKeysApiFactory;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.OrigoReaderConnectionInfoType;
import com.selbevia.origo.api.ble.OrigoOpeningResult;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoOpeningType;
import com.selbevia.origo.api.ble.OrigoReader;
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback;
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;
import com.selbevia.origo.api.ble.OrigoSeamlessOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoTwistAndGoOpeningTrigger;
import com.selbevia.origo.api.hce.OrigoHceConnectionCallback;
import com.selbevia.origo.api.hce.OrigoHceConnectionListener;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_activities.ActivityFragment;
import edu.stanford.stanfordid.app_arts.ArtsCapFragment;
import edu.stanford.stanfordid.app_arts.ArtsFragment;
import edu.stanford.stanfordid.app_arts.models.ArtsLandingModel;
import edu.stanford.stanfordid.app_base.models.UserRec;
import edu.stanford.stanfordid.app_discover.DiscoverFragment;
import edu.stanford.stanfordid.app_home.HomeFragment;
import edu.stanford.stanfordid.app_me.HealthPassFragment;
import edu.stanford.stanfordid.app_me.IneligibleMobileIdFragment;
import edu.stanford.stanfordid.app_me.KeysFragment;
import edu.stanford.stanfordid.app_me.WelcomeFragment;
import edu.stanford.stanfordid.app_settings.EndpointInfoDialogFragment;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.List;
import java.util.Objects;

/**
 * Both Origo listener interfaces receive their events through the two callback objects registered
 * in onCreate; the facade getters hand out objects owned by the application instance, which is
 * cast to OrigoKeysApiFactory.
 */
public class MainActivity extends AppCompatActivity implements OrigoKeysApiFacade, OrigoReaderConnectionListener,
        OrigoHceConnectionListener, EndpointInfoDialogFragment.DidUnregisterCallback,
        ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = Shared.createTag("MainActivity");

    /**
     * Uid captured when monitoring starts; it is kept so the listener can be removed from the same
     * path even after signOut has cleared the auth user.
     */
    private String userSunetId = null;
    /**
     * Database root reference, set together with userSunetId by startMonitoringRemoteLogout;
     * stopMonitoringRemoteLogout dereferences both only when a listener exists, and they are set
     * whenever userDataListener is non-null.
     */
    private DatabaseReference ref = null;
    private ValueEventListener userDataListener = null;
    /**
     * Null until onCreate gets past the data-cleaning branch; onDestroy checks for null because
     * that branch returns before these receivers are registered.
     */
    private OrigoReaderConnectionCallback readerConnectionCallback = null;
    private OrigoHceConnectionCallback hceConnectionCallback = null;

    // Origo related
    private OrigoMobileKeys mobileKeys;
    /**
     * Application instance cast to OrigoKeysApiFactory in onCreated; the facade getters delegate
     * to it, so they need onCreated to have run.
     */
    private OrigoKeysApiFactory mobileKeysApiFactory;

    // Firebase related
    private FirebaseAuth mAuth;

    private BottomNavigationView btmNav;
    private FragmentContainerView fragment_container;
    private FragmentContainerView arts_lazy_fragment_container;

    /**
     * Snackbar source anchored on the fragment container; every helper that refuses to navigate
     * while offline shows its message through it.
     */
    private SnackbarFactory snackbarFactory;

    /**
     * Topic names built by assignBaseTopics; the subscription callbacks read these fields when
     * they complete, not values captured at call time.
     */
    private String deviceOSVersion = "";
    private String deviceSDKVersion = "";
    private String appVersion = "";
    /**
     * Arts fragment created once in onCreated and kept in its own container for the activity's
     * life; setCurrentContainer and the back handler call it without a null check, so both need
     * onCreated to have run.
     */
    private ArtsCapFragment lazyArtFrag = null;

    /**
     * Public so other screens can read and fill the arts landing data held by the activity.
     */
    public ArtsLandingModel artsLandingData = new ArtsLandingModel();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_main);
        setTitle(null);

        // For any top fragment whose tag is not one of the listed root screens, the callback
        // disables itself and re-dispatches so the default behaviour (popping the back stack or
        // finishing) runs; re-enabling afterwards keeps it in the chain. Without the disable step
        // the re-dispatch would call this same callback again. Root screens therefore consume the
        // press without leaving.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                try {
                    // When no fragment is visible this is null and the getTag call below throws;
                    // the catch logs it and the press is consumed.
                    Fragment frgTop = getTopmostVisibleFragment();

                    if ((frgTop.getTag()!=null) && !frgTop.getTag().equals("hidMobileKeyIssuanceFragment") &&
                            !frgTop.getTag().equals("keysFragment") &&
                            !frgTop.getTag().equals("homeFragment") && !frgTop.getTag().equals("discoverFragment") &&
                            !frgTop.getTag().equals("activityFragment") &&
                            !frgTop.getTag().equals("activateKeyFragment") &&
                            !frgTop.getTag().equals("newsFragment") &&
                            !frgTop.getTag().equals("eventsFragment") &&
                            !frgTop.getTag().equals("ineligibleMobileIdFragment")) {
                        setEnabled(false);
                        getOnBackPressedDispatcher().onBackPressed();
                        setEnabled(true);
                    }

                    // Whenever a tagged fragment is on top while the barcode is shown, brightness
                    // is restored to its default as the user leaves.
                    if ((frgTop.getTag()!=null) && Shared.isBarcodeOpen && (Shared.getBarcodeFragment() != null)) {
                        Shared.getBarcodeFragment().setBrightnessToDefault(true);
                    }

                    // News and events are in the root list, so back does not pop them above;
                    // instead they close themselves here.
                    if ((frgTop.getTag()!=null) && frgTop.getTag().equals("newsFragment") && (Shared.getNewsFragment() != null)) {
                        Shared.getNewsFragment().checkAndClose();
                    }

                    if ((frgTop.getTag()!=null) && frgTop.getTag().equals("eventsFragment") && (Shared.getEventsFragment() != null)) {
                        Shared.getEventsFragment().closeFragment();
                    }

                    // In the arts container, back on the landing page returns to the general
                    // container; on any other hybrid page the arts fragment handles the step back
                    // itself.
                    if (Shared.curContainer == Shared.MainContainer.ARTS_FRAGMENT_CONTAINER) {
                        if (Shared.getCurHybridPage().equals("ArtsLandingPage")) {
                            setCurrentContainer(Shared.MainContainer.GENERAL_FRAGMENT_CONTAINER);
                        } else {
                            lazyArtFrag.tapBackButton();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error in handleOnBackPressed: ", e);
                }

            }
        };
        // Registered with this activity as lifecycle owner, so the callback is only active while
        // the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // When Shared asks for a data wipe, the app's user data is cleared, an error dialog offers
        // only to close the task, and onCreate returns early: settings, navigation, receivers and
        // monitoring are never set up in this instance.
        if (Shared.callCleanData) {
            Runnable clearApplicationDataRunnable = () -> {
                try {
                    ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
                    am.clearApplicationUserData();

                    // Update Crashlytics
                    FirebaseCrashlytics.getInstance().log("Apps' Data and Cache Cleaning Executed!");

                } catch (Exception e) {
                    // Update Crashlytics
                    FirebaseCrashlytics.getInstance().log("Apps' Data and Cache Cleaning Error! -> " + Objects.requireNonNull(e.getMessage()));
                }
            };
            // Runs synchronously on the current thread; the runnable only wraps the try block.
            clearApplicationDataRunnable.run();

            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setTitle(R.string.alert_title_message);
            build.setMessage(R.string.something_went_wrong);
            build.setPositiveButton(android.R.string.ok, (dialog, which) ->
                    finishAndRemoveTask()
            );

            AlertDialog alertDialog = build.create();
            alertDialog.show();

            return;
        }

        // Settings must be bound to the private preferences file before loadSettings reads them,
        // and loadSettings must run before applySettings4HID reads the seamless and twist-and-go
        // modes.
        Shared.settings = getSharedPreferences("STANFORD_ID", Context.MODE_PRIVATE);
        Shared.setMainActivity(this);
        Shared.loadSettings();
        applySettings4HID();

        mAuth = FirebaseAuth.getInstance();

        // Created before onCreated and replaceFragment, because any navigation attempted while
        // offline shows its message through this factory.
        View view = findViewById(R.id.fragment_container);
        snackbarFactory = new SnackbarFactory(view);

        onCreated();

        // Only on a fresh start: after recreation the fragment manager restores the previous
        // fragments, and adding the start-up screen again would stack on top of them.
        if (savedInstanceState == null) {
            replaceFragment(StartupFragment.class.getName(), "loading");
        }

        // These receivers route Origo reader and HCE events to the listener methods at the end of
        // this class; onDestroy unregisters them.
        readerConnectionCallback = new OrigoReaderConnectionCallback(getApplicationContext());
        readerConnectionCallback.registerReceiver(this);

        hceConnectionCallback = new OrigoHceConnectionCallback(getApplicationContext());
        hceConnectionCallback.registerReceiver(this);

        // Create channel to show notifications.
        String channelId = getString(R.string.default_notification_channel_id);
        String channelName = getString(R.string.default_notification_channel_name);
        NotificationManager notificationManager =
                getSystemService(NotificationManager.class);
        // A low-importance channel; creating a channel with an existing id updates it rather than
        // adding another, so repeating this on every launch makes no duplicates.
        notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_LOW));

        assignBaseTopics();

        startMonitoringRemoteLogout();

        // hasRunBefore is set after the check and then persisted by saveSettings, so the first-run
        // log appears only on the first launch that reaches this point.
        if (!Shared.hasRunBefore) {
            Log.d(TAG, "First run!");
        }
        Shared.hasRunBefore = true;

        Shared.saveSettings();
    }

    /**
     * Removes the listener from the same sunets/<uid>/userData path it was added to, using the
     * stored uid rather than the current auth user, so it still works right after signOut. When
     * nothing is registered it only clears the field.
     */
    public void stopMonitoringRemoteLogout() {
        Log.d(TAG, "stopMonitoringRemoteLogout called");
        if (userDataListener != null) {
            ref.child("sunets").child(userSunetId).child("userData").removeEventListener(userDataListener);
        }
        userDataListener = null;
    }

    /**
     * Attaches a listener only when a user is signed in; otherwise nothing is registered. Each
     * change under sunets/<uid>/userData is checked for a logout request or for the record being
     * gone.
     */
    public void startMonitoringRemoteLogout() {
        Log.d(TAG, "startMonitoringRemoteLogout called");
        if ((mAuth.getCurrentUser() != null) && (mAuth.getUid() != null)) {
            ref = FirebaseDatabase.getInstance().getReference();
            userSunetId = mAuth.getUid();

            userDataListener = ref.child("sunets").child(userSunetId).child("userData")
                    .addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                        Log.d(TAG, "userDataListener - onDataChange");

                        // A present record logs out only when logoutRequired is explicitly true; a
                        // missing or false flag leaves the session alone.
                        if (dataSnapshot.getValue() != null) {
                            UserRec.UserData userData = new UserRec.UserData(dataSnapshot.getValue());

                            // if logoutRequired is true, forcefully logout user
                            if ((userData.logoutRequired != null) && userData.logoutRequired) {
                                Log.d(TAG, "userData: " + userData.aliasEmail);
                                logoutTheUser("userDataListener: Remote Logout");
                            }
                        } else {
                            // A null snapshot triggers one delayed reread rather than an immediate
                            // logout. An unsuccessful read makes the completion listener return
                            // early, but the failure listener still logs out; a successful read
                            // with no value logs out; a value found keeps the session. Example:
                            // record deleted at time 0, reread at 3000 ms finds nothing, and the
                            // user is signed out.
                            try {

                                // Re-check once after 3 sec whether the user data is really gone
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {

                                    ref.child("sunets").child(userSunetId).child("userData").get().addOnCompleteListener(task -> {
                                        if (!task.isSuccessful()) {
                                            return;
                                        }
                                        if ((task.getResult() == null) || (task.getResult().getValue() == null)) {
                                            logoutTheUser("userDataListener: User Terminate");
                                        } else {
                                            Log.d(TAG, "sunet still exists - userDataListener: Remote Logout - " + task.getResult().getValue());
                                        }
                                    }).addOnFailureListener(e -> logoutTheUser("userDataListener: User Termination"));

                                }, 3000);
                            } catch (Exception e) {
                                String errorMessage = "Error in delayed logout: " + e.getMessage();
                                Log.e(TAG, errorMessage);
                                FirebaseCrashlytics.getInstance().log(errorMessage);
                            }
                        }

                    } catch (Exception e) {
                        String errorMessage = "Error in userDataListener: " + e.getMessage();
                        Log.e(TAG, errorMessage);
                        FirebaseCrashlytics.getInstance().log(errorMessage);
                    }
                }

                // A cancelled listener, for example when read access is refused, only logs; the
                // user stays signed in and no new listener is attached.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // Failed to read value
                    Log.w(TAG, "userDataListener - Failed to read value.", error.toException());
                }
            });
        }
    }

    /**
     * The messaging unsubscribe runs before signOut, and resetToHomePage runs last, clearing the
     * back stack and showing home in the general container. The cause string is used only in the
     * log line.
     */
    public void logoutTheUser(String logoutCause) {
        Shared.topicIsLoggedIn = false;
        Shared.FirebaseMessagingSubscription(this.getApplicationContext(), Shared.FcmAction.UNSUBSCRIBE);

        mAuth.signOut();
        Log.d(TAG, "user logged out - " + logoutCause);

        stopMonitoringRemoteLogout();
        this.resetToHomePage();
    }

    /**
     * Only the first seamless trigger and the first twist-and-go trigger in the scan
     * configuration's root trigger list take their enabled state from Shared; each loop stops at
     * its first match, and a list without such a trigger is left unchanged.
     */
    public void applySettings4HID() {
        List<OrigoOpeningTrigger> list = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController().getScanConfiguration().getRootOpeningTrigger().getOpeningTriggers();
        for (OrigoOpeningTrigger t : list)
        {
            if (t instanceof OrigoSeamlessOpeningTrigger)
            {
                t.setEnabled(Shared.getSeamlessMode());
                break;
            }
        }

        for (OrigoOpeningTrigger t : list)
        {
            if (t instanceof OrigoTwistAndGoOpeningTrigger)
            {
                t.setEnabled(Shared.getTwistAndGoMode());
                break;
            }
        }
    }

    /**
     * Only request code 10 is handled; both the first and second results must be not denied for
     * activation to proceed, and any other code only reaches the base class. A denial shows a
     * dialog in the activation screen's context, and nothing happens when that screen is not
     * registered in Shared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Check if location permissions are allowed
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED && grantResults[1] != PackageManager.PERMISSION_DENIED) {
            if (Shared.getActivateKeyFragment() != null) {
                Shared.getActivateKeyFragment().proceedWithActivation();
            }
        } else if (requestCode == 10) {
            if (Shared.getActivateKeyFragment() != null) {
                new AlertDialog.Builder(Shared.getActivateKeyFragment().getContext())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Message")
                        .setMessage("You already denied `Location Permissions` which is needed to activate this feature.\nPlease allow them in the phone Settings or reinstall the app.")
                        .setPositiveButton("OK", null)
                        .show();
            }
        }

    }

    /**
     * Clears the Shared reference first, then removes the database listener and unregisters the
     * receivers that onCreate registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Shared.setMainActivity(null);
        stopMonitoringRemoteLogout();
        if (readerConnectionCallback != null) {
            readerConnectionCallback.unregisterReceiver();
        }
        if (hceConnectionCallback != null) {
            hceConnectionCallback.unregisterReceiver();
        }
    }

    /**
     * Caps the font scale at 1.3 by overriding the configuration before resources load: a system
     * scale of 1.5 becomes 1.3, while 1.15 passes through and no override is applied.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());

        if (configuration.fontScale > 1.3f) {
            configuration.fontScale = 1.3f;
            applyOverrideConfiguration(configuration);
            return;
        }
    }

    /**
     * True while a screen reader's touch exploration is on.
     */
    public boolean isTouchExplorationEnabled() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        return accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * Default overload: subscribes to every topic and records the device ones.
     */
    public void assignBaseTopics() {
        assignBaseTopics(false);
    }

    /**
     * Builds topic names from the device: for example, Android release 13 on SDK 33 gives
     * android_os_13 and android_sdk_33 before sanitising, while the app version is sanitised first
     * and then prefixed with app_ver_. With bPreventAddingTopics true the names are rebuilt and
     * still added to Shared's campus topics, but no subscription is made.
     */
    public void assignBaseTopics(Boolean bPreventAddingTopics) {

        String osVersion = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        deviceOSVersion = "android_os_" + osVersion;
        deviceSDKVersion = "android_sdk_" + sdkVersion;
        appVersion = "app_ver_" + Shared.FcmTopicNameSanitization(Shared.getAppVersion());

        deviceOSVersion = Shared.FcmTopicNameSanitization(deviceOSVersion);
        deviceSDKVersion = Shared.FcmTopicNameSanitization(deviceSDKVersion);
        Log.d(TAG, "App version: " + appVersion);

        // Seven subscriptions are started in parallel; each completion only logs, and a failure is
        // reported to Crashlytics without retrying.
        if (!(bPreventAddingTopics)) {
            FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    FirebaseCrashlytics.getInstance().log("Subscribe failed to topic: " + "all");
                }
            });

            FirebaseMessaging.getInstance().subscribeToTopic("health").addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    FirebaseCrashlytics.getInstance().log("Subscribe failed to topic: " + "health");
                }
            });

            FirebaseMessaging.getInstance().subscribeToTopic("alert").addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    FirebaseCrashlytics.getInstance().log("Subscribe failed to topic: " + "alert");
                }
            });

            FirebaseMessaging.getInstance().subscribeToTopic("android").addOnCompleteListener(task -> {
                String msg = "Subscribed to topic: " + "android";
                if (!task.isSuccessful()) {
                    msg = "Subscribe failed to topic: " + "android";
                    FirebaseCrashlytics.getInstance().log(msg);
                } else {
                    // Analytics user properties are set only in release builds and only after a
                    // successful subscription, so debug runs never tag the analytics profile.
                    if (Objects.equals(BuildConfig.BUILD_TYPE, "release")) {
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                        mFirebaseAnalytics.setUserProperty("deviceOS", "android");
                    }
                }
                Log.d(TAG, msg);
            });

            FirebaseMessaging.getInstance().subscribeToTopic(deviceOSVersion).addOnCompleteListener(task -> {
                String msg = "Subscribed to topic: " + deviceOSVersion;
                if (!task.isSuccessful()) {
                    msg = "Subscribe failed to topic: " + deviceOSVersion;
                    FirebaseCrashlytics.getInstance().log(msg);
                } else {
                    if (Objects.equals(BuildConfig.BUILD_TYPE, "release")) {
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                        mFirebaseAnalytics.setUserProperty("deviceOSVersion", deviceOSVersion);
                    }
                }
                Log.d(TAG, msg);
            });

            FirebaseMessaging.getInstance().subscribeToTopic(deviceSDKVersion).addOnCompleteListener(task -> {
                String msg = "Subscribed to topic: " + deviceSDKVersion;
                if (!task.isSuccessful()) {
                    msg = "Subscribe failed to topic: " + deviceSDKVersion;
                    FirebaseCrashlytics.getInstance().log(msg);
                } else {
                    if (Objects.equals(BuildConfig.BUILD_TYPE, "release")) {
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                        mFirebaseAnalytics.setUserProperty("deviceSDKVersion", deviceSDKVersion);
                    }
                }
                Log.d(TAG, msg);
            });

            FirebaseMessaging.getInstance().subscribeToTopic(appVersion).addOnCompleteListener(task -> {
                String msg = "Subscribed to topic: " + appVersion;
                if (!task.isSuccessful()) {
                    msg = "Subscribe failed to topic: " + appVersion;
                    FirebaseCrashlytics.getInstance().log(msg);
                } else {
                    if (Objects.equals(BuildConfig.BUILD_TYPE, "release")) {
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                        mFirebaseAnalytics.setUserProperty("appVersion", appVersion);
                    }
                }
                Log.d(TAG, msg);
            });
        }

        // Runs whether or not subscriptions were made; the fixed topics all, health and alert are
        // not recorded here, only android and the device and version topics.
        Shared.addToFcmCampusTopics("android");
        Shared.addToFcmCampusTopics(deviceOSVersion);
        Shared.addToFcmCampusTopics(deviceSDKVersion);
        Shared.addToFcmCampusTopics(appVersion);

    }

    /**
     * Fetches the current instance ID token asynchronously and logs it in the msg_token_fmt
     * format; a failed fetch logs a warning and returns.
     */
    public void logFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();

                    String msg = getString(R.string.msg_token_fmt, token);
                    Log.d(TAG, msg);
                });
    }

    /**
     * Only marks the tab as checked; unlike selectNavItem it does not click the view, so the
     * selection listener set in onCreated does not run and no fragment changes.
     */
    public void focusNavItem(int navItemId) {
        try {
            MenuItem item = btmNav.getMenu().findItem(navItemId);
            if (item != null) {
                item.setChecked(true);
            }
        } catch (Exception e) {
            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * Clicking the tab's view runs the selection listener set in onCreated, so this navigates
     * exactly as a user tap would; an id with no view does nothing.
     */
    public void selectNavItem(int navItemId) {
        try {
            View view = btmNav.findViewById(navItemId);
            if (view != null) {
                view.performClick();
            }
        } catch (Exception e) {
            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both containers laid out at their size. Switching to arts
     * puts the arts fragment in build mode; switching back resets it. Shared.curContainer is
     * updated last and is what the back handler checks.
     */
    public void setCurrentContainer(Shared.MainContainer newContainer) {
        switch (newContainer) {
            case ARTS_FRAGMENT_CONTAINER:
                arts_lazy_fragment_container.setVisibility(View.VISIBLE);
                fragment_container.setVisibility(View.INVISIBLE);

                lazyArtFrag.setBuildMode();

                break;
            case GENERAL_FRAGMENT_CONTAINER:
                fragment_container.setVisibility(View.VISIBLE);
                arts_lazy_fragment_container.setVisibility(View.INVISIBLE);

                lazyArtFrag.resetTheApp();

                break;
        }
        Shared.curContainer = newContainer;
    }

    /**
     * Used for the arts container; no back stack entry is added, so back never undoes this swap.
     * commitAllowingStateLoss lets it run even after the activity state was saved, at the cost of
     * the change being lost if the activity is recreated.
     */
    public void replaceContainerFragment(int containerId, Fragment fragment, String fragTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.trans_left_in,  // enter
                R.anim.trans_left_out,  // exit
                R.anim.trans_right_in,   // popEnter
                R.anim.trans_right_out  // popExit
        );
        transaction.replace(containerId, fragment, fragTag).commitAllowingStateLoss();
    }

    /**
     * Clears the whole back stack before showing home, so home has no older screens beneath it,
     * and leaves the arts container.
     */
    public void resetToHomePage() {
        Log.d(TAG, "resetToHomePage called");
        dumpFragments();
        replaceFragment(HomeFragment.class.getName(), "homeFragment");
        setCurrentContainer(Shared.MainContainer.GENERAL_FRAGMENT_CONTAINER);
    }

    /**
     * Skipped in the data-cleaning case, matching the early return in onCreate.
     */
    private void onCreated() {

        if (Shared.callCleanData) return;

        fragment_container = findViewById(R.id.fragment_container);
        Shared.curContainer = Shared.MainContainer.GENERAL_FRAGMENT_CONTAINER;

        arts_lazy_fragment_container = findViewById(R.id.arts_lazy_fragment_container);
        lazyArtFrag = new ArtsCapFragment();
        replaceContainerFragment(R.id.arts_lazy_fragment_container, lazyArtFrag, "ArtsLanding");

        btmNav = findViewById(R.id.bottom_navigation);
        btmNav.setOnItemSelectedListener(item -> {

            // Home, Discover and Activity clear the back stack before replacing, so each of those
            // tabs starts fresh; the Me tab does not clear it. Every branch ends in the general
            // container, and the listener returns true so the tab shows as selected.
            int itemId = item.getItemId();
            if (itemId == R.id.tab_bar_item_home) {
                MainActivity.this.dumpFragments();
                MainActivity.this.replaceFragment(HomeFragment.class.getName(), "homeFragment");

            } else if (itemId == R.id.tab_bar_item_discover) {
                MainActivity.this.dumpFragments();
                MainActivity.this.replaceFragment(DiscoverFragment.class.getName(), "discoverFragment");

            } else if (itemId == R.id.tab_bar_item_activity) {
                MainActivity.this.dumpFragments();
                MainActivity.this.replaceFragment(ActivityFragment.class.getName(), "activityFragment");

            } else if (itemId == R.id.tab_bar_item_me) {
                // The "healthcheck" message opens the health pass once and is cleared.
                if ("healthcheck".equals(Shared.jsBridgeMsg)) {
                    MainActivity.this.replaceFragment(HealthPassFragment.class.getName(), "healthPassPage");
                    Shared.jsBridgeMsg = null;
                } else if ((mAuth.getCurrentUser() != null) && (mAuth.getUid() != null)) {

                    // Eligibility is checked only when its presence flag is true; when the flag is
                    // null or false the keys screen opens regardless.
                    if ((Shared.is_mobile_id_eligible_present != null) && Shared.is_mobile_id_eligible_present) {
                        // Show the keys only to users eligible for a mobile ID
                        if (Shared.mobile_id_eligible) {
                            MainActivity.this.replaceFragment(KeysFragment.class.getName(), "keysFragment");
                        } else {
                            MainActivity.this.replaceFragment(IneligibleMobileIdFragment.class.getName(), "ineligibleMobileIdFragment");
                        }
                    } else {
                        MainActivity.this.replaceFragment(KeysFragment.class.getName(), "keysFragment");
                    }
                } else {
                    MainActivity.this.replaceFragment(WelcomeFragment.class.getName(), "welcomeFragment");
                }

            } else {
                Log.e(TAG, "Unexpected value: " + item.getItemId());
            }

            setCurrentContainer(Shared.MainContainer.GENERAL_FRAGMENT_CONTAINER);

            return true;
        });

        // The application class must implement OrigoKeysApiFactory, or this cast throws
        // ClassCastException and the activity fails to start. The factory and the keys object are
        // published to Shared for the fragments.
        mobileKeysApiFactory = (OrigoKeysApiFactory) getApplication();
        Shared.setMobileKeysApiFactory(mobileKeysApiFactory);

        mobileKeys = mobileKeysApiFactory.getMobileKeys();
        Shared.setMobileKeys(mobileKeys);

        Shared.setFragmentManager(getSupportFragmentManager());
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Retrieve all Firestore TopicFields
        Shared.retrieveTopicFields(this.getApplicationContext());

        // Fetched again on every resume; the call returns the same singleton instance.
        mAuth = FirebaseAuth.getInstance();

        if ((mAuth.getCurrentUser() != null) && (mAuth.getUid() != null)) {
            //See if the UserData and CardData objects are available and
            //in case either of them are not present, the app become unusable,
            //and therefore we force user to logout the app and load it again
            //with requiered role/information.

            if (((Shared.isCardDataPresent != null) && (Shared.isUserDataPresent != null)) &&
                    (!Shared.isCardDataPresent || !Shared.isUserDataPresent)) {
                // Reached only when both presence flags are known and at least one is false: card
                // true and user false logs out, while a null flag skips to checkForEnforcedLogout
                // instead.
                logoutTheUser("Cause CardData or UserData are missing!");
            } else {
                Shared.checkForEnforcedLogout(getApplicationContext());
            }
        }
    }

    /**
     * GONE removes the bar from layout so the content can use its space, unlike INVISIBLE.
     */
    public void showBottomNavigationBar(Boolean bShow) {
        if (bShow) {
            btmNav.setVisibility(View.VISIBLE);
        } else {
            btmNav.setVisibility(View.GONE);
        }
    }

    /**
     * Width in pixels of the default display, read from its size.
     */
    public int getScreenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    /**
     * Returns the first visible fragment in the manager's list, while getTopmostVisibleFragment
     * returns the last one. Example: with visible fragments [A, B] this gives A and that gives B;
     * with none visible both return null.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * A fragment later in the manager's list is taken to be higher; the back handler relies on
     * this to pick the screen to act on.
     */
    public Fragment getTopmostVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        Fragment _frgTop = null;
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                _frgTop = fragment;
            }
        }
        return _frgTop;
    }

    /**
     * Only "Arts" is handled; any other name does nothing after the connectivity check. The arts
     * screen is pushed with a slide animation and a back stack entry.
     */
    public void manualCall (String fragmentName) {
        if (!InternetConnection.checkConnection(getApplicationContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        if (fragmentName.equals("Arts")) {
            String fragTag = "artsFragment";
            replaceFragmentSlideLeft(ArtsFragment.class.getName(), fragTag);
        }
    }

    /**
     * Offline, it shows a message and leaves the current screen. An existing fragment with the
     * same tag is reused rather than recreated, and the back stack entry is named after the tag,
     * which popFragmentsTill matches against. No animation is set.
     */
    public void replaceFragment(String qualifiedName, String fragTag) {
        if (!InternetConnection.checkConnection(getApplicationContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(fragTag);
        if (f == null) {
            ClassLoader classLoader = getClassLoader();
            FragmentFactory fragFactory = fm.getFragmentFactory();
            f =  fragFactory.instantiate(classLoader, qualifiedName);
        }

        fm.beginTransaction()
                .replace(R.id.fragment_container, f, fragTag)
                .addToBackStack(fragTag)
                .commitAllowingStateLoss()
        ;
    }

    /**
     * Same lookup and back stack naming as replaceFragment, with the enter animation sliding in
     * from one side and the pop animations reversing it.
     */
    public void replaceFragmentSlideLeft(String qualifiedName, String fragTag) {
        if (!InternetConnection.checkConnection(getApplicationContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(fragTag);
        if (f == null) {
            ClassLoader classLoader = getClassLoader();
            FragmentFactory fragFactory = fm.getFragmentFactory();
            f =  fragFactory.instantiate(classLoader, qualifiedName);
        }


        fm.beginTransaction()
                .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out)
                .replace(R.id.fragment_container, f, fragTag)
                .addToBackStack(fragTag)
                .commitAllowingStateLoss()
        ;
    }

    /**
     * With bAddToBackStack false the replacement leaves no back stack entry, so back skips over
     * it; true delegates to the two-argument form.
     */
    public void replaceFragmentSlideLeft(String qualifiedName, String fragTag, Boolean bAddToBackStack) {
        if (!InternetConnection.checkConnection(getApplicationContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        if (!bAddToBackStack) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = fm.findFragmentByTag(fragTag);
            if (f == null) {
                ClassLoader classLoader = getClassLoader();
                FragmentFactory fragFactory = fm.getFragmentFactory();
                f =  fragFactory.instantiate(classLoader, qualifiedName);
            }

            fm.beginTransaction()
                    .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out)
                    .replace(R.id.fragment_container, f, fragTag)
                    .commitAllowingStateLoss()
            ;
        } else {
            replaceFragmentSlideLeft(qualifiedName, fragTag);
        }
    }

    /**
     * Mirror of replaceFragmentSlideLeft: the enter and pop animation pairs are swapped, so the
     * screen slides in from the other side.
     */
    public void replaceFragmentSlideRight(String qualifiedName, String fragTag) {
        if (!InternetConnection.checkConnection(getApplicationContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(fragTag);
        if (f == null) {
            ClassLoader classLoader = getClassLoader();
            FragmentFactory fragFactory = fm.getFragmentFactory();
            f =  fragFactory.instantiate(classLoader, qualifiedName);
        }

        fm.beginTransaction()
                .setCustomAnimations(R.anim.trans_right_in, R.anim.trans_right_out, R.anim.trans_left_in, R.anim.trans_left_out)
                .replace(R.id.fragment_container, f, fragTag)
                .addToBackStack(fragTag)
                .commitAllowingStateLoss()
        ;
    }

    /**
     * Adds on top instead of replacing, so the previous fragment stays attached in the container
     * beneath the new one.
     */
    public void addFragment(String qualifiedName, String fragTag) {
        if (!InternetConnection.checkConnection(getApplicationContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(fragTag);
        if (f == null) {
            ClassLoader classLoader = getClassLoader();
            FragmentFactory fragFactory = fm.getFragmentFactory();
            f =  fragFactory.instantiate(classLoader, qualifiedName);
        }

        fm.beginTransaction()
                .add(R.id.fragment_container, f, fragTag)
                .addToBackStack(fragTag)
                .commitAllowingStateLoss()
        ;
    }

    public void popFragmentsTill(String fragTag) {
        popFragmentsTill(fragTag, false);
    }

    /**
     * popBackStack is asynchronous, so the entries and indexes read in this loop do not shift
     * while it runs; each call queues one pop. Example: stack home, A, B, C with target A pops C
     * and B and stops, leaving home, A, or also pops A when _bIncludingLastFrag is true. Index 0
     * is never examined, so with all entries named, a tag not found above it leaves only the
     * bottom entry.
     */
    public void popFragmentsTill(String fragTag, boolean _bIncludingLastFrag) {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = fm.getBackStackEntryCount() - 1; i > 0; --i) {
            if (fm.getBackStackEntryAt(i).getName() != null) {
                if (fm.getBackStackEntryAt(i).getName().equalsIgnoreCase(fragTag)) {
                    if (_bIncludingLastFrag) {
                        fm.popBackStack();
                    }
                    return;
                }
                fm.popBackStack();
            }
        }
    }
    
    /**
     * Because the pop is queued, the count read afterwards still includes the entry being removed,
     * so the home fallback runs when the stack was already empty. Any exception also falls back to
     * home through a simulated tab click.
     */
    public void popFragment() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStack();

            if (fm.getBackStackEntryCount() == 0) {
                Log.w(TAG, "Empty back stack! Loading the Home page!");
                selectNavItem(R.id.tab_bar_item_home);
            }
        } catch (Exception e) {
            selectNavItem(R.id.tab_bar_item_home);
            Log.w(TAG, "Error - popFragment!" + e.getMessage());
        }
    }

    /**
     * findFragmentByTag also searches fragments held only by back stack entries, so true does not
     * mean the fragment is showing.
     */
    public boolean isFragmentExists(String fragTag) {
        FragmentManager fm = getSupportFragmentManager();
        return (fm.findFragmentByTag(fragTag) != null);
    }

    /**
     * Pops every entry at once and synchronously, because a null name with
     * POP_BACK_STACK_INCLUSIVE matches the whole stack; callers can replace the fragment straight
     * after.
     */
    public void dumpFragments() {
        try {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void onStartUpComplete() {
        // Leads into the endpoint check, which also runs again when the retry action of a failed
        // start-up alert is used.
        Log.d(TAG, "Application onStartUpComplete()");

        showEndpointSetupFragmentIfNotSetup();
    }

    @Override
    public void onEndpointSetUpComplete() {
        Log.d(TAG, "Application onEndpointSetUpComplete()");

        // Only act on the first call
        if (Shared.endpointSetupState == 0) {
            Shared.endpointSetupState = 1;

            // Each call queues a pop of the top back stack entry; with an empty stack the home tab
            // is selected instead.
            popFragment();
            popFragment();
        }
    }

    @Override
    public boolean isEndpointSetUpComplete() {
        // An Origo exception is logged and counted as not complete, so callers never see the
        // exception.
        boolean isEndpointSetUpComplete;
        try {
            isEndpointSetUpComplete = mobileKeys.isEndpointSetupComplete();
        } catch (OrigoMobileKeysException e) {
            Log.e(TAG, "isEndpointSetUpComplete() error", e);

            isEndpointSetUpComplete = false;
        }

        return isEndpointSetUpComplete;
    }

    @Override
    public OrigoMobileKeys getMobileKeys() {
        // Asks the factory each time rather than returning the cached mobileKeys field.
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

    /**
     * Completes the endpoint setup if it is already done, then shows the home page.
     */
    private void showEndpointSetupFragmentIfNotSetup() {
        // Setup already complete goes through onEndpointSetUpComplete; a retryable error shows an
        // Origo alert whose action reruns onStartUpComplete, other errors show it without an
        // action. In every case home is then requested, so while online the start-up screen does
        // not stay in place.
        try {
            if (mobileKeys.isEndpointSetupComplete()) {
                onEndpointSetUpComplete();
            }

        } catch (OrigoMobileKeysException e) {
            Log.e(TAG, "Application startup failed", e);

            Shared.createOrigoAlert(this.getApplicationContext(), e, shouldRetry(e) ? setUpCompleteFailedRetryListener : null);
        }

        replaceFragment(HomeFragment.class.getName(), "homeFragment");
    }

    /**
     * A field, so the same listener object goes to each alert; a tap reruns the whole start-up
     * check.
     */
    private final View.OnClickListener setUpCompleteFailedRetryListener = view -> onStartUpComplete();

    /**
     * Tells whether a failed operation is worth retrying.
     */
    public static boolean shouldRetry(OrigoMobileKeysException origoMobileKeysException) {
        // INTERNAL_ERROR, SERVER_UNREACHABLE and SDK_BUSY return true; every other error code
        // returns false.
        boolean shouldRetry;

        switch (origoMobileKeysException.getErrorCode()) {
            case INTERNAL_ERROR:
            case SERVER_UNREACHABLE:
            case SDK_BUSY:
                shouldRetry = true;
                break;
            default:
                shouldRetry = false;
                break;
        }

        return shouldRetry;
    }

    @Override
    public void didUnregister(@NonNull DialogFragment dialog) {
    }

    @Override
    public void endpointNotPersonalized() {
    }

    /**
     * The button animation runs only while both the keys and front-of-card fragments are
     * registered in Shared; otherwise the event is only logged.
     */
    @Override public void onReaderConnectionOpened(OrigoReader origoReader, OrigoOpeningType openingType) {
        Shared.addLog("Reader opened: " + openingType.toString());
        if ((Shared.getKeysFragment() != null) && (Shared.getFrontOfCardFragment() != null)) {
            Shared.getFrontOfCardFragment().animateOpenClosestReaderButton();
        }
    }
    @Override public void onReaderConnectionClosed(OrigoReader origoReader, OrigoOpeningResult origoOpeningResult) {
        Shared.addLog("Reader closed: " + origoOpeningResult.toString());
    }
    /**
     * openFailed is only ever set here and is not cleared anywhere in this class.
     */
    @Override public void onReaderConnectionFailed(OrigoReader origoReader, OrigoOpeningType openingType, OrigoOpeningStatus openingStatus) {
        Shared.addLog("Reader failed: " + openingType.toString() + " ==> " + openingStatus.toString());
        Shared.openFailed = true;
    }

    /**
     * Same handling as a reader opening: log, then animate the button when both fragments are
     * registered.
     */
    @Override public void onHceSessionOpened() {
        Shared.addLog("HCE opened.");
        if ((Shared.getKeysFragment() != null) && (Shared.getFrontOfCardFragment() != null)) {
            Shared.getFrontOfCardFragment().animateOpenClosestReaderButton();
        }
    }
    /**
     * The reason code is not used; the close is only logged.
     */
    @Override public void onHceSessionClosed(int reason) {
        Shared.addLog("HCE closed.");
    }
    @Override public void onHceSessionInfo(OrigoReaderConnectionInfoType infoType) {
        Shared.addLog("HCE event: " + infoType.toString());
    }

    /**
     * Offline, a message replaces the dialog. Yes opens the maps app's store page in a custom tab
     * through Shared; No only closes the dialog.
     */
    public void offerGoogleMapInstallation() {
        if (!InternetConnection.checkConnection(getApplicationContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        new AlertDialog.Builder(MainActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Google Map not found!")
                .setMessage("Would you like to install Google Map?")
                .setPositiveButton("Yes", (dialog, which) ->
                    Shared.openChromeCustomTab("https://play.google.com/store/apps/details?id=com.google.android.apps.maps", getApplicationContext()))
                .setNegativeButton("No", null)
                .show();
    }

}
