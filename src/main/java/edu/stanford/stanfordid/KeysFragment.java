/*
 * Shows the signed-in user's ID card and drives reader unlocking with mobile keys. On view
 * creation it wires click handlers, starts an endpoint update through the host's
 * OrigoKeysApiFacade (which onAttach requires the host to implement), and subscribes to the user's
 * database record to fill the card and colour it by health status. The endpoint update callbacks
 * and onResume reload the key list into data, which starts or stops BLE scanning and HCE. Scanning
 * needs location permission, so it may wait until the permission result arrives.
 * ClosestLockTrigger is added to the scan configuration in onResume and removed in onPause, and
 * its in-range callback enables the open button only while keys exist.
 */
package edu.stanford.stanfordid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseAuth;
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

import edu.stanford.stanfordid.bluetooth.ClosestLockTrigger;
import edu.stanford.stanfordid.keys.AdapterOnClickListener;
import edu.stanford.stanfordid.keys.KeyDetailsDialogFragment;
import edu.stanford.stanfordid.keys.KeyViewHolder;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.library.UnlockNotification;
import edu.stanford.stanfordid.models.UserRec;
import edu.stanford.stanfordid.views.SnackbarFactory;

import java.util.Collections;
import java.util.List;

/**
 * Acts as its own click listener for buttons and key rows, endpoint update callback, refresh
 * listener and lock-in-range listener, so the SDK, the trigger and the views all call back into
 * this one instance.
 */
