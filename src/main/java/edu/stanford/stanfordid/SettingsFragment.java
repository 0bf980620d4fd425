/*
 * Shows the signed-in user's name and photo and offers the account and mobile key settings: adding
 * or removing a mobile key, the seamless and twist-and-go opening switches, endpoint details,
 * logout and two help pages. onViewCreated loads stored preferences into Shared, routes every
 * clickable view to the single onClick dispatcher, syncs the switches and enables or disables the
 * key-dependent rows from the SDK's key list. It then attaches a Firebase listener on the user's
 * record, which onDestroyView detaches. The mobile key label doubles as state: setMenuButtonsState
 * writes the add or remove text and addRemoveMobileKey reads it back to choose a branch.
 */
package edu.stanford.stanfordid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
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

import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.models.UserRec;
import edu.stanford.stanfordid.views.SnackbarFactory;

import java.util.List;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = SettingsFragment.class.getName();
    private FirebaseAuth mAuth;
    /**
     * Taken from the inflated view in onViewCreated and used for themes, dialogs and connectivity
     * checks, so it is null until the view exists.
     */
    Context context;
    private SnackbarFactory snackbarFactory;

    private TextView lblSettingsUserName;
    private ImageView imgSettingsUserPhoto;
    private TextView lblSettingsMobileKey;
    private TextView lblSettingsSeamlessMode;
    private SwitchCompat swtSettingsSeamlessMode;
    private TextView lblSettingsTwistAndGoMode;
    private SwitchCompat swtSettingsTwistAndGoMode;
    private TextView lblSettingsEndpointDetails;
    private ImageView imgSettingsEndpointDetails;
    /**
     * The database reference and its listener are kept as a pair so onDestroyView can detach
     * exactly the listener added here; both stay null when no user is signed in.
     */
    private DatabaseReference userRef;
    private ValueEventListener userListener;

    /**
     * Returns a plain new fragment; no arguments bundle is attached.
     */
    public static SettingsFragment newInstance(String param1, String param2) {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = view.getContext();
        // Snackbars are anchored to the activateKeyFrag view found in this layout.
        View parentLayout = view.findViewById(R.id.activateKeyFrag);
        snackbarFactory = new SnackbarFactory(parentLayout);

        // The preferences handle is placed on Shared before loadSettings runs, and both happen
        // before updateOpeningModes below reads the mode getters.
        Shared.settings = context.getSharedPreferences("STANFORD_ID", Context.MODE_PRIVATE);
        Shared.loadSettings();

        lblSettingsUserName = view.findViewById(R.id.lblSettingsUserName);
        imgSettingsUserPhoto = view.findViewById(R.id.imgSettingsUserPhoto);

        TextView lblSettingsClose = view.findViewById(R.id.lblSettingsClose);
        lblSettingsClose.setOnClickListener(this);
        ImageView imgSettingsClose = view.findViewById(R.id.imgSettingsClose);
        imgSettingsClose.setOnClickListener(this);
        TextView lblSettingsLogout = view.findViewById(R.id.lblSettingsLogout);
        lblSettingsLogout.setOnClickListener(this);
        lblSettingsMobileKey = view.findViewById(R.id.lblSettingsMobileKey);
        lblSettingsMobileKey.setOnClickListener(this);
        ImageView imgSettingsMobileKey = view.findViewById(R.id.imgSettingsMobileKey);
        imgSettingsMobileKey.setOnClickListener(this);
        lblSettingsSeamlessMode = view.findViewById(R.id.lblSettingsSeamlessMode);
        swtSettingsSeamlessMode = view.findViewById(R.id.swtSettingsSeamlessMode);
        swtSettingsSeamlessMode.setOnClickListener(this);
        lblSettingsTwistAndGoMode = view.findViewById(R.id.lblSettingsTwistAndGoMode);
        swtSettingsTwistAndGoMode = view.findViewById(R.id.swtSettingsTwistAndGoMode);
        swtSettingsTwistAndGoMode.setOnClickListener(this);
        lblSettingsEndpointDetails = view.findViewById(R.id.lblSettingsEndpointDetails);
        lblSettingsEndpointDetails.setOnClickListener(this);
        imgSettingsEndpointDetails = view.findViewById(R.id.imgSettingsEndpointDetails);
        imgSettingsEndpointDetails.setOnClickListener(this);
        TextView lblSettingsLearnMore = view.findViewById(R.id.lblSettingsLearnMore);
        lblSettingsLearnMore.setOnClickListener(this);
        ImageView imgSettingsLearnMore = view.findViewById(R.id.imgSettingsLearnMore);
        imgSettingsLearnMore.setOnClickListener(this);
        TextView lblSettingsSubmitHelpRequest = view.findViewById(R.id.lblSettingsSubmitHelpRequest);
        lblSettingsSubmitHelpRequest.setOnClickListener(this);
        ImageView imgSettingsSubmitHelpRequest = view.findViewById(R.id.imgSettingsSubmitHelpRequest);
        imgSettingsSubmitHelpRequest.setOnClickListener(this);

        // Called only after all view fields above are assigned, since both methods write to them.
        updateOpeningModes();

        setMenuButtonsState();

        mAuth = FirebaseAuth.getInstance();
        // Both checks must pass before a uid is used as a path segment; otherwise the placeholder
        // branch below runs.
        if ((mAuth.getCurrentUser() != null) && (mAuth.getUid() != null)) {
            DatabaseReference dRef = FirebaseDatabase.getInstance().getReference();
            String uid = mAuth.getUid();
            // The user's record lives at sunets/<uid>, e.g. sunets/abc123 for uid abc123.
            userRef = dRef.child("sunets").child(uid);
            // addValueEventListener fires once with the current value and again on every change
            // until removed, so the name and photo track remote edits; the listener is stored so
            // onDestroyView can remove it.
            userRef.addValueEventListener(userListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    //getting the data from snapshot
                    if (dataSnapshot.getValue() != null) {
                        // UserRec is built from the raw snapshot value; only the cardData name and
                        // image fields are read here.
                        UserRec uRec = new UserRec(dataSnapshot.getValue());
                        lblSettingsUserName.setText(uRec.cardData.firstName + " " + uRec.cardData.lastName);
                        String imgStr = uRec.cardData.image;
                        // A null or empty image string leaves the current photo untouched;
                        // otherwise the Base64 text is decoded to bytes, then to a bitmap, and
                        // clipped by Shared.getClip before display.
                        if ((imgStr != null) && (imgStr.length()>0)) {
                            byte[] decodedString = Base64.decode(imgStr, Base64.DEFAULT);
                            Bitmap bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            imgSettingsUserPhoto.setImageBitmap(Shared.getClip(bmp));
                        }
                    } else {
                        // A null value means no record exists at the path; the views keep their
                        // layout defaults.
                        Log.e(TAG,"=====> No data received from db! Code KVC");
                    }                }
                @Override
                public void onCancelled(DatabaseError error) {
                    // Read failures, such as a denied permission, are only logged.
                    Log.w(TAG, "=====> Failed to read value.", error.toException());
                }
            });
        } else {
            // Without a signed-in user the default photo is rounded and the name shows the
            // not-logged-in string.
            Shared.makeImageRounded(imgSettingsUserPhoto, getResources());
            lblSettingsUserName.setText(R.string.not_logged_in);
        }
    }

    @Override
    public void onDestroyView() {
        // Guards the signed-out case where nothing was attached; clearing both fields afterwards
        // keeps a recreated view from reusing the old pair.
        if ((userRef != null) && (userListener != null)) {
            userRef.removeEventListener(userListener);
        }
        userRef = null;
        userListener = null;
        super.onDestroyView();
    }

    /**
     * Reads the stored modes back into the switches; onClick calls it after each toggle so a
     * switch shows the stored value rather than only the tap.
     */
    private void updateOpeningModes() {
        swtSettingsSeamlessMode.setChecked(Shared.getSeamlessMode());
        swtSettingsTwistAndGoMode.setChecked(Shared.getTwistAndGoMode());
    }

    /**
     * Asks the SDK for its key list and treats a thrown exception, null or an empty list the same
     * as no keys. With at least one key the mode switches and endpoint row are enabled in the
     * normal color, the label reads remove and the chevron is red. Otherwise they are disabled in
     * the disabled color, the label reads add and the chevron is gray. The mobile key row itself
     * is never disabled, so it stays clickable in both states; this also runs after a successful
     * unregister to refresh the menu.
     */
    final void setMenuButtonsState() {
        boolean keysAvailable;
        int labelTextColor;
        List<OrigoMobileKey> keys = null;
        try {
            keys = Shared.getMobileKeys().listMobileKeys();
        } catch (OrigoMobileKeysException ignored) {
            // treated as no keys available
        }
        if ((keys != null) && (keys.size()>0)) {
            keysAvailable = true;
            labelTextColor = getResources().getColor(R.color.menuTextColor, context.getTheme());
            lblSettingsMobileKey.setText(getString(R.string.remove_mobile_key));
            imgSettingsEndpointDetails.setImageResource(R.drawable.chevron_right_red);
        } else {
            keysAvailable = false;
            labelTextColor = getResources().getColor(R.color.menuTextDisabledColor, context.getTheme());
            lblSettingsMobileKey.setText(getString(R.string.add_mobile_key));
            imgSettingsEndpointDetails.setImageResource(R.drawable.chevron_right_gray);
        }
        // Disabled views receive no clicks, so onClick never sees the mode switches or the
        // endpoint row while no key is present.
        swtSettingsSeamlessMode.setEnabled(keysAvailable);
        swtSettingsTwistAndGoMode.setEnabled(keysAvailable);
        lblSettingsSeamlessMode.setEnabled(keysAvailable);
        lblSettingsTwistAndGoMode.setEnabled(keysAvailable);
        lblSettingsEndpointDetails.setEnabled(keysAvailable);
        imgSettingsEndpointDetails.setEnabled(keysAvailable);
        lblSettingsSeamlessMode.setTextColor(labelTextColor);
        lblSettingsTwistAndGoMode.setTextColor(labelTextColor);
        lblSettingsEndpointDetails.setTextColor(labelTextColor);
    }

    /**
     * Needs connectivity first; offline, it shows a snackbar and returns without a dialog. On Yes
     * it signs out and swaps in WelcomeFragment only if a user is still signed in, so Yes does
     * nothing when already signed out; No just closes the dialog.
     */
    private void logout() {
        if (!InternetConnection.checkConnection(context)) {
            String msg = "Please connect you device to internet and try again!";
            snackbarFactory.createAndShow(msg);
            return;
        }
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    if ((mAuth.getCurrentUser() != null) && (mAuth.getUid() != null)) {
                        mAuth.signOut();
                        Shared.getMainActivity().replaceFragment(WelcomeFragment.class.getName(), "welcomeFragment");
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void addRemoveMobileKey() {
        // The branch is chosen by comparing the label text with the remove string, so it depends
        // on setMenuButtonsState having set that label.
        if(lblSettingsMobileKey.getText().equals(getString(R.string.remove_mobile_key))) {
            List<OrigoMobileKey> keys = null;
            // A listing failure is logged to logcat and to Shared.addLog, then reported as no key
            // found; a null list gets the same message, but an empty list continues on to the
            // dialogs.
            try {
                keys = Shared.getMobileKeys().listMobileKeys();
            } catch (OrigoMobileKeysException e) {
                Log.e(TAG, "=====> Failed to get keys", e);
                Shared.addLog("Failed to get keys: " + e.getCauseMessage());
                String msg = "No key found!";
                snackbarFactory.createAndShow(msg);
                return;
            }
            if (keys == null) {
                String msg = "No key found!";
                snackbarFactory.createAndShow(msg);
                return;
            }
            // Connectivity is checked only after the key list, so an offline device with keys
            // reaches this message.
            if (!InternetConnection.checkConnection(context)) {
                String msg = "Please connect you device to internet and try again!";
                snackbarFactory.createAndShow(msg);
                return;
            }
            // Removal takes two confirmations; only Yes on the second dialog calls
            // unregisterEndpoint, and No on either dialog cancels.
            new AlertDialog.Builder(context)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Remove Mobile ID")
                    .setMessage("Are you sure you want to remove mobile ID access from this device?")
                    .setPositiveButton("Yes", (dialog, which) -> new AlertDialog.Builder(context)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Remove Mobile ID")
                            .setMessage("You are about to remove mobile ID access from this device.\n\n" +
                                            "You will need to request a new invite for this or another device to use the app in the future.\n\n" +
                                            "Do you still wish to remove access?")
                            .setPositiveButton("Yes", (dialogSecond, whichSecond) -> OrigoMobileKeysApi.getInstance().getMobileKeys().unregisterEndpoint(new OrigoMobileKeysProgressCallback() {
                                        // Progress events are ignored; the UI changes only on
                                        // completion or failure.
                                        @Override
                                        public void handleMobileKeysTransactionProgress(OrigoProgressEvent origoProgressEvent) {
                                        }
                                        @Override
                                        public void handleMobileKeysTransactionCompleted() {
                                            // Re-reads the key list so the label flips to add and
                                            // the key-dependent rows become disabled.
                                            setMenuButtonsState();
                                        }
                                        @Override
                                        public void handleMobileKeysTransactionFailed(OrigoMobileKeysException e) {
                                            // On failure only an OK dialog appears and the menu
                                            // state is left as it was.
                                            new AlertDialog.Builder(context)
                                                    .setMessage(R.string.unregister_failed_message)
                                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                                    .setNegativeButton(android.R.string.ok, null)
                                                    .show();
                                        }
                                    })
                            )
                            .setNegativeButton("No", null)
                            .show())
                    .setNegativeButton("No", null)
                    .show();
        } else {
            // The add branch slides in MobileKeyFragment instead of showing any dialog.
            Shared.getMainActivity().replaceFragmentSlideLeft(MobileKeyFragment.class.getName(), "mobileKeyFragment");
        }
    }

    @Override
    public void onClick(View view) {
        // Each label and its icon share a case, so tapping either does the same thing; unknown ids
        // fall to the default and are ignored.
        switch (view.getId()) {
            case R.id.lblSettingsClose:
            case R.id.imgSettingsClose:
                Shared.getMainActivity().popFragment();
                break;
            case R.id.lblSettingsLogout:
                logout();
                break;
            case R.id.lblSettingsMobileKey:
            case R.id.imgSettingsMobileKey:
                addRemoveMobileKey();
                break;
            case R.id.lblSettingsEndpointDetails:
            case R.id.imgSettingsEndpointDetails:
                // Endpoint details open as a separate activity on top of the current one.
                Intent intent = new Intent(getActivity(), EndpointDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.swtSettingsSeamlessMode:
                // Shared flips the stored value, then both switches are re-read from storage.
                Shared.toggleSeamlessMode();
                updateOpeningModes();
                break;
            case R.id.swtSettingsTwistAndGoMode:
                Shared.toggleTwistAndGoMode();
                updateOpeningModes();
                break;
            case R.id.lblSettingsLearnMore:
            case R.id.imgSettingsLearnMore:
                // Both help entries open their page through Shared.openChromeCustomTab with the
                // current context.
                Shared.openChromeCustomTab("https://id-portfolio.example/mobile-id", context);
                break;
            case R.id.lblSettingsSubmitHelpRequest:
            case R.id.imgSettingsSubmitHelpRequest:
                Shared.openChromeCustomTab("https://id-portfolio.example/requests/mobile-app", context);
                break;
            default:
                break;
        }
    }
}
