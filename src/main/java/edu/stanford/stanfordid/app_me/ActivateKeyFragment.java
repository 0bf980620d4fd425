/*
 * Lets the user enter an invitation code and register this device as a mobile-key endpoint through
 * the host activity's OrigoKeysApiFacade. A tap on the activate button starts a permission chain.
 * Location is checked first, then Bluetooth, and each is requested through a launcher registered
 * in onCreate. Each launcher's result callback either re-enters startActivatingMK or shows a
 * dialog that leads to app settings. Once both are held, the code is submitted and the button
 * disabled, and the SDK answers through the OrigoMobileKeysCallback methods, which either finish
 * setup or log the failure, show an alert and re-enable the button after a delay. The fragment
 * publishes itself in Shared from onViewCreated until onDestroy.
 */
package edu.stanford.stanfordid.app_me;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.functions.FirebaseFunctions;
import com.selbevia.origo.OrigoKeysApiFacade;
import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class ActivateKeyFragment extends Fragment implements OrigoMobileKeysCallback, View.OnClickListener {
    private static final String TAG = Shared.createTag(ActivateKeyFragment.class.getName());
    /**
     * Bundle key under which onViewCreated looks for a previously entered invitation code.
     */
    private static final String INVITATION_CODE_KEY = "invitationCodeBundleKey";
    /**
     * Host activity, cast in onAttach; it supplies the mobile-keys SDK and the endpoint-completion
     * hooks used by onStart and the success callback.
     */
    private OrigoKeysApiFacade mobileKeysApiFacade;
    private InviteCodeEditText txtRegistrationCode;
    private TextView lblRegMessages;
    private Button btnActivate;
    private SnackbarFactory snackbarFactory;
    /**
     * Milliseconds that the failure callback waits before unlockUiRunnable re-enables the setup
     * button.
     */
    private static final int UNLOCK_UI_DELAY = 1000;
    /**
     * Bound to the main looper so the delayed runnable touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Taken from the view in onViewCreated; used by the connection check and the location dialogs.
     */
    private Context mContext;
    /**
     * Re-enables the button only if the fragment is still visible when the delay ends, so a hidden
     * fragment's button is left alone.
     */
    private final Runnable unlockUiRunnable = () -> {
        if (isVisible()) {
            enableSetupButton();
        }
    };
    /**
     * Both launchers are registered in onCreate, because the Activity Result API requires
     * registration before the fragment is started; the request methods launch them later.
     */
    private ActivityResultLauncher<String[]> locationPermissionLauncher;
    private ActivityResultLauncher<String[]> bluetoothPermissionLauncher;

    /**
     * This constructor is required for fragments managed by the fragment manager.
     */
    public ActivateKeyFragment() {
        // Required empty public constructor
    }

    /**
     * Fails fast with IllegalArgumentException for any host that does not implement
     * OrigoKeysApiFacade, so every later use of the facade has a non-null host.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OrigoKeysApiFacade) {
            mobileKeysApiFacade = (OrigoKeysApiFacade) context;
        } else {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Location Permission
        try {
            // getOrDefault yields false for a permission missing from the result map. Fine
            // location continues the chain. Coarse-only shows a message that precise location is
            // needed, and none shows a warning. In both dialogs OK opens the app's settings page
            // and Cancel just closes.
            locationPermissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        Boolean fineLocationGranted = result.getOrDefault(
                                Manifest.permission.ACCESS_FINE_LOCATION, false);
                        Boolean coarseLocationGranted = result.getOrDefault(
                                Manifest.permission.ACCESS_COARSE_LOCATION, false);
                        // Fine location alone continues here; startActivatingMK then re-checks
                        // through hasLocationPermissions, which on API 34+ also needs
                        // FOREGROUND_SERVICE_LOCATION.
                        if (fineLocationGranted != null && fineLocationGranted) {
                            startActivatingMK();
                        } else if (coarseLocationGranted != null && coarseLocationGranted) {
                            Log.d(TAG, "Only approximate location access granted.");
                            new AlertDialog.Builder(mContext).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.alert_title_message).setMessage(R.string.prominent_disclosure_for_precise_location_services).setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                                //Go to Settings
                                Shared.openAppInfoInSettings();
                            }).setNegativeButton(android.R.string.cancel, null).show();
                        } else {
                            Log.d(TAG, "No location access granted.");
                            new AlertDialog.Builder(mContext).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.alert_title_warning).setMessage(R.string.permission_warning_for_mobile_key).setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                                //Go to Settings
                                Shared.openAppInfoInSettings();
                            }).setNegativeButton(android.R.string.cancel, null).show();
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "Error in locationPermissionLauncher: " + e.getMessage());
        }

        //Bluetooth Permission
        try {
            // On API 31+ (S) scan, advertise and connect must all be granted; below that, the
            // legacy BLUETOOTH and BLUETOOTH_ADMIN pair. A full grant re-enters startActivatingMK,
            // anything less shows a dialog that offers app settings.
            bluetoothPermissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        // Start as false so permissions not requested on this API level count as
                        // not granted.
                        Boolean bluetoothGranted = false;
                        Boolean bluetoothAdminGranted = false;
                        Boolean bluetoothScanGranted = false;
                        Boolean bluetoothAdvertiseGranted = false;
                        Boolean bluetoothConnectGranted = false;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            bluetoothScanGranted = result.getOrDefault(Manifest.permission.BLUETOOTH_SCAN, false);
                            bluetoothAdvertiseGranted = result.getOrDefault(Manifest.permission.BLUETOOTH_ADVERTISE, false);
                            bluetoothConnectGranted = result.getOrDefault(Manifest.permission.BLUETOOTH_CONNECT, false);

                            if (bluetoothScanGranted != null && bluetoothScanGranted && bluetoothAdvertiseGranted != null && bluetoothAdvertiseGranted && bluetoothConnectGranted != null && bluetoothConnectGranted) {
                                Log.d(TAG, "Bluetooth access granted.");
                                //Everything good, continue to using the app
                                startActivatingMK();
                            } else {
                                Log.d(TAG, "No bluetooth access granted.");
                                new AlertDialog.Builder(requireContext()).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.alert_title_message).setMessage(R.string.prominent_message_for_bluetooth).setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                                    //Go to Settings
                                    Shared.openAppInfoInSettings();
                                }).setNegativeButton(android.R.string.cancel, null).show();
                            }
                        } else {
                            bluetoothGranted = result.getOrDefault(Manifest.permission.BLUETOOTH, false);
                            bluetoothAdminGranted = result.getOrDefault(Manifest.permission.BLUETOOTH_ADMIN, false);

                            if (bluetoothGranted != null && bluetoothGranted && bluetoothAdminGranted != null && bluetoothAdminGranted) {
                                Log.d(TAG, "Bluetooth access granted.");
                                //Everything good, continue to using the app
                                startActivatingMK();
                            } else {
                                Log.d(TAG, "No bluetooth access granted.");
                                new AlertDialog.Builder(requireContext()).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.alert_title_message).setMessage(R.string.prominent_message_for_bluetooth).setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                                    //Go to Settings
                                    Shared.openAppInfoInSettings();
                                }).setNegativeButton(android.R.string.cancel, null).show();
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "Error in bluetoothPermissionLauncher: " + e.getMessage());
        }
    }

    /**
     * Single gate before submission: location is checked before Bluetooth, and each missing
     * permission launches its own request whose grant callback calls back here. Example: a first
     * tap with nothing granted requests location; a granted fine location returns here, Bluetooth
     * is missing so it is requested; after that grant the third pass reaches
     * proceedWithActivation.
     */
    private void startActivatingMK() {
        if (hasLocationPermissions()) {
            //Check Bluetooth Permission
            if (hasBluetoothPermissions()) {
                proceedWithActivation();
            } else {
                requestBluetoothPermission();
            }
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.me_fragment_activate_key, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the Shared reference set in onViewCreated so it does not outlive this fragment.
        Shared.setActivateKeyFragment(null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        // Intentionally empty: no state is saved
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        // Publishes this instance through Shared; onDestroy clears it again.
        Shared.setActivateKeyFragment(this);
        View parentView = view.findViewById(R.id.activateKeyFrag);
        snackbarFactory = new SnackbarFactory(parentView);
        //Click close Activate Key
        TextView lblClose = view.findViewById(R.id.lblActKyClose);
        lblClose.setOnClickListener(this);
        ImageView imgActKyClose = view.findViewById(R.id.imgActKyClose);
        imgActKyClose.setOnClickListener(this);

        //Invite Code
        txtRegistrationCode = view.findViewById(R.id.txtRegistrationCode);
        // Only runs when a bundle is passed in; an absent key yields null, which leaves the field
        // empty.
        if (savedInstanceState != null) {
            String invitationCode = savedInstanceState.getString(INVITATION_CODE_KEY);
            txtRegistrationCode.setText(invitationCode);
        }
        btnActivate = view.findViewById(R.id.btnActivate);
        btnActivate.setOnClickListener(this);

        TextView lblSeeDetailedIns = view.findViewById(R.id.lblSeeDetailedIns);
        lblSeeDetailedIns.setOnClickListener(this);

        lblRegMessages = view.findViewById(R.id.lblRegMessages);
        lblRegMessages.setText("");

        // Prefills a link-supplied code only when it has 19 characters with dashes at indexes 4, 9
        // and 14, e.g. "ABCD-EFGH-IJKL-MNOP"; any other value leaves the field unchanged.
        if (Shared.urlActiCode != null) {
            if (Shared.urlActiCode.length() == 19) {
                if (Shared.urlActiCode.charAt(4) == '-' && Shared.urlActiCode.charAt(9) == '-'
                        && Shared.urlActiCode.charAt(14) == '-') {
                    txtRegistrationCode.setText(Shared.urlActiCode);
                }
            }
        }
        // Clears the universal-link flag after the prefill check. The next statement sets
        // endpointSetupState to -1 (not started), and submitInvitationCode later sets it to 0.
        Shared.isUniversalLink = false;

        //reset endpoint setup state
        Shared.endpointSetupState = -1;
    }

    @Override
    public void onStart() {
        // Runs on every start, so a button left disabled by an earlier submission is usable again.
        super.onStart();
        getActivity().setTitle(R.string.endpoint_setup_title);
        hideKeyboard();

        enableSetupButton();

        // When the facade reports setup already complete, the completion hook runs at once without
        // a new submission.
        if (mobileKeysApiFacade.isEndpointSetUpComplete()) {
            mobileKeysApiFacade.onEndpointSetUpComplete();
        }
    }

    @Override
    public void handleMobileKeysTransactionCompleted() {
        // Acts only while visible: shows the success alert, then notifies the facade. When hidden
        // nothing happens here and the button stays disabled until the next onStart.
        if (isVisible()) {
            new AlertDialog.Builder(getContext()).setIcon(android.R.drawable.ic_dialog_alert).setTitle(getString(R.string.alert_title_success)).setMessage(getString(R.string.invitation_code_success_msg)).setPositiveButton("OK", null).show();
            mobileKeysApiFacade.onEndpointSetUpComplete();
        }

    }

    @Override
    public void handleMobileKeysTransactionFailed(@NonNull OrigoMobileKeysException exception) {
        if (isVisible()) {
            // The button comes back only after UNLOCK_UI_DELAY ms, and only if still visible then.
            handler.postDelayed(unlockUiRunnable, UNLOCK_UI_DELAY);
            Log.e(TAG, "Endpoint setup failed: " + exception.getErrorCode(), exception);

            Shared.addLog("Endpoint setup failed: " + exception.getErrorCode() + "\n==> " + exception.getCauseMessage());

            // The alert gets this fragment as its listener only for retryable errors, and null for
            // the rest.
            Shared.createOrigoAlert(getContext(), exception, shouldRetry(exception) ? this : null);

        }
    }

    public static boolean shouldRetry(@NonNull OrigoMobileKeysException exception) {
        // Only INTERNAL_ERROR, SERVER_UNREACHABLE and SDK_BUSY count as retryable; every other
        // error code yields false.
        return switch (exception.getErrorCode()) {
            case INTERNAL_ERROR, SERVER_UNREACHABLE, SDK_BUSY ->
                //these are recoverable errors
                    true;
            default ->
                //non-recoverable errors
                    false;
        };
    }

    @Override
    public void onClick(View v) {
        // Every click but close needs a connection; without one only the snackbar is shown.
        if (!InternetConnection.checkConnection(mContext) && v.getId() != R.id.lblActKyClose && v.getId() != R.id.imgActKyClose) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        final int clickedViewId = v.getId();
        if (clickedViewId == R.id.btnActivate) {
            if (!InternetConnection.checkConnection(requireActivity().getApplicationContext())) {
                snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            } else {
                //Check Location Permission
                if (hasLocationPermissions()) {
                    // Location is granted here; startActivatingMK goes on to check Bluetooth
                    // before submitting.
                    startActivatingMK();
                } else {
                    requestLocationPermission();
                }
            }
        } else if (clickedViewId == R.id.snackbar_action) {
            // This branch submits directly, without the location and Bluetooth checks that the
            // activate button goes through.
            hideKeyboard();
            submitInvitationCode();
        } else if (clickedViewId == R.id.lblSeeDetailedIns) {
            Shared.openChromeCustomTab("https://help.example/mobile/mobile_id", getContext());
        } else if (clickedViewId == R.id.lblActKyClose || clickedViewId == R.id.imgActKyClose) {
            // Close works even offline because the connection check above exempts both close
            // views.
            Shared.getMainActivity().popFragment();
        }
    }

    private boolean hasLocationPermissions() {
        // On API 34+ (UPSIDE_DOWN_CAKE) coarse, fine and FOREGROUND_SERVICE_LOCATION must all be
        // granted; older versions need coarse and fine. Any exception, such as requireContext on a
        // detached fragment, is logged to Crashlytics and reported as not granted.
        try {
            //Location permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), "android.permission.FOREGROUND_SERVICE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
                return false;
            }

            //Check Location
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Check Location Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
            return false;
        }
    }

    private void requestLocationPermission() {
        // Asks for the same set that hasLocationPermissions checks on this API level; the answer
        // arrives in the launcher callback registered in onCreate.
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                locationPermissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION});
            } else {
                locationPermissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Request Location Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
        }
    }

    private boolean hasBluetoothPermissions() {
        // Starts false, so both a missing grant and an exception report no Bluetooth access.
        boolean hasBluetooth = false;
        try {
            //Bluetooth permissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    hasBluetooth = true;
                }

            } else {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {
                    hasBluetooth = true;
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Check Bluetooth Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
        }

        return hasBluetooth;
    }

    private void requestBluetoothPermission() {
        try {
            // Mirrors hasBluetoothPermissions: the three runtime permissions on API 31+, the
            // legacy pair below; the result goes to the Bluetooth launcher callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                bluetoothPermissionLauncher.launch(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT});
            } else {
                bluetoothPermissionLauncher.launch(new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN});
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Request Bluetooth Permissions Error! -> " + Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * Public entry that performs no permission checks itself; it shows the message label, hides
     * the keyboard and submits.
     */
    public void proceedWithActivation() {
        lblRegMessages.setVisibility(View.VISIBLE);
        hideKeyboard();
        submitInvitationCode();
    }

    private void disableSetupButton() {
        Log.d(TAG, "disableSetupButton()");
        // Toggles both clickable and enabled; enableSetupButton reverses both.
        btnActivate.setClickable(false);
        btnActivate.setEnabled(false);
    }

    private void enableSetupButton() {
        Log.d(TAG, "enableSetupButton()");
        btnActivate.setEnabled(true);
        btnActivate.setClickable(true);
    }

    private void submitInvitationCode() {
        // The field text is sent as typed; no format check happens here.
        final String invitationCode = Objects.requireNonNull(txtRegistrationCode.getText()).toString();

        Log.d(TAG, "Endpoint setup started");
        Shared.addLog("Endpoint setup started");
        // Set to 0 before the SDK call, marking setup as started.
        Shared.endpointSetupState = 0;

        mobileKeysApiFacade.getMobileKeys().endpointSetup(this, invitationCode);
        // Disabled after the request is made, and re-enabled only by the delayed failure path or
        // the next onStart.
        disableSetupButton();
    }

    private void hideKeyboard() {
        Log.d(TAG, "hideKeyboard()");
        // Needs a focused view for its window token; with no focused view nothing is hidden.
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void sendHIDDataToBackend(String invCode) {
        Map<String, String> postData = new HashMap<>();

        FirebaseAuth fAuth = FirebaseAuth.getInstance();
        // Makes the call only when both the current user and the uid are present; otherwise the
        // method returns without any request.
        if (fAuth.getCurrentUser() != null && fAuth.getUid() != null) {
            Log.d(TAG, "Sending HID data to backend");
            String suUid = fAuth.getUid();
            String email = Objects.requireNonNull(fAuth.getCurrentUser()).getEmail();

            // Create the arguments to the callable function.
            FirebaseFunctions mFunctions = FirebaseFunctions.getInstance("us-central1");
            postData.put("endpoint", "getInvitationCodeStatus");
            postData.put("invitationCode", invCode);
            postData.put("email", email);
            // The payload carries the endpoint name, the invitation code, the email and the uid
            // under the key "sunetid".
            postData.put("sunetid", suUid);

            // The reply is only logged: a parsed status of 200 is success, and any other status
            // logs the reply's "message" field.
            mFunctions.getHttpsCallable("hidData-qryCommand").call(postData).continueWith(task -> {
                // getResult() throws if the call failed.
                @SuppressWarnings("unchecked")
                Map<String, Object> retData = null;
                int status = 0;
                try {
                    retData = (Map<String, Object>) Objects.requireNonNull(task.getResult()).getData();
                } catch (Exception e) {
                    Log.e(TAG, "sendHIDDataToBackend - retData Error: " + e.getMessage());
                    return null;
                }
                try {
                    if (retData != null) {
                        // Status is parsed from its string form, so both a numeric 200 and the
                        // text "200" are read as 200; a missing or non-numeric status is logged
                        // and the callback stops.
                        status = Integer.parseInt(Objects.requireNonNull(retData.get("status")).toString());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "sendHIDDataToBackend - status Error: " + e.getMessage());
                    return null;
                }
                if (status == 200) {
                    Log.d(TAG, "sendHIDDataToBackend - status: " + status);
                } else {
                    String message = Objects.requireNonNull(retData.get("message")).toString();
                    Log.e(TAG, "sendHIDDataToBackend - error message: " + message);
                }
                return null;
            });
        }
    }
}