public class KeysFragment extends Fragment implements View.OnClickListener, OrigoMobileKeysCallback,
        OrigoMobileKeysProgressCallback, SwipeRefreshLayout.OnRefreshListener, AdapterOnClickListener<KeyViewHolder>,
        ClosestLockTrigger.LockInRangeListener {
    private static final String TAG = KeysFragment.class.getName();
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, where
     * it makes startScanning run again.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 10;

    /**
     * Set from the host activity in onAttach; it supplies the MobileKeys instance and the scan
     * configuration used throughout.
     */
    private OrigoKeysApiFacade mobileKeysApiFacade;
    /**
     * Created in onViewCreated over containerView; it shows the offline notice and endpoint
     * failure messages, with a retry action for retryable errors.
     */
    private SnackbarFactory snackbarFactory;
    private View containerView;
    /**
     * Last key list read by loadKeys; null until the first load, and replaced with an empty list
     * whenever a load leaves it null. onLockInRange reads it, and it is handed to the key details
     * dialog.
     */
    private List<OrigoMobileKey> data = null;

    /**
     * Created with this fragment as its listener, so its in-range reports arrive in onLockInRange;
     * it is registered with the scan configuration only between onResume and onPause.
     */
    private ClosestLockTrigger closestLockTrigger = new ClosestLockTrigger(this);
    private ImageView btnOpenClosestReader;
    private ConstraintLayout vwOtherCard;

    private TextView lblUserName, lblBadgeType, lblUniversityId, lblPassStatus, lblMessages;
    private ImageView imgUserPhoto;
    private Context context;
    /**
     * The reference and listener are kept so onDestroyView can detach exactly this listener; both
     * stay null when no user is signed in.
     */
    private DatabaseReference userNode;
    private ValueEventListener userNodeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_keys, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 1. Get the view's context
        context = view.getContext();

        // 2. Snackbar host and registration with Shared
        containerView = view.findViewById(R.id.activateKeyFrag);
        snackbarFactory = new SnackbarFactory(containerView);
        // onDestroyView clears this registration again, so Shared only points at a fragment while
        // its views exist.
        Shared.setKeysFragment(this);


        // 3. Check for Internet Connection,
        if(!InternetConnection.checkConnection(context))
        {
            // Only a notice: setup continues, so the endpoint update and the database listener
            // below still run without a connection.
            snackbarFactory.createAndShow("Please connect you device to internet!");
        }

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // 4. Click listeners to corresponding UI elements
        btnOpenClosestReader = view.findViewById(R.id.btnOpenClosestReader);
        btnOpenClosestReader.setOnClickListener(this);

        vwOtherCard = view.findViewById(R.id.vwOtherCard);
        vwOtherCard.setOnClickListener(this);

        final ImageView btnSideMenu = view.findViewById(R.id.btnSideMenu);
        btnSideMenu.setOnClickListener(this);

        final ImageView btnSMSKeys = view.findViewById(R.id.btnBarcode);
        btnSMSKeys.setOnClickListener(this);

        //5. Assign values to the card UI elements
        imgUserPhoto = view.findViewById(R.id.imgUserPhoto);
        lblUserName = view.findViewById(R.id.lblUserName);
        lblBadgeType = view.findViewById(R.id.lblBadgeType);
        lblUniversityId = view.findViewById(R.id.lblUniversityId);
        lblMessages = view.findViewById(R.id.lblMessages);
        lblPassStatus = view.findViewById(R.id.lblPassStatus);
        // Cleared here; the database listener fills it only when the user's record has no value.
        lblMessages.setText("");


        setHasOptionsMenu(true);
        // Starts an asynchronous endpoint update whose callbacks reload keys, then sets the open
        // button's visibility from the keys listed right now.
        updateApiAction();
        updateKeyStatusOnCard();


        //6.1. Check if the user is logged in and update the UI accordingly
        if(mAuth.getCurrentUser() != null && mAuth.getUid() != null) {
            FirebaseDatabase database = FirebaseDatabase.getInstance();

            String _uid = mAuth.getUid();
            DatabaseReference databaseReference = database.getReference();
            // The user's record lives under sunets/<uid>.
            userNode = databaseReference.child("sunets").child(_uid);

            // The listener is assigned to the field inline, so onDestroyView can remove this same
            // instance.
            userNode.addValueEventListener(userNodeListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // This method is called once with the initial value and again whenever data at this location is updated.

                    //To Prevent Code from being Crashed!
                    if(dataSnapshot.getValue() != null) {
                        UserRec uRec = new UserRec(dataSnapshot.getValue());

                        //6.2.1. User is not registered with a SUNET and thus redirected to HealthPass Registration page
                        if(uRec.cardData.suNetId.isEmpty()) {
                            openHealthPassPage();
                        }
                        else {
                            lblUserName.setText(uRec.cardData.firstName + " " + uRec.cardData.lastName);
                            lblBadgeType.setText(uRec.cardData.badgeType);//Stanford Affiliation
                            lblUniversityId.setText(uRec.cardData.univId);//University ID

                            //Assign the Image Icon
                            byte[] decodedString = Base64.decode(uRec.cardData.image, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            imgUserPhoto.setImageBitmap(Shared.getClip(decodedByte));
                            imgUserPhoto.setVisibility(View.VISIBLE);

                            //Card Color
                            if (uRec.healthCheck.clearedStatus.toLowerCase().equals("green") || uRec.healthCheck.clearedStatus.toLowerCase().equals("cleared")) {
                                vwOtherCard.setBackground(ContextCompat.getDrawable(context, R.drawable.healthpass_green_bg_rounded_corners));
                                lblPassStatus.setText("Cleared");
                            }
                            else {
                                vwOtherCard.setBackground(ContextCompat.getDrawable(context, R.drawable.healthpass_red_bg_rounded_corners));
                                lblPassStatus.setText("Not Cleared");
                            }
                        }
                    }
                    else
                        lblMessages.setText(R.string.no_data_available);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // Failed to read value
                    Log.w(TAG, "=====> Failed to read value.", error.toException());
                }
            });

        } else {
            // User is not logged in, redirect to welcome fragment
            Shared.getMainActivity().replaceFragment(WelcomeFragment.class.getName(), "welcomeFragment");
        }
    }

    @Override
    public void onClick(View v) {
    // Dispatches on the view id. The snackbar_action case handles the retry action of the snackbar
    // shown with this fragment as its listener in handleMobileKeysTransactionFailed.
    switch (v.getId()) {
            case R.id.btnOpenClosestReader:
                // The animation runs only when the trigger reports an opening. showImageLocked
                // then sets the door_open_btn drawable back after a one-second delay.
                if(closestLockTrigger.openClosestReader()) {
                    showImageUnlocked();
                    showImageLocked();
                }

                break;
            case R.id.vwOtherCard:
                openHealthPassPage();
                break;
            case R.id.btnSideMenu:
                Shared.getMainActivity().replaceFragmentSlideLeft(SettingsFragment.class.getName(), "settingsFragment");
                break;
            case R.id.btnBarcode:
                Shared.getMainActivity().addFragment(BarcodeFragment.class.getName(), "barcodeFragment");
                break;
            case R.id.snackbar_action:
                updateApiAction();
                break;
        }
    }

    /**
     * Replaces the content of this fragment's parent container with a new HealthPassFragment and
     * pushes the change on the back stack, so Back returns here. requireActivity and requireView
     * throw if the fragment is detached or has no view.
     */
    private void openHealthPassPage()
    {
        Fragment someFragment = new HealthPassFragment();
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(((ViewGroup)(requireView().getParent())).getId(), someFragment, "healthPassPage");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Lists keys straight from Shared's MobileKeys, not through the facade, and leaves the data
     * field untouched. An exception leaves the local list null, which hides the open button just
     * as an empty list does.
     */
    public void updateKeyStatusOnCard() {
        List<OrigoMobileKey> data = null;
        try {
            data = Shared.getMobileKeys().listMobileKeys();
        } catch (OrigoMobileKeysException e) {

        }

        if(data != null && data.size() > 0)
            btnOpenClosestReader.setVisibility(View.VISIBLE);
        else
            btnOpenClosestReader.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops database updates from writing into views that no longer exist.
        if (userNode != null && userNodeListener != null) {
            userNode.removeEventListener(userNodeListener);
            userNodeListener = null;
        }
        Shared.setKeysFragment(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement OrigoKeysApiFacade; attaching anywhere else fails at once
        // instead of later on a null facade.
        if (!(context instanceof OrigoKeysApiFacade)) {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        }

        this.mobileKeysApiFacade = (OrigoKeysApiFacade) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "=====> onResume()");

        // loadKeys does nothing unless isVisible() is already true at this point.
        loadKeys();

        // The open button starts disabled; only onLockInRange enables it again, once a lock is in
        // range and keys exist.
        toggleOpenButton(false);
        // Adding the trigger here and removing it in onPause ties lock detection to the fragment
        // being in the foreground.
        mobileKeysApiFacade.getOrigoScanConfiguration().getRootOpeningTrigger().add(closestLockTrigger);

        Activity activity = getActivity();
        activity.setTitle(R.string.keys_title);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "=====> onPause()");

        //StopOnPause and BLE closed
        toggleOpenButton(false);
        // Scanning stops on every pause whether or not keys exist; onResume restarts it through
        // loadKeys.
        mobileKeysApiFacade.getOrigoScanConfiguration().getRootOpeningTrigger().remove(closestLockTrigger);
        stopScanning();

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        // Any result with this code retries startScanning, which checks permission again and asks
        // once more if it is still missing.
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                startScanning();
                break;
        }
    }

    /**
     * Unlocked feedback is only Shared's button animation on the open button.
     */
    public void showImageUnlocked() {
        Shared.runOpenBtnAnimation(btnOpenClosestReader);
    }

    public void showImageLocked() {
        showImageLocked(true);
    }

    /**
     * Sets the door_open_btn drawable on the open button, either at once or after a one-shot
     * CountDownTimer (1000 ms total, 1000 ms tick) whose onTick does nothing.
     */
    public void showImageLocked(boolean shouldDelay) {
        Drawable imgOpen = getResources().getDrawable(R.drawable.door_open_btn, null);

        if (shouldDelay) {
            new CountDownTimer(1000, 1000) {
                @Override
                public void onFinish() {
                    btnOpenClosestReader.setImageDrawable(imgOpen);
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }
            }.start();
        } else
            btnOpenClosestReader.setImageDrawable(imgOpen);

    }

    @Override
    public void handleMobileKeysTransactionCompleted() {
        loadKeys();
    }

    @Override
    public void handleMobileKeysTransactionProgress(OrigoProgressEvent progressEvent) {
    }

    @Override
    public void handleMobileKeysTransactionFailed(OrigoMobileKeysException e) {
        Log.d(TAG, "=====> Failed updating endpoint: " + e.getErrorCode(), e);
        Shared.addLog("Failed updating endpoint: " + e.getErrorCode()+"\n==> "+e.getCauseMessage());

        // Retryable errors get a snackbar with this fragment as the action listener, which leads
        // to onClick's snackbar_action case; all other errors get no action.
        snackbarFactory.createAndShow(e, shouldRetry(e) ? this : null);

        loadKeys();

        // An endpoint that was never set up is reported to the host through
        // endpointNotPersonalized.
        if (e.getErrorCode()==OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP) {
            mobileKeysApiFacade.endpointNotPersonalized();
        }
    }

    /**
     * Internal errors, an unreachable server and a busy SDK count as transient; every other error
     * code returns false.
     */
    public static boolean shouldRetry(OrigoMobileKeysException e) {
        switch (e.getErrorCode()) {
            case INTERNAL_ERROR:
            case SERVER_UNREACHABLE:
            case SDK_BUSY:
                return true;
        }

        return false;
    }

    /**
     * Swipe-to-refresh starts the same endpoint update as the initial load.
     */
    @Override
    public void onRefresh() {
        updateApiAction();
    }

    @Override
    public void onClick(KeyViewHolder holder, View v) {
        // Opens key details for the tapped row; the adapter position is used as an index into
        // data, so the rows shown must match data.
        KeyDetailsDialogFragment.getInstance(data, holder.getAdapterPosition()).show(getChildFragmentManager(), "keyDetails");
    }

    private void updateApiAction() {
        // Asynchronous: the results come back through the handleMobileKeysTransaction callbacks on
        // this fragment.
        mobileKeysApiFacade.getMobileKeys().endpointUpdate(this);
    }

    private void loadKeys() {
        // Skipped while the fragment is not visible, so callbacks that arrive off screen leave
        // data and scanning as they were.
        if (isVisible()) {
            try {
                // If listing throws, data keeps its previous value.
                data = mobileKeysApiFacade.getMobileKeys().listMobileKeys();
            } catch (OrigoMobileKeysException e) {
                Log.e(TAG, "=====> Failed to list keys", e);
            }

            // Replacing null with an empty list means onLockInRange and the details dialog get a
            // non-null list after the first load.
            if (data == null)
                data = Collections.emptyList();

            // With no keys there is nothing to open, so scanning stops; a single key is enough to
            // start BLE scanning and HCE.
            if (data.isEmpty()) {
                stopScanning();
            } else {
                startScanning();
            }
        }
    }

    private void startScanning() {
        if (hasLocationPermissions()) {
            Log.d(TAG, "=====> Starting BLE service and enabling HCE");
            Shared.addLog("Starting BLE service and enabling HCE");
            // HCE is enabled before foreground scanning starts. The scan runs with a notification
            // built by UnlockNotification, and requireContext throws if the fragment is detached.
            OrigoReaderConnectionController origiReaderConnectionController = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController();
            origiReaderConnectionController.enableHce();
            origiReaderConnectionController.startForegroundScanning(UnlockNotification.create(requireContext()));
        } else {
            // Without permission the scan waits: onRequestPermissionsResult calls startScanning
            // again.
            requestLocationPermission();
        }
    }

    private void stopScanning() {
        OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController().stopScanning();
    }

    private boolean hasLocationPermissions() {
        // Either coarse or fine location is enough.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        if (!hasLocationPermissions()) {
            // Both permissions are requested together, with REQUEST_LOCATION_PERMISSION as the
            // request code.
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    REQUEST_LOCATION_PERMISSION);
        }

    }

    @Override
    public void onLockInRange(boolean lockInRange) {
        // Posting to the button runs the toggle on the UI thread, where view state may be changed.
        btnOpenClosestReader.post(() -> {
            // If we scan and have keys, make the image clickable
            toggleOpenButton((lockInRange) && (data != null && data.size() > 0));
        });
    }

    private void toggleOpenButton(boolean enabled) {
        btnOpenClosestReader.setEnabled(enabled);

        // invalidate asks for a redraw, so the button is drawn in its new enabled state.
        btnOpenClosestReader.invalidate();
    }
}
