/*
 * Runs the mobile ID screen. It shows a flippable card in a child container, reads the user's
 * mobile keys through the SDK facade supplied by the host activity, and starts reader scanning
 * when keys exist or stops it when there are none. Scanning needs location access and then
 * Bluetooth access: startScanning checks them in that order and launches the permission launcher
 * registered in onCreate, and those callbacks call startScanning again once access is granted.
 * Between onResume and onPause it listens to the signed-in user's cardData node in Firebase
 * Realtime Database and registers a closest-lock trigger with the SDK scan configuration. It also
 * registers itself in Shared so other code can reach its public methods.
 */
package edu.stanford.stanfordid.app_me;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.FOREGROUND_SERVICE_LOCATION;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selbevia.origo.OrigoKeysApiFacade;
import com.selbevia.origo.api.OrigoMobileKey;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode;
import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback;
import com.selbevia.origo.api.OrigoProgressEvent;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.ble.OrigoBleSupportHelper;
import com.selbevia.origo.api.dynamicGuard.DynamicGuards;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_base.models.UserRec;
import edu.stanford.stanfordid.app_hid.KeyDetailsDialogFragment;
import edu.stanford.stanfordid.app_hid.KeyViewHolder;
import edu.stanford.stanfordid.app_hid.adapters.AdapterOnClickListener;
import edu.stanford.stanfordid.app_hid.bluetooth.ClosestLockTrigger;
import edu.stanford.stanfordid.app_settings.SettingsFragment;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.NfcUtil;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.library.UnlockNotification;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is its own click, SDK transaction, swipe-refresh, list-item and lock-range
 * listener, so all of these callbacks arrive on this instance and share fields such as data and
 * mContext.
 */
