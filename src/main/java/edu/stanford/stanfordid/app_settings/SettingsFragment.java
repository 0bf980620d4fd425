/*
 * Runs the settings screen: it shows login state from Firebase Auth and a realtime database
 * listener on the user's record, shows whether the device holds a mobile key from the Origo SDK
 * reached through Shared, and asks a Retrofit service whether the user may get a key. onCreate
 * registers the two permission launchers, and onViewCreated binds every control, then runs
 * updateOpeningModes, updateLoginLogoutMenu and setMenuButtonsState in that order. The order
 * matters because the eligibility check reached from the last call needs the database reference
 * and user id that the second call sets. Adding a key goes through location permission, then
 * Bluetooth permission, then the issuance fragment.
 */
package edu.stanford.stanfordid.app_settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selbevia.origo.api.OrigoMobileKey;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback;
import com.selbevia.origo.api.OrigoProgressEvent;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_base.models.UserRec;
import edu.stanford.stanfordid.app_hid.HidMobileKeyIssuanceFragment;
import edu.stanford.stanfordid.app_me.MobileKeyFragment;
import edu.stanford.stanfordid.app_me.WelcomeFragment;
import edu.stanford.stanfordid.app_news.NewsSelectTopicsFragment;
import edu.stanford.stanfordid.library.CheckAppPackage;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.library.retrofit.SmCloudApiService;
import edu.stanford.stanfordid.library.retrofit.smCloudHidResponse;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements View.OnClickListener so that one onClick, keyed by view id, serves every label, icon
 * and switch that onViewCreated registers with setOnClickListener(this).
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag built by Shared.createTag from the fully qualified class name and used by every log
     * call in this class.
     */
    private static final String TAG = Shared.createTag(SettingsFragment.class.getName());

    /**
     * Key issuing modes read by callMobileKeyInstall; only FULL_AUTO leads to any action there.
     */
    public enum MobileKeyIssuingModes {MANUAL, SEMI_AUTO, FULL_AUTO}

    private Context mContext;
    private SnackbarFactory snackbarFactory;

    // firebase
    private FirebaseAuth mAuth;
    /**
     * Root database reference, set only when updateLoginLogoutMenu finds a signed-in user;
     * checkUserEligibility returns early while it is still null.
     */
    private DatabaseReference ref = null;
    /**
     * Handle returned by addValueEventListener, kept so onDestroyView can detach it; without that,
     * later snapshots would write to views that no longer exist.
     */
    private ValueEventListener settingsListener = null;

    // local data
    private List<OrigoMobileKey> dataMobileKey = null;
    /**
     * Firebase uid of the signed-in user, or null when signed out; it is the database key under
     * sunets and the id sent to both service calls.
     */
    private String userSunetId = null;

    // smCloud
    private SmCloudApiService service;
    /**
     * Session string read from the database after the auth call reports status 200;
     * callQueryMobileKeyEndpoint sends it together with the user id.
     */
    private String userSession = null;
    /**
     * Progress of the eligibility check: 0 idle, 1 auth step under way, 2 query sent. Every
     * failure path sets it back to 0, and the database listener hides the spinner only at 0, so
     * the spinner stays up for the whole check. Example: auth answers 200 and a session is found,
     * so the counter goes from 1 to 2, and the query response then sets it back to 0.
     */
    private int hidEligibilityQueried = 0;

    // variable layer
    private Boolean shouldObserve = true;
    /**
     * Starts as FULL_AUTO and is not reassigned anywhere in this class, so callMobileKeyInstall
     * always takes its FULL_AUTO branch here.
     */
    private MobileKeyIssuingModes mobileKeyIssuingMode = MobileKeyIssuingModes.FULL_AUTO;

    // controls
    private ProgressBar pbLoader = null;
    private TextView lblSettingsUserName, lblSettingsLoginLogout, lblSettingsEditNewsTopics, lblSettingsSeamlessMode, lblSettingsTwistAndGoMode, lblSettingsEndpointDetails, lblSettingsMobileKeyCaption, lblSettingsMobileKeyStatus;
    private TextView lblSettingsMobileKey, lblSettingsMobileKeyAuto;
    private ImageView imgSettingsUserPhoto, imgSettingsLoginLogout, imgSettingsEditNewsTopics, imgSettingsMobileKey, imgSettingsMobileKeyAuto, imgSettingsEndpointDetails, imgSettingsMobileKeyStatus;
    private SwitchCompat swtSettingsSeamlessMode, swtSettingsTwistAndGoMode;

    // query status
    private boolean queryRan = false;

    /**
     * Public accessors for the flag that gates the database listener: while it is false,
     * onDataChange skips every snapshot and leaves the screen as it was.
     */
    public Boolean getShouldObserve() {
        return shouldObserve;
    }

    public void setShouldObserve(Boolean shouldObserve) {
        this.shouldObserve = shouldObserve;
    }

    /**
     * Called when the Fragment is visible to the user - updates the action bar.
     */
    @Override
    public void onStart() {
        // The title is set on every start, so coming back to this fragment from another screen
        // restores it.
        super.onStart();

        // update the action bar title
        getActivity().setTitle(R.string.settings_page);
    }

    /**
     * Returns a new instance of this fragment.
     */
    public static SettingsFragment newInstance(String param1, String param2) {
        // Both parameters are ignored: the fragment takes no arguments and reads what it needs
        // from Shared and Firebase once its view exists.
        return new SettingsFragment();
    }

    /**
     * Initializes the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Launchers have to be registered before the fragment is started, which is why both are
        // created here and not at tap time. In the location callback, a precise grant reruns
        // startInstallingMK, which checks everything again and moves on to Bluetooth. An
        // approximate-only grant, or no grant, shows a dialog whose OK button opens the app's
        // system settings page.
        super.onCreate(savedInstanceState);

        try {
            locationPermissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        // getOrDefault gives false for a permission that is absent from the result
                        // map; the null checks below still guard each boxed Boolean before it is
                        // unboxed.
                        Boolean fineLocationGranted = result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false);
                        Boolean coarseLocationGranted = result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false);

                        if (fineLocationGranted != null && fineLocationGranted) {
                            // Precise location access granted.
                            Log.d(TAG, "Precise location access granted.");
                            startInstallingMK();
                        } else if (coarseLocationGranted != null && coarseLocationGranted) {
                            // Only approximate location access granted.
                            Log.d(TAG, "Only approximate location access granted.");
                            // A coarse-only grant is not enough, because hasLocationPermissions
                            // also requires ACCESS_FINE_LOCATION, so the user is pointed to
                            // settings and the request is not repeated.
                            new AlertDialog.Builder(mContext)
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setTitle(R.string.alert_title_message)
                                    .setMessage(R.string.prominent_disclosure_for_precise_location_services)
                                    .setPositiveButton(android.R.string.ok, (dialog, which) -> Shared.openAppInfoInSettings())
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .show();
                        } else {
                            // No location access granted.
                            Log.d(TAG, "No location access granted.");
                            new AlertDialog.Builder(mContext)
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setTitle(R.string.alert_title_warning)
                                    .setMessage(R.string.permission_warning_for_mobile_key)
                                    .setPositiveButton(android.R.string.ok, (dialog, which) -> Shared.openAppInfoInSettings())
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .show();
                        }
                    }
            );
        } catch (Exception e) {
            // If registration fails, the failure is only logged and the launcher stays null;
            // requestLocationPermission later catches whatever the launch call throws.
            Log.e(TAG, "Error in locationPermissionLauncher: " + e.getMessage());
        }

        try {
            bluetoothPermissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        // Mirrors requestBluetoothPermission: from API 31 the three newer
                        // Bluetooth runtime permissions were requested, and below it the legacy
                        // pair, so the same names are read back here.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                            // Android 12+
                            Boolean bluetoothScanGranted = result.getOrDefault(Manifest.permission.BLUETOOTH_SCAN, false);
                            Boolean bluetoothAdvertiseGranted = result.getOrDefault(Manifest.permission.BLUETOOTH_ADVERTISE, false);
                            Boolean bluetoothConnectGranted = result.getOrDefault(Manifest.permission.BLUETOOTH_CONNECT, false);

                            // All three must be present and true; a single missing or false entry
                            // leads to the settings dialog instead of startInstallingMK.
                            if (bluetoothScanGranted != null
                                    && bluetoothScanGranted
                                    && bluetoothAdvertiseGranted != null
                                    && bluetoothAdvertiseGranted
                                    && bluetoothConnectGranted != null
                                    && bluetoothConnectGranted) {
                                // Bluetooth access granted.
                                Log.d(TAG, "Bluetooth access granted.");
                                startInstallingMK();
                            } else {
                                // No bluetooth access granted.
                                Log.d(TAG, "No bluetooth access granted.");
                                // Unlike the location callback, this dialog uses requireContext(),
                                // which throws if the fragment is no longer attached when the
                                // result arrives.
                                new AlertDialog.Builder(requireContext())
                                        .setIcon(android.R.drawable.ic_dialog_info)
                                        .setTitle(R.string.alert_title_message)
                                        .setMessage(R.string.prominent_message_for_bluetooth)
                                        .setPositiveButton(android.R.string.ok, (dialog, which) -> Shared.openAppInfoInSettings())
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .show();
                            }
                        } else {
                            // Legacy pair for devices before API 31; both entries must be true for
                            // installation to continue.
                            Boolean bluetoothGranted = result.getOrDefault(Manifest.permission.BLUETOOTH, false);
                            Boolean bluetoothAdminGranted = result.getOrDefault(Manifest.permission.BLUETOOTH_ADMIN, false);

                            if (bluetoothGranted != null
                                    && bluetoothGranted
                                    && bluetoothAdminGranted != null
                                    && bluetoothAdminGranted) {
                                // Bluetooth access granted.
                                Log.d(TAG, "Bluetooth access granted.");
                                startInstallingMK();
                            } else {
                                // No bluetooth access granted.
                                Log.d(TAG, "No bluetooth access granted.");
                                new AlertDialog.Builder(requireContext())
                                        .setIcon(android.R.drawable.ic_dialog_info)
                                        .setTitle(R.string.alert_title_message)
                                        .setMessage(R.string.prominent_message_for_bluetooth)
                                        .setPositiveButton(android.R.string.ok, (dialog, which) -> Shared.openAppInfoInSettings())
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .show();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            Log.e(TAG, "Error in bluetoothPermissionLauncher: " + e.getMessage());
        }
    }

    /**
     * Gate for key installation, reached from the auto-add tap and from each permission callback.
     * It checks location first and Bluetooth second, and goes on only when both are granted; a
     * missing permission starts its request, and that request's callback calls back into this
     * method. Example: location is granted but Bluetooth is not, so requestBluetoothPermission
     * runs, and after a full grant this method runs again and reaches callMobileKeyInstall.
     */
    private void startInstallingMK() {
        if (hasLocationPermissions()) {
            if (hasBluetoothPermissions()) {
                callMobileKeyInstall();
            } else {
                requestBluetoothPermission();
            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Called when the fragment is being destroyed.
     */
    @Override
    public void onDestroy() {
        // Resets the shared origin marker that logout reads, and drops the static reference so
        // Shared no longer hands out this destroyed instance.
        super.onDestroy();

        // clearing keeped variables
        Shared.settingsParent = -1;
        Shared.setSettingsFragment(null);
    }

    /**
     * Called when removing the Fragment from the UI - removes observers and listeners.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // removing listener
        if (ref != null && settingsListener != null) {
            // The listener is detached here because onDataChange writes to labels and images that
            // are gone after this point; ref and settingsListener themselves are not cleared.
            ref.removeEventListener(settingsListener);
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.settings_fragment_settings, container, false);
    }

    /**
     * Called after the view is created - sets up the controls and listeners.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // mContext is taken from the view, so it is valid only from here on; dialogs, colors and
        // the connection checks in onClick all rely on it.
        super.onViewCreated(view, savedInstanceState);

        // storing the context
        mContext = view.getContext();

        // snackbar factory setup
        View laySettings = view.findViewById(R.id.settingsFrag);
        // Every snackbar on this screen is anchored to the root settings layout found here.
        snackbarFactory = new SnackbarFactory(laySettings);

        // storing the fragment on Shared
        Shared.setSettingsFragment(this);

        // getting and loading modes values
        Shared.settings = mContext.getSharedPreferences("STANFORD_ID", Context.MODE_PRIVATE);
        // Preferences are attached to Shared and loaded here, before updateOpeningModes reads the
        // seamless and twist-and-go values through Shared.
        Shared.loadSettings();

        // settings smCloud
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS) // connect timeout
                .writeTimeout(20, TimeUnit.SECONDS) // write timeout
                .readTimeout(30, TimeUnit.SECONDS) // read timeout
                .build();

        // The client uses 20 second connect and write timeouts and a 30 second read timeout. It
        // backs a Retrofit instance on the base URL from Shared with Gson conversion, and the
        // service created from it serves both eligibility calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Shared.getSmCloudBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        service = retrofit.create(SmCloudApiService.class);

        // load spinner
        pbLoader = view.findViewById(R.id.pbLoader);
        // The spinner starts hidden; checkUserEligibility shows it, and the check's callbacks or
        // the database listener hide it again.
        pbLoader.setVisibility(View.INVISIBLE);

        // hiding online health check functionality
        ConstraintLayout laySettingsSecHealthCheck = view.findViewById(R.id.laySettingsSecHealthCheck);
        // The health check and feature idea rows are hidden from the start; their ids still have
        // empty branches in onClick.
        laySettingsSecHealthCheck.setVisibility(View.GONE);
        TextView lblSettingsReportHealthStatus = view.findViewById(R.id.lblSettingsReportHealthStatus);
        lblSettingsReportHealthStatus.setVisibility(View.GONE);
        ImageView imgSettingsReportHealthStatus = view.findViewById(R.id.imgSettingsReportHealthStatus);
        imgSettingsReportHealthStatus.setVisibility(View.GONE);

        // hiding submit a feature idea
        TextView lblSettingsSubmitFeatureIdea = view.findViewById(R.id.lblSettingsSubmitFeatureIdea);
        lblSettingsSubmitFeatureIdea.setVisibility(View.GONE);
        ImageView imgSettingsSubmitFeatureIdea = view.findViewById(R.id.imgSettingsSubmitFeatureIdea);
        imgSettingsSubmitFeatureIdea.setVisibility(View.GONE);

        // login fields
        lblSettingsUserName = view.findViewById(R.id.lblSettingsUserName);
        imgSettingsUserPhoto = view.findViewById(R.id.imgSettingsUserPhoto);

        // section generals
        TextView lblSettingsClose = view.findViewById(R.id.lblSettingsClose);
        // Label and icon of each row both register this fragment, so onClick treats the two ids of
        // a row as one action.
        lblSettingsClose.setOnClickListener(this);
        ImageView imgSettingsClose = view.findViewById(R.id.imgSettingsClose);
        imgSettingsClose.setOnClickListener(this);

        // section 1
        lblSettingsLoginLogout = view.findViewById(R.id.lblSettingsLoginLogout);
        lblSettingsLoginLogout.setOnClickListener(this);
        imgSettingsLoginLogout = view.findViewById(R.id.imgSettingsLoginLogout);
        imgSettingsLoginLogout.setOnClickListener(this);

        // Auto-add and manual add/remove rows; setMenuButtonsState sets their enabled state and
        // text, and the visibility helpers decide which of them the user sees.
        lblSettingsMobileKeyAuto = view.findViewById(R.id.lblSettingsMobileKeyAuto);
        lblSettingsMobileKeyAuto.setOnClickListener(this);
        imgSettingsMobileKeyAuto = view.findViewById(R.id.imgSettingsMobileKeyAuto);
        imgSettingsMobileKeyAuto.setOnClickListener(this);
        lblSettingsMobileKey = view.findViewById(R.id.lblSettingsMobileKey);
        lblSettingsMobileKey.setOnClickListener(this);
        imgSettingsMobileKey = view.findViewById(R.id.imgSettingsMobileKey);
        imgSettingsMobileKey.setOnClickListener(this);

        TextView lblSettingsUpdateCardIDPhoto = view.findViewById(R.id.lblSettingsUpdateCardIDPhoto);
        lblSettingsUpdateCardIDPhoto.setOnClickListener(this);
        ImageView imgSettingsUpdateCardIDPhoto = view.findViewById(R.id.imgSettingsUpdateCardIDPhoto);
        imgSettingsUpdateCardIDPhoto.setOnClickListener(this);

        lblSettingsEditNewsTopics = view.findViewById(R.id.lblSettingsEditNewsTopics);
        lblSettingsEditNewsTopics.setOnClickListener(this);
        imgSettingsEditNewsTopics = view.findViewById(R.id.imgSettingsEditNewsTopics);
        imgSettingsEditNewsTopics.setOnClickListener(this);

        // section 1 handling
        ConstraintLayout laySettingsSecNews = view.findViewById(R.id.laySettingsSecNews);
        // The news section is hidden outright, although updateLoginLogoutMenu still sets the
        // enabled state, color and chevron of the topics row inside it.
        laySettingsSecNews.setVisibility(View.GONE);
        lblSettingsEditNewsTopics.setVisibility(View.GONE);
        imgSettingsEditNewsTopics.setVisibility(View.GONE);

        // section 2
        lblSettingsSeamlessMode = view.findViewById(R.id.lblSettingsSeamlessMode);
        swtSettingsSeamlessMode = view.findViewById(R.id.swtSettingsSeamlessMode);
        // Switches use click listeners, not checked-change listeners, so onClick toggles the
        // stored value and updateOpeningModes writes it back to the switch.
        swtSettingsSeamlessMode.setOnClickListener(this);
        lblSettingsTwistAndGoMode = view.findViewById(R.id.lblSettingsTwistAndGoMode);
        swtSettingsTwistAndGoMode = view.findViewById(R.id.swtSettingsTwistAndGoMode);
        swtSettingsTwistAndGoMode.setOnClickListener(this);
        lblSettingsEndpointDetails = view.findViewById(R.id.lblSettingsEndpointDetails);
        lblSettingsEndpointDetails.setOnClickListener(this);
        imgSettingsEndpointDetails = view.findViewById(R.id.imgSettingsEndpointDetails);
        imgSettingsEndpointDetails.setOnClickListener(this);
        lblSettingsMobileKeyCaption = view.findViewById(R.id.lblSettingsMobileKeyCaption);
        lblSettingsMobileKeyCaption.setOnClickListener(this);
        lblSettingsMobileKeyStatus = view.findViewById(R.id.lblSettingsMobileKeyStatus);
        lblSettingsEndpointDetails.setOnClickListener(this);
        imgSettingsMobileKeyStatus = view.findViewById(R.id.imgSettingsMobileKeyStatus);
        imgSettingsMobileKeyStatus.setOnClickListener(this);

        // section 3
        TextView lblSettingsHowToUseMobileKey = view.findViewById(R.id.lblSettingsHowToUseMobileKey);
        lblSettingsHowToUseMobileKey.setOnClickListener(this);
        ImageView imgSettingsHowToUseMobileKey = view.findViewById(R.id.imgSettingsHowToUseMobileKey);
        imgSettingsHowToUseMobileKey.setOnClickListener(this);
        TextView lblSettingsMobileKeyFAQ = view.findViewById(R.id.lblSettingsMobileKeyFAQ);
        lblSettingsMobileKeyFAQ.setOnClickListener(this);
        ImageView imgSettingsMobileKeyFAQ = view.findViewById(R.id.imgSettingsMobileKeyFAQ);
        imgSettingsMobileKeyFAQ.setOnClickListener(this);

        // section 4
        TextView lblSettingsLearnMoreAboutStanfordMobile = view.findViewById(R.id.lblSettingsLearnMoreAboutStanfordMobile);
        lblSettingsLearnMoreAboutStanfordMobile.setOnClickListener(this);
        ImageView imgSettingsLearnMoreAboutStanfordMobile = view.findViewById(R.id.imgSettingsLearnMoreAboutStanfordMobile);
        imgSettingsLearnMoreAboutStanfordMobile.setOnClickListener(this);
        TextView lblSettingsSubmitHelpRequest = view.findViewById(R.id.lblSettingsSubmitHelpRequest);
        lblSettingsSubmitHelpRequest.setOnClickListener(this);
        ImageView imgSettingsSubmitHelpRequest = view.findViewById(R.id.imgSettingsSubmitHelpRequest);
        imgSettingsSubmitHelpRequest.setOnClickListener(this);
        TextView lblSettingsPrivacyPolicy = view.findViewById(R.id.lblSettingsPrivacyPolicy);
        lblSettingsPrivacyPolicy.setOnClickListener(this);
        ImageView imgSettingsPrivacyPolicy = view.findViewById(R.id.imgSettingsPrivacyPolicy);
        imgSettingsPrivacyPolicy.setOnClickListener(this);
        TextView lblSettingsCertifications = view.findViewById(R.id.lblSettingsCertifications);
        lblSettingsCertifications.setOnClickListener(this);
        ImageView imgSettingsCertifications = view.findViewById(R.id.imgSettingsCertifications);
        imgSettingsCertifications.setOnClickListener(this);
        TextView lblSettingsReleaseNotes = view.findViewById(R.id.lblSettingsReleaseNotes);
        lblSettingsReleaseNotes.setOnClickListener(this);
        ImageView imgSettingsReleaseNotes = view.findViewById(R.id.imgSettingsReleaseNotes);
        imgSettingsReleaseNotes.setOnClickListener(this);

        // Release build text
        TextView lblVersionBuild = view.findViewById(R.id.lblVersionBuild);
        lblVersionBuild.setText(Shared.getAppVersionBuild());

        // get a firebase instance
        mAuth = FirebaseAuth.getInstance();

        // update the opening modes
        updateOpeningModes();
        // update the login/logout menu
        updateLoginLogoutMenu();

        // setting the menu buttons state
        setMenuButtonsState();

        // universal link mobile id open
        if (Shared.isUniversalLink) {
            // When the app was opened through a universal link, this screen at once gives way to
            // the mobile key screen.
            Shared.getMainActivity().replaceFragment(MobileKeyFragment.class.getName(), "mobileKeyFragment");
        }

        // setting default views
        addMobileKeyManuallyVisible(false);
        // Defaults until the database listener fires: only the twist-and-go row and the status
        // caption are shown, and onDataChange then picks the set that fits the user's key and
        // eligibility state. These calls come after setMenuButtonsState, which changes only
        // enabled state, text and colors, not visibility.
        addMobileKeyAutoVisible(false);
        seamlessModeVisible(false);
        twistAndGoModeVisible(true);
        endpointDetailsVisible(false);
        mobileKeyStatusVisible(true);
    }

    /**
     * Updates the settings menu based on the current opening modes.
     */
    private void updateOpeningModes() {

        // updating the switches status
        swtSettingsSeamlessMode.setChecked(Shared.getSeamlessMode());
        // Both switches are always re-read from Shared, so after a tap each switch shows the
        // stored value, not just what the tap drew.
        swtSettingsTwistAndGoMode.setChecked(Shared.getTwistAndGoMode());

        // applying settings
        if (Shared.getMainActivity() != null) {
            // Passes the current modes on through the main activity; this step is skipped when
            // Shared holds no main activity.
            Shared.getMainActivity().applySettings4HID();
        }
    }

    /**
     * Loads the list of mobile keys from the HID SDK.
     */
    private void getMobileKeyData() {

        // Reset first so that a missing SDK or a thrown exception leaves null, which every caller
        // treats like an empty list, meaning no key on the device; that is why the exception is
        // swallowed.
        dataMobileKey = null;
        try {
            if (Shared.getMobileKeys() != null) {
                dataMobileKey = Shared.getMobileKeys().listMobileKeys(); // null if no mk exist
            }
        } catch (OrigoMobileKeysException e) {
        }
    }

    /**
     * Updates settings menu buttons and elements state and values.
     */
    public void setMenuButtonsState() {

        // getting mobile key data
        getMobileKeyData();

        // Public so the unregister callback, and any holder of this instance through Shared, can
        // refresh the menu. With a key on the device, the mode switches and endpoint details are
        // enabled in the theme color, the manual row reads as removal and auto-add is disabled.
        // Without a key, those rows are grayed out and an eligibility check starts.
        int color; // number color
        boolean enabled;

        // buttons status
        if (dataMobileKey != null && dataMobileKey.size() > 0) {

            showMobileKeyAsActive();

            enabled = true;
            // getColor with a theme argument resolves the color against this context's theme.
            color = getResources().getColor(R.color.menuTextColor, mContext.getTheme()); // main theme color

            lblSettingsMobileKey.setText(getString(R.string.remove_mobile_key));
            imgSettingsEndpointDetails.setImageResource(R.drawable.chevron_right_red);

            // disabling add my mobile key automatically
            lblSettingsMobileKeyAuto.setEnabled(false);
            imgSettingsMobileKeyAuto.setEnabled(false);

        } else {

            // check user mobile id eligibility if user is logged in
            checkUserEligibility();

            // No key: checkUserEligibility runs on every such refresh, including the one that
            // follows a successful key removal.
            enabled = false;
            color = getResources().getColor(R.color.menuTextDisabledColor, mContext.getTheme()); // gray color

            lblSettingsMobileKey.setText(getString(R.string.add_mobile_key_manually));
            imgSettingsEndpointDetails.setImageResource(R.drawable.chevron_right_gray);

            // enabling add my mobile key automatically
            lblSettingsMobileKeyAuto.setEnabled(true);
            imgSettingsMobileKeyAuto.setEnabled(true);
        }

        // managing seamless mode button
        swtSettingsSeamlessMode.setEnabled(enabled);
        swtSettingsTwistAndGoMode.setEnabled(enabled);
        lblSettingsSeamlessMode.setEnabled(enabled);
        lblSettingsTwistAndGoMode.setEnabled(enabled);
        lblSettingsEndpointDetails.setEnabled(enabled);
        imgSettingsEndpointDetails.setEnabled(enabled);
        lblSettingsSeamlessMode.setTextColor(color);
        lblSettingsTwistAndGoMode.setTextColor(color);
        lblSettingsEndpointDetails.setTextColor(color);

        // disabling add my mobile key automatically if a key is present
        if (dataMobileKey != null && dataMobileKey.size() > 0) {
            // Second pass over the auto-add row: it repeats the earlier enable choice and adds the
            // text color and chevron, so the row's look always matches its enabled state.
            enabled = false;
            color = getResources().getColor(R.color.menuTextDisabledColor, mContext.getTheme()); // gray color
            imgSettingsMobileKeyAuto.setImageResource(R.drawable.chevron_right_gray);
        } else {
            enabled = true;
            color = getResources().getColor(R.color.menuTextColor, mContext.getTheme()); // main theme color
            imgSettingsMobileKeyAuto.setImageResource(R.drawable.chevron_right_red);
        }

        lblSettingsMobileKeyAuto.setEnabled(enabled);
        imgSettingsMobileKeyAuto.setEnabled(enabled);
        lblSettingsMobileKeyAuto.setTextColor(color);
    }

    private void showMobileKeyAsActive() {
        // With a key present, the status reads active or not connected, depending on a connection
        // flag read from Shared.
        if (Shared.getLenelConnect()) {
            lblSettingsMobileKeyStatus.setText(R.string.active);
        } else {
            lblSettingsMobileKeyStatus.setText(R.string.not_connected);
        }
    }

    /**
     * Updates the login/logout menu based on user login status.
     */
    public void updateLoginLogoutMenu() {

        // local variables
        String actionText;
        String actionDescription;
        // Starts as the gray color; only a signed-in user switches it to the theme color, which
        // then goes on the news topics row.
        int color = getResources().getColor(R.color.menuTextDisabledColor, mContext.getTheme());
        boolean enabled;
        int iconId;

        // checking the firebase instance
        if (mAuth == null) {
            // mAuth can still be null if this public method runs before onViewCreated has assigned
            // it.
            mAuth = FirebaseAuth.getInstance();
        }

        // changing menu items based on login status
        if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {

            // local variables
            userSunetId = mAuth.getUid();
            // The only place userSunetId gets a non-null value; checkUserEligibility and both
            // service calls depend on it.
            color = getResources().getColor(R.color.menuTextColor, mContext.getTheme());

            // getting database instance
            ref = FirebaseDatabase.getInstance().getReference();
            // Each call attaches a new listener on sunets/<uid> and overwrites settingsListener,
            // so only the latest handle is kept for removal.
            String userUID = mAuth.getUid();

            // attaching read listener
            settingsListener = ref.child("sunets").child(userUID).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // initializing a results object
                    if (shouldObserve) {
                        // A missing record hides the spinner and photo and logs the fact; an
                        // exception while parsing the record is caught below and only hides the
                        // spinner.
                        if (dataSnapshot.getValue() != null) {
                            try {
                                // grabbing data and storing on its objects
                                UserRec userRec = new UserRec(dataSnapshot.getValue());

                                // welcome message with an user new/older
                                String welcomeName;
                                String firstName = userRec.cardData.firstName;
                                // Card first names that are empty, N/A or FNU, or that start with
                                // NO NAME in any case, fall back to the account display name.
                                // Example: "No name given" uppercases to start with NO NAME, so
                                // displayName is shown, while first name Ana and last name Li show
                                // "Ana Li". A null first name throws here and ends in the catch
                                // below.
                                if (firstName.equals("") || firstName.equalsIgnoreCase("N/A") || firstName.equalsIgnoreCase("FNU") || (firstName.toUpperCase(Locale.ROOT).startsWith("NO NAME"))) {
                                    welcomeName = userRec.userData.displayName;
                                } else {
                                    welcomeName = userRec.cardData.firstName + " " + userRec.cardData.lastName;
                                }

                                lblSettingsUserName.setText(welcomeName);

                                // mobile id eligibility only applies when the eligibility flag is present or unknown
                                if (Shared.is_mobile_id_eligible_present == null || Shared.is_mobile_id_eligible_present) {
                                    // Only an explicit false for eligibility hides the photo and
                                    // the mobile ID section, while null or true shows them. When
                                    // the presence flag is false, neither branch runs and the
                                    // section keeps its current state.
                                    if (Shared.mobile_id_eligible != null && !Shared.mobile_id_eligible) {
                                        imgSettingsUserPhoto.setVisibility(View.INVISIBLE);

                                        // disable mobile id menu
                                        setMobileIdMenuItemsVisibility(View.GONE);
                                    } else {

                                        // enable mobile id menu
                                        setMobileIdMenuItemsVisibility(View.VISIBLE);

                                        // loading user image
                                        String photoBase64 = userRec.cardData.image;
                                        // Photo text is Base64 decoded into a bitmap. Data that
                                        // does not decode to an image gives null and hides the
                                        // photo, and an error while clipping leaves the previous
                                        // image and visibility in place.
                                        if (photoBase64 != null && !photoBase64.isEmpty()) {
                                            byte[] photoBytes = Base64.decode(photoBase64, Base64.DEFAULT);
                                            Bitmap photoBitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
                                            if (photoBitmap != null) {
                                                try {
                                                    imgSettingsUserPhoto.setImageBitmap(Shared.getClip(photoBitmap));
                                                    imgSettingsUserPhoto.setVisibility(View.VISIBLE);
                                                } catch (Exception err) {
                                                    Log.e(TAG, "Error: " + err.getMessage());
                                                }
                                            } else {
                                                imgSettingsUserPhoto.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            imgSettingsUserPhoto.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                // getting mobile key data
                                getMobileKeyData();

                                // While an eligibility check is running (counter not 0), hiding
                                // the spinner is left to that check's callbacks.
                                if (hidEligibilityQueried == 0) {
                                    pbLoader.setVisibility(View.INVISIBLE);
                                }

                                // Three outcomes: a key on the device shows twist-and-go, endpoint
                                // details and status. No key but a stored query record decides
                                // between offering auto-add and showing placeholders. No query
                                // record keeps the current visibility and shows only the
                                // placeholder text.
                                if (dataMobileKey != null && dataMobileKey.size() > 0) {

                                    showMobileKeyAsActive();
                                    addMobileKeyManuallyVisible(false);
                                    addMobileKeyAutoVisible(false);
                                    seamlessModeVisible(false);
                                    twistAndGoModeVisible(true);
                                    endpointDetailsVisible(true);
                                    mobileKeyStatusVisible(true);
                                } else {

                                    if (userRec.hidRec != null && userRec.hidRec.query != null) {

                                        // Auto-add is offered only when this instance has sent its
                                        // query, the stored query has status 200 and label
                                        // Eligible, and the card affiliation is non-empty.
                                        // queryRan stays false until callQueryMobileKeyEndpoint
                                        // runs, so before that any stored record only gives the
                                        // placeholder. Example: status 200 and label Eligible with
                                        // an empty affiliation still shows the placeholder.
                                        if (queryRan && userRec.hidRec.query.status == 200 && userRec.hidRec.query.label.equals("Eligible") && !userRec.cardData.affiliation.equals("")) {

                                            lblSettingsMobileKeyStatus.setText(userRec.hidRec.query.label);
                                            addMobileKeyManuallyVisible(false);
                                            addMobileKeyAutoVisible(true);
                                            seamlessModeVisible(false);
                                            twistAndGoModeVisible(false);
                                            endpointDetailsVisible(false);
                                            mobileKeyStatusVisible(true);
                                        } else {

                                            lblSettingsMobileKeyStatus.setText(R.string.text_placeholder);
                                            addMobileKeyManuallyVisible(false);
                                            addMobileKeyAutoVisible(false);
                                            seamlessModeVisible(false);
                                            twistAndGoModeVisible(false);
                                            endpointDetailsVisible(false);
                                            mobileKeyStatusVisible(true);
                                        }
                                    } else {
                                        lblSettingsMobileKeyStatus.setText(R.string.text_placeholder);
                                    }
                                }
                            } catch (Exception e) {
                                pbLoader.setVisibility(View.INVISIBLE);

                                // error handling
                                Log.e(TAG, "settingsListener error: " + e.getMessage());
                            }
                        } else {
                            pbLoader.setVisibility(View.INVISIBLE);
                            imgSettingsUserPhoto.setVisibility(View.INVISIBLE);
                            Log.e(TAG, "No data received from db! Code KVC");
                        }
                    }
                }

                // Cancellation, such as a read the database rules refuse, only clears the spinner;
                // the rest of the screen keeps what it showed.
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // failed to read value
                    pbLoader.setVisibility(View.INVISIBLE);
                    Log.w(TAG, "Failed to read value.", databaseError.toException());
                }
            });

            // Signed in: the row becomes a logout action, and the news topics row is enabled with
            // the red chevron.
            actionText = "Logout";
            actionDescription = "Logout Button";
            enabled = true;
            iconId = R.drawable.chevron_right_red;

        } else {

            // Signed out: clearing the user id makes the next checkUserEligibility return early,
            // and the name label falls back to the settings title.
            userSunetId = null;
            imgSettingsUserPhoto.setVisibility(View.INVISIBLE);
            lblSettingsUserName.setText(R.string.settings);

            actionText = "Login with SUNet ID";
            actionDescription = "Login with soonet id Button";
            enabled = false;
            iconId = R.drawable.chevron_right_gray;
        }

        // assigning the login/logout menu
        lblSettingsLoginLogout.setText(actionText);
        // These content descriptions are what accessibility services announce for the row's label
        // and icon.
        lblSettingsLoginLogout.setContentDescription(actionDescription);
        imgSettingsLoginLogout.setContentDescription(actionDescription);

        // controlling news topics editing menu
        lblSettingsEditNewsTopics.setEnabled(enabled);
        imgSettingsEditNewsTopics.setEnabled(enabled);
        lblSettingsEditNewsTopics.setTextColor(color);
        imgSettingsEditNewsTopics.setImageResource(iconId);
    }

    /**
     * Sets visibility of mobile ID-related menu items.
     *
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    private void setMobileIdMenuItemsVisibility(int visibility) {

        // variable and controls load
        View view = getView();
        // Controls are looked up through getView on every call, so this must run while the view
        // exists; its one caller, the database listener, is detached in onDestroyView.
        ConstraintLayout laySettingsSecMobileID = view.findViewById(R.id.laySettingsSecMobileID);
        TextView lblUpdateCardIDPhoto = view.findViewById(R.id.lblSettingsUpdateCardIDPhoto);
        ImageView imgUpdateCardIDPhoto = view.findViewById(R.id.imgSettingsUpdateCardIDPhoto);

        // show layer items
        laySettingsSecMobileID.setVisibility(visibility);
        lblUpdateCardIDPhoto.setVisibility(visibility);
        imgUpdateCardIDPhoto.setVisibility(visibility);
    }

    /**
     * Sets visibility of mobile key-related menu items.
     *
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    private void setMobileKeyMenuItemsVisibility(int visibility) {

        // variable and controls load
        View view = getView();
        // Applies one visibility to the whole key section, using local lookups for the spinner,
        // caption and status controls that shadow the fields with the same names.
        ConstraintLayout laySettingsSecMobileKey = view.findViewById(R.id.laySettingsSecMobileKey);
        laySettingsSecMobileKey.setVisibility(visibility);
        lblSettingsMobileKeyAuto.setVisibility(visibility);
        imgSettingsMobileKeyAuto.setVisibility(visibility);

        lblSettingsTwistAndGoMode.setVisibility(visibility);
        swtSettingsTwistAndGoMode.setVisibility(visibility);
        TextView lblSettingsEndpointDetails = view.findViewById(R.id.lblSettingsEndpointDetails);
        ImageView imgSettingsEndpointDetails = view.findViewById(R.id.imgSettingsEndpointDetails);
        lblSettingsEndpointDetails.setVisibility(visibility);
        imgSettingsEndpointDetails.setVisibility(visibility);

        TextView lblSettingsMobileKeyCaption = view.findViewById(R.id.lblSettingsMobileKeyCaption);
        ProgressBar pbLoader = view.findViewById(R.id.pbLoader);
        TextView lblSettingsMobileKeyStatus = view.findViewById(R.id.lblSettingsMobileKeyStatus);
        ImageView imgSettingsMobileKeyStatus = view.findViewById(R.id.imgSettingsMobileKeyStatus);

        lblSettingsMobileKeyCaption.setVisibility(visibility);
        pbLoader.setVisibility(visibility);
        lblSettingsMobileKeyStatus.setVisibility(visibility);
        imgSettingsMobileKeyStatus.setVisibility(visibility);

        TextView lblSettingsHowToUseMobileKey = view.findViewById(R.id.lblSettingsHowToUseMobileKey);
        ImageView imgSettingsHowToUseMobileKey = view.findViewById(R.id.imgSettingsHowToUseMobileKey);

        lblSettingsHowToUseMobileKey.setVisibility(visibility);
        imgSettingsHowToUseMobileKey.setVisibility(visibility);

        TextView lblSettingsMobileKeyFAQ = view.findViewById(R.id.lblSettingsMobileKeyFAQ);
        ImageView imgSettingsMobileKeyFAQ = view.findViewById(R.id.imgSettingsMobileKeyFAQ);

        lblSettingsMobileKeyFAQ.setVisibility(visibility);
        imgSettingsMobileKeyFAQ.setVisibility(visibility);
    }


    /**
     * Sets add manually mobile key visibility
     *
     * @param visibility true to show, false to hide (View.GONE)
     */
    private void addMobileKeyManuallyVisible(boolean visibility) {
        // Hiding uses GONE so the row gives up its space and the menu closes the gap.
        lblSettingsMobileKey.setVisibility(visibility ? View.VISIBLE : View.GONE);
        imgSettingsMobileKey.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets add automatically mobile key visibility
     *
     * @param visibility true to show, false to hide (View.GONE)
     */
    private void addMobileKeyAutoVisible(boolean visibility) {
        lblSettingsMobileKeyAuto.setVisibility(visibility ? View.VISIBLE : View.GONE);
        imgSettingsMobileKeyAuto.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets seamless mode visibility
     *
     * @param visibility true to show, false to hide (View.GONE)
     */
    private void seamlessModeVisible(boolean visibility) {
        lblSettingsSeamlessMode.setVisibility(visibility ? View.VISIBLE : View.GONE);
        swtSettingsSeamlessMode.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets Twist and Go mode visibility
     *
     * @param visibility true to show, false to hide (View.GONE)
     */
    private void twistAndGoModeVisible(boolean visibility) {
        lblSettingsTwistAndGoMode.setVisibility(visibility ? View.VISIBLE : View.GONE);
        swtSettingsTwistAndGoMode.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets see endpoint details visibility
     *
     * @param visibility true to show, false to hide (View.GONE)
     */
    private void endpointDetailsVisible(boolean visibility) {
        lblSettingsEndpointDetails.setVisibility(visibility ? View.VISIBLE : View.GONE);
        imgSettingsEndpointDetails.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    /**
     * Sets mobile key status visibility; the status icon is always kept invisible.
     *
     * @param visibility true to show, false to hide (View.GONE)
     */
    private void mobileKeyStatusVisible(boolean visibility) {
        lblSettingsMobileKeyCaption.setVisibility(visibility ? View.VISIBLE : View.GONE);
        lblSettingsMobileKeyStatus.setVisibility(visibility ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the icon's layout space whichever way the caption and
        // status are set.
        imgSettingsMobileKeyStatus.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks user eligibility by authenticating the token and querying the mobile key service.
     *
     * <p>First, it calls the auth endpoint to obtain the user's session. If successful, it then
     * queries the mobile key endpoint with a limit of 10 records. The hidEligibilityQueried state
     * is updated as the queries progress.</p>
     *
     * <p>UI elements such as the progress bar and the mobile key status label are updated based
     * on the response. In case of errors, appropriate messages are displayed.</p>
     */
    private void checkUserEligibility() {

        // Set before anything else so that the database listener, which fires when the hid node is
        // cleared below, leaves the spinner to this check.
        hidEligibilityQueried = 1;

        // check internet connection
        if (!InternetConnection.checkConnection(mContext)) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            lblSettingsMobileKeyStatus.setText(R.string.no_internet);
            return;
        }

        // nothing to query without a logged in user
        if (ref == null || userSunetId == null) {
            // No signed-in user: the counter returns to idle, and nothing is requested or shown.
            hidEligibilityQueried = 0;
            return;
        }

        // showing the loading screen
        pbLoader.setVisibility(View.VISIBLE);

        // removing old loaded data
        ref.child("sunets").child(userSunetId).child("hid").setValue(null)
                .addOnSuccessListener(aVoid -> {

                    // Runs only after the old hid node is deleted (setting null removes it), so
                    // the listener first sees a record without hid data and shows the placeholder
                    // until fresh data arrives.
                    try {
                        // using the retrofit interface
                        Call<smCloudHidResponse> call = service.authTokenByApp(userSunetId);
                        // Step one is the auth call by user id. A body with status 200 leads to
                        // reading the session from the database. A null body, a null status (read
                        // as 0), any other status or a transport failure each reset the counter,
                        // hide the spinner and show try again later.
                        call.enqueue(new Callback<smCloudHidResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<smCloudHidResponse> call, @NonNull Response<smCloudHidResponse> response) {

                                // receiving response
                                smCloudHidResponse data = response.body();
                                if (data != null) {

                                    // verifying api server status
                                    int status = data.getStatus() == null ? 0 : data.getStatus();
                                    if (status == 200) {

                                        // getting the authentication session
                                        ref.child("sunets").child(userSunetId).child("hid").child("authToken").child("session").get().addOnCompleteListener(task -> {
                                            try {
                                                if (task.getResult() != null) {
                                                    // The session is read from
                                                    // sunets/<uid>/hid/authToken/session and turned into
                                                    // a string by Shared.getStringJson.
                                                    userSession = Shared.getStringJson(task.getResult().getValue());

                                                    // query service for user ids and eligibility
                                                    if (hidEligibilityQueried == 1) {
                                                        // The query is sent only while the counter is still
                                                        // 1, and the counter moves to 2 first; a null
                                                        // session ends the check as a failure.
                                                        if (userSession != null) {
                                                            hidEligibilityQueried = 2;
                                                            // Asks for the first page of at most 10 records,
                                                            // with neither a forward nor a backward cursor.
                                                            callQueryMobileKeyEndpoint(10, null, null);
                                                        } else {
                                                            hidEligibilityQueried = 0;
                                                            pbLoader.setVisibility(View.INVISIBLE);
                                                            lblSettingsMobileKeyStatus.setText(R.string.try_again_later);
                                                        }
                                                    }
                                                } else {
                                                    hidEligibilityQueried = 0;
                                                    pbLoader.setVisibility(View.INVISIBLE);
                                                    lblSettingsMobileKeyStatus.setText(R.string.try_again_later);
                                                }
                                            } catch (Exception e) {
                                                hidEligibilityQueried = 0;
                                                pbLoader.setVisibility(View.INVISIBLE);
                                                lblSettingsMobileKeyStatus.setText(R.string.try_again_later);
                                            }
                                        });
                                    } else {
                                        hidEligibilityQueried = 0;
                                        pbLoader.setVisibility(View.INVISIBLE);
                                        lblSettingsMobileKeyStatus.setText(R.string.try_again_later);
                                    }
                                } else {
                                    hidEligibilityQueried = 0;
                                    pbLoader.setVisibility(View.INVISIBLE);
                                    lblSettingsMobileKeyStatus.setText(R.string.try_again_later);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<smCloudHidResponse> call, @NonNull Throwable t) {
                                Log.e(TAG, "callAuthTokenEndpoint - onFailure: " + t.getMessage());
                                hidEligibilityQueried = 0;
                                pbLoader.setVisibility(View.INVISIBLE);
                                lblSettingsMobileKeyStatus.setText(R.string.try_again_later);
                            }
                        });
                    } catch (Exception e) {
                        Log.e(TAG, Objects.requireNonNull(e.getMessage()));
                        hidEligibilityQueried = 0;
                        pbLoader.setVisibility(View.INVISIBLE);
                        lblSettingsMobileKeyStatus.setText(R.string.try_again_later);
                    }
                })
                .addOnFailureListener(e -> {
                    hidEligibilityQueried = 0;
                    pbLoader.setVisibility(View.INVISIBLE);
                    lblSettingsMobileKeyStatus.setText(R.string.try_again_later);
                });
    }

    /**
     * Calls the Mobile Key query endpoint with the user id and session to retrieve
     * eligibility information.
     *
     * <p>This method sends a request to smCloud to verify the current user's mobile key status. Optional pagination
     * parameters (cursor, previous), can be provided to paginate through results.</p>
     *
     * @param limit    Maximum number of items to return.
     * @param cursor   Optional cursor to paginate forward.
     * @param previous Optional cursor to paginate backward.
     */
    private void callQueryMobileKeyEndpoint(Integer limit, String cursor, String previous) {

        try {

            // local variables
            queryRan = true;

            // using the retrofit interface
            Call<smCloudHidResponse> call = service.queryMobileKeyByApp(userSunetId, userSession, limit, cursor, previous);
            // Step two: any response ends the check by resetting the counter and hiding the
            // spinner. A status other than 200, including a missing status read as 0, shows the
            // placeholder; on 200 the label is left for the database listener to fill from the
            // stored query record.
            call.enqueue(new Callback<smCloudHidResponse>() {
                @Override
                public void onResponse(@NonNull Call<smCloudHidResponse> call, @NonNull Response<smCloudHidResponse> response) {

                    // receiving response
                    smCloudHidResponse data = response.body();

                    // verifying api server status
                    if (data != null && data.getStatus() != null && data.getMessage() != null) {
                        Log.d(TAG, "callQueryMobileKeyEndpoint - status: " + data.getStatus() + " / message: " + data.getMessage());
                    }

                    // hiding the loading screen
                    hidEligibilityQueried = 0;
                    pbLoader.setVisibility(View.INVISIBLE);

                    if (data != null) {

                        int status = data.getStatus() == null ? 0 : data.getStatus();

                        if (status != 200) {
                            Log.d(TAG, "callQueryMobileKeyEndpoint - status: " + data.getStatus() + " / message: " + (data.getMessage() == null ? "null" : data.getMessage()));
                            lblSettingsMobileKeyStatus.setText(R.string.text_placeholder);
                        }
                    }

                }

                @Override
                public void onFailure(@NonNull Call<smCloudHidResponse> call, @NonNull Throwable t) {
                    // A transport failure only ends the check; the status label keeps whatever
                    // text it last had.
                    Log.e(TAG, "callQueryMobileKeyEndpoint - onFailure: " + t.getMessage());
                    hidEligibilityQueried = 0;
                    pbLoader.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
            hidEligibilityQueried = 0;
            pbLoader.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Redirect's the app to login.
     */
    private void login() {

        // verifying internet connection
        if (!InternetConnection.checkConnection(mContext)) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        // local variables
        String url;
        // Value 2 records the settings screen in Shared as the place the login web view was opened
        // from.
        Shared.loginWebViewParent = 2; // settings screen

        // The debug build type selects the development sign-in endpoint; any other build type uses
        // the production one.
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            // dev mode
            Log.d(TAG, "Calling SAML DEV");
            url = "https://sso-dev.example/login";
            Shared.openLoginLink(url, getActivity());
        } else {
            // production mode
            url = "https://sso.example/login";
            Shared.openLoginLink(url, getActivity());
        }
    }

    /**
     * Logout and return to the welcome fragment when user select's logout.
     */
    private void logout() {

        // verifying internet connection
        if (!InternetConnection.checkConnection(mContext)) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        // aggressive alert dialog for confirmation
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", (dialog1, which) -> {

                    // checking firebase instance
                    if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {

                        // clearing topic keeped variables
                        Shared.topicIsLoggedIn = false;
                        // unregistering the device token from Google
                        Shared.FirebaseMessagingSubscription(mContext, Shared.FcmAction.UNSUBSCRIBE);

                        // needed for the startup mode check
                        mAuth.signOut();
                        // Unsubscribing from messaging comes before signOut, while the user is
                        // still signed in, and updateLoginLogoutMenu comes after it, so it takes
                        // the signed-out branch. Origins 1, 2 and 3 then go back to the welcome
                        // screen; any other value, such as the -1 set in onDestroy, stays on this
                        // screen.
                        Log.d(TAG, "user logged out - Settings: " + "Manual Logout");

                        // update the login/logout menu
                        updateLoginLogoutMenu();
                        // stopping monitoring the user login status on background
                        Shared.getMainActivity().stopMonitoringRemoteLogout();

                        // check access origin
                        if (Shared.getMainActivity() != null && (Shared.settingsParent == 1 || Shared.settingsParent == 2 || Shared.settingsParent == 3)) {
                            // returning to the welcome screen
                            Shared.getMainActivity().replaceFragment(WelcomeFragment.class.getName(), "welcomeFragment");
                        }
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Adds or removes a mobile key for the user based on the current button label.
     *
     * <p>If the button label indicates removal (via a string resource), the method attempts to
     * delete existing mobile keys.</p>
     *
     * <p>If the button label indicates adding, the method launches the MobileKeyFragment.</p>
     *
     * <p>An AlertDialog is shown to confirm the removal of the mobile key.</p>
     */
    private void addRemoveMobileKey() {

        // The row's text holds the state: setMenuButtonsState writes the removal text only when a
        // key exists, so a match selects removal and anything else opens the key screen.
        if (lblSettingsMobileKey.getText().equals(getString(R.string.remove_mobile_key))) {

            // Keys are listed again before asking; an SDK error or a null list reports that no key
            // is present and stops.
            List<OrigoMobileKey> mobileKeys = null;
            try {
                if (Shared.getMobileKeys() != null) {
                    mobileKeys = Shared.getMobileKeys().listMobileKeys(); // null if no mk exist
                }
            } catch (OrigoMobileKeysException e) {
                Log.e(TAG, "Failed to get keys", e);
                Shared.addLog("Failed to get keys: " + e.getCauseMessage());
                snackbarFactory.createAndShow(R.string.no_key_present);
                return;
            }

            // checking
            if (mobileKeys == null) {
                snackbarFactory.createAndShow(R.string.no_key_present);
                return;
            }

            // verifying internet connection
            if (!InternetConnection.checkConnection(mContext)) {
                snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
                return;
            }

            // remove existing key
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Remove Mobile ID")
                    .setMessage("Are you sure you want to remove mobile ID access from this device?")
                    .setPositiveButton("Yes", (dialog1, which) -> {

                        // Removal needs two confirmations, the second stating that a new invite
                        // will be needed afterwards.
                        AlertDialog dialog2 = new AlertDialog.Builder(mContext)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Remove Mobile ID")
                                .setMessage("You are about to remove mobile ID access from this device.\n\nYou will need to request a new invite for this or another device to use the app in the future.\n\nDo you still wish to remove access?")
                                .setPositiveButton("Yes", (dialog3, which2) -> {

                                    // Unregisters the whole endpoint through the SDK singleton,
                                    // not single keys. Completion refreshes the menu, which then
                                    // finds no key and starts an eligibility check. A failure
                                    // shows an alert, and progress events are ignored.
                                    OrigoMobileKeysApi.getInstance().getMobileKeys().unregisterEndpoint(
                                            new OrigoMobileKeysProgressCallback() {
                                                @Override
                                                public void handleMobileKeysTransactionCompleted() {
                                                    // remove completed, update ui
                                                    setMenuButtonsState();
                                                }

                                                @Override
                                                public void handleMobileKeysTransactionFailed(OrigoMobileKeysException e) {
                                                    // remove failed, tell user it
                                                    AlertDialog unregisterFailedAlert = new AlertDialog.Builder(mContext)
                                                            .setMessage(R.string.unregister_failed_message)
                                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                                            .setNegativeButton(android.R.string.ok, null)
                                                            .show();
                                                }

                                                @Override
                                                public void handleMobileKeysTransactionProgress(OrigoProgressEvent origoProgressEvent) {
                                                    // Status of transfer in hand, all these states can happen many times over. Being unregistered ->
                                                    // transferring updates to mobile, device mobile id is being updated -> transferring updates complete
                                                    // update ui - not needed
                                                }
                                            });

                                })
                                .setNegativeButton("No", null)
                                .show();
                    })
                    .setNegativeButton("No", null)
                    .show();

        } else {
            // launching mobile key fragment
            Shared.getMainActivity().replaceFragmentSlideLeft(MobileKeyFragment.class.getName(), "mobileKeyFragment");
        }
    }


    /**
     * Check if user has applied location permissions
     *
     * @return boolean
     */
    private boolean hasLocationPermissions() {
        try {

            // From API 34 FOREGROUND_SERVICE_LOCATION is required too, and both branches need fine
            // and coarse location. Any exception, such as requireContext on a detached fragment,
            // is logged to Crashlytics and counts as not granted.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14
                return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.FOREGROUND_SERVICE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            } else {
                return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            }

        } catch (Exception e) {
            // logging error on crashlytics
            FirebaseCrashlytics.getInstance().log("Check Location Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
            return false;
        }
    }

    /**
     * Launch location permission request
     */
    private ActivityResultLauncher<String[]> locationPermissionLauncher;

    private void requestLocationPermission() {
        try {
            // The requested set matches what hasLocationPermissions checks for the same API level,
            // so a full grant satisfies the next check in startInstallingMK.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14
                locationPermissionLauncher.launch(
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.FOREGROUND_SERVICE_LOCATION
                        }
                );

            } else {
                // Android 13-
                locationPermissionLauncher.launch(
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }
                );
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Request Location Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
        }
    }


    /**
     * Check if user has applied bluetooth permissions
     *
     * @return boolean
     */
    private boolean hasBluetoothPermissions() {
        try {
            // API 31 and later check the three newer Bluetooth permissions; older versions check
            // the legacy pair, the same split that requestBluetoothPermission and the callback
            // use.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                // Android 12+
                return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;

            } else {

                return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Exception e) {
            // logging error on crashlytics
            FirebaseCrashlytics.getInstance().log("Check Bluetooth Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
            return false;
        }
    }

    /**
     * Launch bluetooth permission request
     */
    private ActivityResultLauncher<String[]> bluetoothPermissionLauncher;

    private void requestBluetoothPermission() {

        try {
            // The requested names match hasBluetoothPermissions for the same API level, so a full
            // grant lets startInstallingMK go on to installation.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                // Android 12+
                bluetoothPermissionLauncher.launch(
                        new String[]{
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_ADVERTISE,
                                Manifest.permission.BLUETOOTH_CONNECT
                        }
                );

            } else {
                // Android 11-
                bluetoothPermissionLauncher.launch(
                        new String[]{
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_ADMIN
                        }
                );
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Request Bluetooth Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
        }
    }


    /**
     * Manages Mobile Key installation based on current mode.
     * Only full auto mode launches the HidMobileKeyIssuanceFragment; the other modes do nothing.
     */
    private void callMobileKeyInstall() {

        // switch mobile key issuing mode
        if (mobileKeyIssuingMode == MobileKeyIssuingModes.MANUAL) {

            // nothing to do in manual mode

        } else if (mobileKeyIssuingMode == MobileKeyIssuingModes.SEMI_AUTO) {

            // nothing to do in semi-auto mode

        } else if (mobileKeyIssuingMode == MobileKeyIssuingModes.FULL_AUTO) {
            // The issuance fragment is added through the main activity under the tag
            // hidMobileKeyIssuanceFragment.
            Shared.getMainActivity().addFragment(HidMobileKeyIssuanceFragment.class.getName(), "hidMobileKeyIssuanceFragment");
        }
    }

    /**
     * Handles click events for all interactive UI elements in the Settings menu.
     *
     * <p>This includes login/logout actions, news topic edits, mobile key actions, toggling twist and seamless go modes,
     * viewing endpoint details, and navigating to help/feedback screens. If the device is not connected to the internet,
     * a snackbar message is shown and the click is ignored.</p>
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        // verifying internet connection
        if (!InternetConnection.checkConnection(mContext)) {
            // show a fast snackbar
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            // Every click is dropped while offline, including close and the plain links.
            return;
        }

        // responding based on view id
        int i = v.getId();
        if (i == R.id.lblSettingsClose || i == R.id.imgSettingsClose) {
            Shared.getMainActivity().popFragment();
        } else if (i == R.id.lblSettingsLoginLogout || i == R.id.imgSettingsLoginLogout) {
            // Login state is read from mAuth at click time, not from the row's text.
            if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {
                // user is logged in
                logout();
            } else {
                // user is not logged in
                login();
            }
        } else if (i == R.id.lblSettingsReportHealthStatus || i == R.id.imgSettingsReportHealthStatus) {
            // nothing is shown or hidden yet
        } else if (i == R.id.lblSettingsMobileKeyAuto || i == R.id.imgSettingsMobileKeyAuto) {

            startInstallingMK();

        } else if (i == R.id.lblSettingsMobileKey || i == R.id.imgSettingsMobileKey) {

            addRemoveMobileKey();

        } else if (i == R.id.swtSettingsSeamlessMode) {

            // The toggle changes the stored value, then updateOpeningModes syncs both switches
            // again and reapplies the settings through the main activity.
            Shared.toggleSeamlessMode();
            updateOpeningModes();

        } else if (i == R.id.swtSettingsTwistAndGoMode) {

            Shared.toggleTwistAndGoMode();
            updateOpeningModes();

        } else if (i == R.id.lblSettingsEndpointDetails || i == R.id.imgSettingsEndpointDetails) {

            startActivity(new Intent(getActivity(), EndpointDetailsActivity.class));

        } else if (i == R.id.lblSettingsHowToUseMobileKey || i == R.id.imgSettingsHowToUseMobileKey) {

            // testing if app is installed, not a very reliable test but simple enough for this use
            if (CheckAppPackage.isPackageInstalledAndEnabled(Shared.getMainActivity(), "com.google.android.youtube")) {
                // The package is looked up a second time; if it is gone by then,
                // NameNotFoundException falls back to a custom tab with the same link. Setting the
                // package makes the intent open in the video app only.
                PackageManager pm = Shared.getMainActivity().getPackageManager();
                try {
                    pm.getPackageInfo("com.google.android.youtube", PackageManager.GET_ACTIVITIES);
                    String uri = "https://www.youtube.com/watch?v=i3a1-69CJYc";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setPackage("com.google.android.youtube");
                    startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    Shared.openChromeCustomTab("https://www.youtube.com/watch?v=i3a1-69CJYc", mContext);
                }
            } else {
                Shared.openChromeCustomTab("https://www.youtube.com/watch?v=i3a1-69CJYc", mContext);
            }

        } else if (i == R.id.lblSettingsMobileKeyFAQ || i == R.id.imgSettingsMobileKeyFAQ) {

            // The remaining rows open their links in a custom tab through Shared, using mContext.
            Shared.openChromeCustomTab("https://mobile-app.example/mobile-key#section_2205", mContext);

        } else if (i == R.id.lblSettingsLearnMoreAboutStanfordMobile || i == R.id.imgSettingsLearnMoreAboutStanfordMobile) {

            Shared.openChromeCustomTab("https://mobile-app.example", mContext);

        } else if (i == R.id.lblSettingsSubmitFeatureIdea || i == R.id.imgSettingsSubmitFeatureIdea) {
            // nothing is shown or hidden yet
        } else if (i == R.id.lblSettingsSubmitHelpRequest || i == R.id.imgSettingsSubmitHelpRequest) {

            // submitting help request
            Shared.openChromeCustomTab("https://helpdesk.example/it_services?id=sc_cat_item&sys_id=182d27601b9a0510d78786ecdc4bcb55", mContext);

        } else if (i == R.id.lblSettingsPrivacyPolicy || i == R.id.imgSettingsPrivacyPolicy) {

            Shared.openChromeCustomTab("https://mobile-app.example/privacy", mContext);

        } else if (i == R.id.lblSettingsCertifications || i == R.id.imgSettingsCertifications) {
            // Certifications and endpoint details open as separate activities, not as fragments.
            startActivity(new Intent(getActivity(), CertificationsActivity.class));

        } else if (i == R.id.lblSettingsReleaseNotes || i == R.id.imgSettingsReleaseNotes) {

            Shared.openChromeCustomTab("https://mobile-app.example/release-notes", mContext);

        } else if (i == R.id.lblSettingsUpdateCardIDPhoto || i == R.id.imgSettingsUpdateCardIDPhoto) {

            Shared.openChromeCustomTab("https://card-photo.example/sc/photo/submission", mContext);

        } else if (i == R.id.lblSettingsEditNewsTopics || i == R.id.imgSettingsEditNewsTopics) {

            // Reached only if the topics row were visible; onViewCreated hides it together with
            // its section.
            Shared.getMainActivity().replaceFragmentSlideLeft(NewsSelectTopicsFragment.class.getName(), "newsSelectTopicsFragment");
        }
    }
}