public class KeysFragment extends Fragment
        implements OnClickListener,
        OrigoMobileKeysCallback,
        OrigoMobileKeysProgressCallback,
        OnRefreshListener,
        AdapterOnClickListener<KeyViewHolder>,
        ClosestLockTrigger.LockInRangeListener
{
    private static final String TAG = Shared.createTag( KeysFragment.class.getName() );
    // SECTION PHONE APP VARIABLES
    private ClosestLockTrigger closestLockTrigger = new ClosestLockTrigger(this);
    /**
     * Holds the last key list read by loadKeys. It starts as null, and loadKeys replaces a null
     * result with an empty list, which is why the readers below still check for null.
     */
    private List<OrigoMobileKey> data = null;
    /**
     * Created in onViewCreated and anchored to the keysFrag view. Both onClick handlers use it to
     * show the offline message.
     */
    private SnackbarFactory snackbarFactory;
    private TextView lblPassStatus;
    // END SECTION PHONE APP VARIABLES
    // SECTION CARD APP VARIABLES
    private String userSunetId = null;
    private ConstraintLayout vwOtherCard;
    /**
     * Reassigned on every startMonitoringCardData call. The logout dialog reads it again when the
     * button is pressed.
     */
    private FirebaseAuth mAuth;
    /**
     * Kept after stopMonitoringCardData so the null checks in onDestroyView stay valid. Only
     * cardDataListener is cleared on stop.
     */
    private DatabaseReference ref = null;
    /**
     * Detaching needs both ref and this listener to be non-null. Setting it to null after removal
     * makes a second stop call do nothing.
     */
    private ValueEventListener cardDataListener = null;
    /**
     * Set from the view's context in onViewCreated and refreshed from getContext() in
     * runScanningService. Dialogs, connectivity checks and the scanning notification all use it.
     */
    private Context mContext;
    // END SECTION CARD APP VARIABLES

    //ORIGO SDK VARIABLES
    private OrigoKeysApiFacade mobileKeysApiFacade;
    private OrigoBleSupportHelper origoBleHelper;
    //END ORIGO SDK VARIABLES

    //REQUEST PERMISSIONS
    private ActivityResultLauncher<String[]> locationPermissionLauncher;
    /**
     * Both launchers are assigned only in onCreate. If registration fails they stay null, and the
     * request methods catch the resulting exception.
     */
    private ActivityResultLauncher<String[]> bluetoothPermissionLauncher;
    //END REQUEST PERMISSIONS

    public KeysFragment() { } // Required empty public constructor

    /**
     * requireNonNull throws if the fragment has no activity, so the title is set only while
     * attached.
     */
    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(getActivity()).setTitle(R.string.mobile_id_page);
    }

    /**
     * Registration happens here because the Activity Result API refuses to register once the
     * fragment has reached STARTED. Each callback either re-enters startScanning or shows a dialog
     * that leads to the app's settings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            locationPermissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    permissions -> {
                        // getOrDefault treats a permission missing from the result map as denied.
                        // The null checks below guard the unboxing of the Boolean values.
                        Boolean finePermissionGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false);
                        Boolean coarsePermissionGranted = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false);
                        // Fine location is tested first. If it is granted, startScanning checks
                        // all permissions again, so on API 34 and above a missing
                        // FOREGROUND_SERVICE_LOCATION sends the user back into
                        // requestLocationPermission.
                        if (finePermissionGranted != null && finePermissionGranted) {
                            // Precise location access granted
                            Log.d(TAG, "Precise location access granted.");
                            startScanning("onCreate - 1");
                        } else if (coarsePermissionGranted != null && coarsePermissionGranted) {
                            // Approximate location access granted
                            Log.d(TAG, "Only approximate location access granted.");
                            // With coarse access only, scanning stays off because
                            // hasLocationPermissions requires fine location too. OK opens the
                            // app's settings page and Cancel just dismisses.
                            new AlertDialog.Builder(requireContext())
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setTitle(R.string.alert_title_message)
                                    .setMessage(R.string.prominent_disclosure_for_precise_location_services)
                                    .setPositiveButton(android.R.string.ok, (dialog, which) -> Shared.openAppInfoInSettings())
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .show();
                        } else {
                            // No location access granted.
                            Log.d(TAG, "No location access granted.");
                            // Neither location permission was granted. The dialog offers the app
                            // settings page, where the user can grant access by hand.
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
            // A registration failure is only logged, and the screen continues without a location
            // launcher.
            Log.e(TAG, "Error in locationPermissionLauncher: " + e.getMessage());
        }

        try {
            // the permission launcher has to be registered in onCreate() or onAttach()
            bluetoothPermissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
                        // for Android 12 and above
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            Boolean scanGranted = permissions.getOrDefault(android.Manifest.permission.BLUETOOTH_SCAN, false);
                            Boolean advertiseGranted = permissions.getOrDefault(android.Manifest.permission.BLUETOOTH_ADVERTISE, false);
                            Boolean connectGranted = permissions.getOrDefault(android.Manifest.permission.BLUETOOTH_CONNECT, false);
                            if (scanGranted != null
                                    && scanGranted
                                    && advertiseGranted != null
                                    && advertiseGranted
                                    && connectGranted != null
                                    && connectGranted) {
                                // Bluetooth access granted.
                                Log.d(TAG, "Bluetooth access granted.");
                                // The caller tag only travels into the Crashlytics log line
                                // written when foreground scanning fails, so "onCreate - 2"
                                // identifies this path there.
                                startScanning("onCreate - 2");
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
                        } else {
                            // for Android 11 and below
                            Boolean bluetoothGranted = permissions.getOrDefault(android.Manifest.permission.BLUETOOTH, false);
                            // Below API 31, both legacy permissions must be granted. These are
                            // normally granted at install time, so this branch usually succeeds.
                            Boolean bluetoothAdminGranted = permissions.getOrDefault(android.Manifest.permission.BLUETOOTH_ADMIN, false);
                            if (bluetoothGranted != null && bluetoothGranted && bluetoothAdminGranted != null && bluetoothAdminGranted) {
                                // Bluetooth access granted.
                                Log.d(TAG, "Bluetooth access granted.");
                                startScanning("onCreate - 3");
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
     * Clears the static registration in case onDestroyView did not run first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Shared.setKeysFragment(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate( R.layout.me_fragment_keys, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The steps below set mContext first, because the tamper check, the connectivity check,
        // loadKeys and the dialogs all depend on it.
        super.onViewCreated(view, savedInstanceState);

        // A view's context is the hosting activity's context, which is suitable for the dialogs
        // built later in this method.
        mContext = view.getContext();

        // Betrugsversuch erkennen und App beenden.
        detectTamperAction();

        // Snackbars are anchored to the keysFrag root so they appear over this screen.
        View vwMain = view.findViewById(R.id.keysFrag);
        snackbarFactory = new SnackbarFactory(vwMain);

        lblPassStatus = view.findViewById(R.id.lblPassStatus);

        // The label is reset to hidden and empty first. Only a build whose BUILD_TYPE equals
        // "debug" makes it visible with the dev_app text.
        TextView lblDevelopmentApp = view.findViewById( R.id.lblDevApp );
        lblDevelopmentApp.setVisibility( View.GONE );
        lblDevelopmentApp.setText("");
        if( BuildConfig.BUILD_TYPE.equals("debug" ))
        {
            lblDevelopmentApp.setVisibility(View.VISIBLE);
            lblDevelopmentApp.setText(R.string.dev_app);
        }

        // Registers this instance globally. onDestroyView and onDestroy both clear it again.
        Shared.setKeysFragment( this );

        setHasOptionsMenu( true );
        ImageView imgSettings = view.findViewById( R.id.btnSettings );
        imgSettings.setOnClickListener( this );
        // Being offline only shows a message here. Setup and key loading still continue.
        if( !InternetConnection.checkConnection( mContext ) )
        {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet);
        }

        vwOtherCard = view.findViewById(R.id.vwOtherCard);
        vwOtherCard.setVisibility(View.GONE);

        // When the app was opened through a universal link, the screen immediately moves on to
        // settings. It uses the same settingsParent value of 1 that the settings button sets.
        if( Shared.isUniversalLink )
        {
            Shared.settingsParent = 1;
            Shared.getMainActivity().replaceFragment(SettingsFragment.class.getName(), "settingsFragment" );
        }

        // Load keys data.
        loadKeys();

        // Show dialog suggests user to turn ON the NFC device.
        boolean isNfcEnabled;
        // The NFC and Bluetooth prompts both require data to hold at least one key, so a user
        // without keys sees neither dialog.
        try
        {
            // Checking for an adapter first means isNfcEnabled is only queried on devices that
            // have NFC hardware.
            if( data != null && data.size() > 0 && NfcUtil.deviceHasNfcAdapter( mContext ) )
            {
                isNfcEnabled = NfcUtil.isNfcEnabled( mContext );
                if(!isNfcEnabled)
                {
                    // The dialog has only an OK button, which calls NfcUtil.enableNfc with the
                    // view context.
                    new AlertDialog.Builder(requireContext())
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(R.string.alert_title_message)
                            .setMessage(R.string.nfc_turn_on_request)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> NfcUtil.enableNfc(mContext ))
                            .show();
                }

            }
        }
        catch (Exception e)
        {
            // An NFC failure is only logged, and the Bluetooth check below still runs.
            Log.e(TAG,"Error while checking and activating NFC: " + e.getMessage());
        }

        // Show dialog suggests user to turn on the Bluetooth device.
        try
        {
            if( data != null && data.size() > 0 )
            {
                // getDefaultAdapter returns null on hardware without Bluetooth. That case is
                // logged and produces no dialog.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null)
                {
                    Log.e(TAG, "Device doesn't support Bluetooth!");
                }
                else
                {
                    // The app does not switch Bluetooth on itself. It sends the user to the system
                    // Bluetooth settings screen.
                    if (!bluetoothAdapter.isEnabled())
                    {
                        // open bluetooth settings
                        new AlertDialog.Builder(requireContext())
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(R.string.alert_title_message)
                                .setMessage(R.string.bluetooth_turn_on_request)
                                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                {
                                    // An implicit intent for the Bluetooth settings action,
                                    // started from this fragment.
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                                    startActivity(intent);
                                })
                                .show();
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG,"Error while checking and activating Bluetooth: " + e.getMessage());
        }
    }

    /**
     * Called from onPause and open to other code. Since the listener is cleared after removal,
     * repeated calls are harmless no-ops.
     */
    public void stopMonitoringCardData()
    {
        Log.d(TAG, "KeysFragment - stopMonitoringCardData called");
        if (ref != null && cardDataListener != null)
        {
            Log.d(TAG, "KeysFragment - Remove EventListener!" + cardDataListener.toString());
            ref.removeEventListener(cardDataListener);
            cardDataListener = null;
        }
    }

    /**
     * Called from onResume, so each resume attaches a new listener that the matching onPause
     * removes. Nothing is attached when no user is signed in or the user has no uid.
     */
    public void startMonitoringCardData()
    {
        Log.d(TAG, "KeysFragment - startMonitoringCardData called");
        ref = FirebaseDatabase.getInstance().getReference();
        mAuth = FirebaseAuth.getInstance();
        if( ref != null && mAuth.getCurrentUser() != null && mAuth.getUid() != null )
        {
            userSunetId = mAuth.getUid();
            // Listens at sunets/<uid>/cardData. A value listener fires once with the current value
            // and then again on every change, until it is removed.
            cardDataListener = ref.child("sunets").child(userSunetId).child("cardData").addValueEventListener( new ValueEventListener()
            {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                {
                    try
                    {
                        Log.d(TAG, "KeysFragment - cardDataListener - onDataChange");
                        // Check if the fragment is still added to the activity
                        if (!isAdded() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                        {
                            // Both branches below either show a dialog or replace fragments, and
                            // both need a live, non-finishing activity.
                            return;
                        }

                        // Get user data and map it into an object for future use.
                        if( dataSnapshot.getValue() != null )
                        {
                            UserRec.CardData cardData = new UserRec.CardData(dataSnapshot.getValue());
                            // Check is mobile id eligible data exist.
                            if (Shared.is_mobile_id_eligible_present == null || !Shared.is_mobile_id_eligible_present || Shared.mobile_id_eligible)
                            {
                                // This branch is reached when the eligibility-present flag is null
                                // or false, or when the user is eligible. The else branch
                                // therefore runs only when the flag is present and
                                // mobile_id_eligible is false.
                                try
                                {
                                    // The logout prompt appears only when an email is known and
                                    // the present flag is explicitly false. Example: flag null or
                                    // true with eligibility true shows nothing.
                                    if (Shared.cardData_UserEmail != null &&
                                            !Shared.cardData_UserEmail.isEmpty() &&
                                            Shared.is_mobile_id_eligible_present != null &&
                                            !Shared.is_mobile_id_eligible_present )
                                    {
                                        // Eligibility data missing: ask the user to log in again
                                        new AlertDialog.Builder(mContext)
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .setTitle("Warning")
                                                .setMessage( "Your login data is outdated, please log out and log back in to refresh your profile." )
                                                .setPositiveButton("Logout now", (dialog, which) ->
                                                {
                                                    // The sign-in state is checked again at click time,
                                                    // because the dialog may be answered long after it
                                                    // was shown.
                                                    if (mAuth.getCurrentUser() != null && mAuth.getUid() != null)
                                                    {
                                                        // Messaging topics are unsubscribed while the user
                                                        // is still signed in, then Firebase signOut runs,
                                                        // and then remote-logout monitoring in the main
                                                        // activity is stopped.
                                                        Shared.topicIsLoggedIn = false;
                                                        Shared.FirebaseMessagingSubscription(mContext, Shared.FcmAction.UNSUBSCRIBE);
                                                        mAuth.signOut();
                                                        Log.d(TAG, "user logged out - Me page: Logout by user confirmation");
                                                        Shared.getMainActivity().stopMonitoringRemoteLogout();
                                                        if (Shared.getMainActivity() != null)
                                                        {
                                                            // The switch to the welcome screen runs on the UI
                                                            // thread and re-checks attachment, because the
                                                            // fragment may have detached while the dialog was
                                                            // open.
                                                            requireActivity().runOnUiThread(() ->
                                                            {
                                                                // Check if the fragment is still added to the activity
                                                                if (isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
                                                                {
                                                                    Shared.getMainActivity().replaceFragment( WelcomeFragment.class.getName(), "welcomeFragment" );
                                                                }
                                                            });
                                                        }
                                                    }
                                                })
                                                .setNegativeButton("Later", null)
                                                .show();
                                    }
                                }
                                catch (Exception e)
                                {
                                    // A failure while building or showing the dialog is logged,
                                    // and the listener stays attached.
                                    Log.e(TAG, "Error in Mobile ID Eligibility operation: " + e.getMessage());
                                }
                            }
                            else
                            {
                                if (Shared.getMainActivity() != null)
                                {
                                    // The redirect happens only while this screen or the settings
                                    // screen is on top, so a data change never replaces some other
                                    // screen.
                                    Fragment curFragment = Shared.getMainActivity().getTopmostVisibleFragment();
                                    if( curFragment != null && ( curFragment instanceof KeysFragment || curFragment instanceof SettingsFragment ) )
                                    {
                                        requireActivity().runOnUiThread(() ->
                                        {
                                            // Check if the fragment is still added to the activity
                                            if (isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
                                            {
                                                // The same attachment check as above guards against
                                                // the listener firing after the fragment was
                                                // removed.
                                                Shared.getMainActivity().replaceFragment(IneligibleMobileIdFragment.class.getName(), "ineligibleMobileIdFragment" );
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Errors inside the listener are logged to both logcat and Crashlytics,
                        // and the listener keeps receiving later updates.
                        String err = "Error in KeysFragment - cardDataListener: " + e.getMessage();
                        Log.e(TAG, err);
                        FirebaseCrashlytics.getInstance().log( err );
                    }
                }

                // A cancelled read is only logged. The listener is not attached again until the
                // next onResume.
                @Override
                public void onCancelled(@NonNull DatabaseError error)
                {
                    // Failed to read value
                    Log.w(TAG, "KeysFragment - cardDataListener - Failed to read value.", error.toException());
                }
            } );
        }
    }

    /**
     * The no-argument form always animates and adds a back-stack entry.
     */
    public void loadFrontOfCardFragment()
    {
        loadFrontOfCardFragment( true );
    }

    /**
     * The animated path adds a back-stack entry so Back reverses the flip. The plain path used by
     * onResume only replaces the card, so repeated resumes do not grow the stack.
     * commitAllowingStateLoss lets either path run after the state has been saved.
     */
    public void loadFrontOfCardFragment( boolean animate )
    {
        Fragment frontOfCardFragment = new FrontOfCardFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if( animate )
        {
            transaction
                    .addToBackStack(null)
                    .setCustomAnimations(R.anim.card_flip_right_in, R.anim.card_flip_right_out, R.anim.card_flip_left_in, R.anim.card_flip_left_out)
                    .replace(R.id.card_fragment_container, frontOfCardFragment)
                    .commitAllowingStateLoss();
        }
        else
        {
            transaction
                    .replace(R.id.card_fragment_container, frontOfCardFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Uses the mirrored flip animations of the front card and always pushes a back-stack entry, so
     * Back returns to the front face.
     */
    public void loadBackOfCardFragment(  )
    {
        Fragment backOfCardFragment = new BackOfCardFragment();
        getChildFragmentManager().beginTransaction().addToBackStack(null)
                .setCustomAnimations(R.anim.card_flip_left_in, R.anim.card_flip_left_out, R.anim.card_flip_right_in, R.anim.card_flip_right_out)
                .replace( R.id.card_fragment_container, backOfCardFragment ).commitAllowingStateLoss();
    }

    /**
     * Returns the trigger's own result, so callers learn whether an opening was attempted.
     */
    public boolean triggerOpenClosestReader()
    {
        return closestLockTrigger.openClosestReader();
    }

    /**
     * Both actions need the network, so when offline the click is dropped after the message.
     * snackbar_action is the id of a snackbar's action button, and pressing it requests an
     * endpoint update.
     */
    @Override
    public void onClick(View view)
    {
        if( !InternetConnection.checkConnection( mContext ) )
        {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        int id = view.getId();
        if (id == R.id.snackbar_action)
        {
            updateApiAction();
        }
        else if (id == R.id.btnSettings)
        {
            // Records the parent as 1, the same value used on the universal-link path, before
            // sliding to settings.
            Shared.settingsParent = 1;
            Shared.getMainActivity().replaceFragmentSlideLeft( SettingsFragment.class.getName(), "settingsFragment" );
        }
    }

    @Override
    public void onDestroyView()
    {
        // Detaches the card-data listener when the view goes away. The listener field itself is
        // left set here.
        super.onDestroyView();
        if (ref != null && cardDataListener != null)
        {
            ref.removeEventListener( cardDataListener );
        }
        Shared.setKeysFragment( null );
    }

    /**
     * Fails fast when the host does not implement the facade, because the rest of the fragment
     * calls mobileKeysApiFacade without null checks.
     */
    @Override
    public void onAttach( @NonNull Context context )
    {
        super.onAttach( context );
        if (!(context instanceof OrigoKeysApiFacade))
        {
            throw new IllegalArgumentException( "Error: attaching to context that doesn't implement MobileKeysApiFacade" );
        }
        mobileKeysApiFacade = (OrigoKeysApiFacade) context;
    }

    @Override
    public void onResume()
    {
        // The steps run in this order: card-data listener, front card without animation, key
        // reload (which also starts or stops scanning), button reset, and finally the trigger
        // registration that makes onLockInRange fire.
        super.onResume();
        startMonitoringCardData();
        loadFrontOfCardFragment( false );
        loadKeys();
        toggleOpenButton( false );

        // Adding the trigger to the scan configuration is what routes lock-in-range events to this
        // fragment. onPause removes it again.
        mobileKeysApiFacade.getOrigoScanConfiguration().getRootOpeningTrigger().add(closestLockTrigger);

        Activity activity = getActivity();
        activity.setTitle( R.string.mobile_id_page );
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onPause()
    {
        // Undoes onResume: it stops card-data monitoring, resets the button, unregisters the
        // trigger and stops reader scanning.
        super.onPause();
        stopMonitoringCardData();
        toggleOpenButton( false );
        mobileKeysApiFacade.getOrigoScanConfiguration().getRootOpeningTrigger().remove(closestLockTrigger);
        stopScanning();
        super.onPause();
    }

    /**
     * Progress events are ignored, and only completion or failure updates the screen.
     */
    @Override
    public void handleMobileKeysTransactionProgress(OrigoProgressEvent origoProgressEvent)
    {
    }

    /**
     * A finished endpoint update reloads the keys, which in turn starts or stops scanning to match
     * the new list.
     */
    @Override
    public void handleMobileKeysTransactionCompleted()
    {
        loadKeys();
    }

    /**
     * Keys are reloaded even after a failure. An ENDPOINT_NOT_SETUP error is also reported to the
     * facade through endpointNotPersonalized.
     */
    @Override
    public void handleMobileKeysTransactionFailed(OrigoMobileKeysException exception)
    {
        // Offer a retry action only for retryable errors
        OnClickListener retryAction = shouldRetry(exception) ? KeysFragment.this : null;
        Shared.createOrigoAlert(mContext, exception, retryAction);
        loadKeys();
        if (exception.getErrorCode() == OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP)
        {
            mobileKeysApiFacade.endpointNotPersonalized();
        }
    }

    /**
     * Decides whether a failed transaction may be retried. Example: SERVER_UNREACHABLE returns
     * true, while ENDPOINT_NOT_SETUP falls through to the default and returns false.
     */
    public static boolean shouldRetry(OrigoMobileKeysException exception)
    {
        switch (exception.getErrorCode())
        {
            case INTERNAL_ERROR:
            case SERVER_UNREACHABLE:
            case SDK_BUSY:
                return true;

            default:
                return false;
        }
    }

    /**
     * A swipe-to-refresh starts an endpoint update. Its result arrives in the transaction
     * callbacks, because this fragment is passed in as the callback.
     */
    @Override
    public void onRefresh()
    {
        updateApiAction();
    }

    /**
     * Opens a details dialog for the tapped key. The adapter position indexes into data, and the
     * whole list is handed over with it.
     */
    @Override
    public void onClick(KeyViewHolder viewHolder, View view)
    {
        if( !InternetConnection.checkConnection( mContext ) )
        {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }

        KeyDetailsDialogFragment.getInstance(data, viewHolder.getAdapterPosition()).show(getChildFragmentManager(), "keyDetails");
    }

    /**
     * Starts an asynchronous endpoint update with this fragment as the callback. That update is
     * what eventually triggers handleMobileKeysTransactionCompleted or
     * handleMobileKeysTransactionFailed.
     */
    public void updateApiAction()
    {
        mobileKeysApiFacade.getMobileKeys().endpointUpdate( this );
    }

    /**
     * Runs only while the fragment is visible. A failed listMobileKeys call is ignored and the
     * previous data is kept, and a null result becomes an empty list. Example: two keys lead to
     * startScanning("loadKeys"), and zero keys lead to stopScanning.
     */
    public void loadKeys()
    {
        if(this.isVisible())
        {
            try
            {
                data = mobileKeysApiFacade.getMobileKeys().listMobileKeys();
            }
            catch ( OrigoMobileKeysException ignore )
            {
            }

            if( data == null )
            {
                data = Collections.emptyList();
            }

            // stop scanning if there are no mobile keys
            if ( data.isEmpty() )
            {
                stopScanning();
            }
            else
            {
                startScanning( "loadKeys" );
            }
        }
    }

    /**
     * From API 31 on, nothing starts while the app is in the background. Example trace: location
     * not yet granted, so requestLocationPermission runs; its callback calls back here; then a
     * missing Bluetooth permission leads to requestBluetoothPermission; and only when both checks
     * pass does runScanningService run.
     */
    private void startScanning( String callerTag )
    {
        // Prevent location and bluetooth services for background on Android 12 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Shared.isAppInBackground( mContext ))
        {
            Log.d(TAG, "startScanning: Not allowed to start scanning in background on Android 12 and above");
            return;
        }

        if( hasLocationPermissions() )
        {
            if( hasBluetoothPermissions() )
            {
                runScanningService( callerTag );
            }
            else
            {
                requestBluetoothPermission();
            }
        }
        else
        {
            requestLocationPermission();
        }
    }

    /**
     * Uses the SDK singleton controller directly rather than the facade, so it works even when no
     * keys are loaded.
     */
    private void stopScanning()
    {
        OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController().stopScanning();
    }

    /**
     * Scanning starts only when data holds keys. The background check is repeated here before the
     * foreground service is started.
     */
    private void runScanningService( String callerTag )
    {
        mContext = getContext();
        if( hasMobileIds( callerTag )  )
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Shared.isAppInBackground( mContext ))
            {
                Log.d(TAG, "startForegroundScanning: Not allowed to start foreground scanning in background on Android 12 and above");
                return;
            }

            OrigoReaderConnectionController origoReaderConnectionController = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController();

            try
            {
                // Foreground scanning runs as a foreground service, which needs this notification.
                // HCE is enabled before BLE scanning starts.
                Notification notification = UnlockNotification.create(mContext);

                // Enable ble and hce
                Log.d("OrigoModule", "Allow Background scanning is on");
                origoReaderConnectionController.enableHce();
                origoReaderConnectionController.startForegroundScanning( notification );

                // A scan that did not start is only logged, and there is no retry.
                if ( !origoReaderConnectionController.isScanning() )
                {
                    Log.d("OrigoModule", "Scanning NOT STARTED");
                }
            }
            catch ( Exception e )
            {
                // Includes the caller tag in Crashlytics so the entry point that failed can be
                // identified.
                FirebaseCrashlytics.getInstance().log( "KeysFragment - Error on start foreground scanning - " + callerTag );
                Log.d("OrigoModule", e.getMessage() );
                Log.d("OrigoModule", "Error on start foreground scanning" );
            }
        }
    }

    private boolean hasMobileIds( String callerTag )
    {
        // True only when data holds at least one key.
        return data != null && !data.isEmpty();
    }

    /**
     * On API 34 and above, FOREGROUND_SERVICE_LOCATION is also required alongside coarse and fine
     * location. Any exception, such as requireContext failing when the fragment is detached,
     * counts as not granted.
     */
    private boolean hasLocationPermissions()
    {
        try
        {
            boolean res = false;
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE )
            {
                if( ContextCompat.checkSelfPermission( requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission( requireContext(), Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission( requireContext(), Manifest.permission.FOREGROUND_SERVICE_LOCATION ) == PackageManager.PERMISSION_GRANTED )
                {
                    return true;
                }
            }
            else
            {
                if( ContextCompat.checkSelfPermission( requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission( requireContext(), Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED )
                {
                    return true;
                }
            }
            return res;
        }
        catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().log("Check Location Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
        }
        return false;
    }

    private void requestLocationPermission()
    {
        try
        {
            // The requested set matches what hasLocationPermissions checks for the same API level,
            // so granting everything makes that check pass.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            {
                locationPermissionLauncher.launch(new String[]{ ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, FOREGROUND_SERVICE_LOCATION });
            }
            else
            {
                locationPermissionLauncher.launch(new String[]{ ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION });
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().log("Request Location Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * On API 31 and above the three runtime Bluetooth permissions are checked. Below that, the
     * legacy BLUETOOTH and BLUETOOTH_ADMIN pair is checked instead. An exception counts as not
     * granted.
     */
    private boolean hasBluetoothPermissions()
    {
        try
        {
            boolean res = false;
            // for Android 12 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            {
                if( ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED )
                {
                    return true;
                }
            }
            else // for Android 11 and below
            {
                if( ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED  )
                {
                    return true;
                }
            }
            return res;
        }
        catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().log("Check Bluetooth Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
        }
        return false;
    }

    /**
     * The requested set mirrors hasBluetoothPermissions for the running API level. The result is
     * handled by the callback registered in onCreate.
     */
    private void requestBluetoothPermission() {
        try
        {
            // the permission launcher has to be registered in onCreate() or onAttach()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            {
                // for Android 12 and above
                bluetoothPermissionLauncher.launch(new String[]  {
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT  });
            }
            else
            {
                // for Android 11 and below
                bluetoothPermissionLauncher.launch(new String[] {
                        android.Manifest.permission.BLUETOOTH,
                        android.Manifest.permission.BLUETOOTH_ADMIN });
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().log("Request Bluetooth Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * The update is posted to the open button's view so it runs on the UI thread. The button is
     * enabled only when a lock is in range and data holds at least one key. Nothing happens while
     * no front-card fragment is registered.
     */
    @Override
    public void onLockInRange(boolean inRange)
    {
        if ( Shared.getFrontOfCardFragment() != null )
        {
            Shared.getFrontOfCardFragment().getBtnOpenClosestReader().post(() ->
            {
                toggleOpenButton(inRange && data != null && data.size() > 0);
            });
        }
    }

    private void toggleOpenButton(boolean enabled) {
        Shared.getFrontOfCardFragment();
    }

    /**
     * Kills the process when the SDK's dynamic guard reports that the app is running on a debugger
     * device. onViewCreated runs this check before any other setup.
     */
    private void detectTamperAction()
    {
        if (DynamicGuards.isAppRunningOnDebuggerDevice())
        {
            killApp();
        }
    }

    private void killApp()
    {
        // Ends this app's own process at once, without finishing activities or running further
        // lifecycle callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
