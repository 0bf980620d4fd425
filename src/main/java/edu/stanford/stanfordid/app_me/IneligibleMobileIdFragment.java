/*
 * Shows the page for a signed-in user who cannot yet get a mobile ID. It has the user's display
 * name, a settings button, six buttons that open the phone dialer at fixed numbers, and one button
 * that opens a help page in a custom tab. While the fragment is resumed, it watches the user's
 * cardData node under sunets/<uid> in the Firebase Realtime Database. onResume calls
 * startMonitoringCardData and onPause calls stopMonitoringCardData, so the listener lives only
 * while the page is in front. When a change arrives and the shared eligibility flags say the user
 * is now eligible, it swaps this page, or a SettingsFragment on top of it, for KeysFragment.
 */
package edu.stanford.stanfordid.app_me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selbevia.origo.OrigoKeysApiFacade;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_base.models.UserRec;
import edu.stanford.stanfordid.app_settings.SettingsFragment;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.Objects;

public class IneligibleMobileIdFragment extends Fragment implements View.OnClickListener
{
    private static final String TAG = Shared.createTag(IneligibleMobileIdFragment.class.getName());

    private FirebaseAuth mAuth;

    // Part of the Firebase Realtime Database
    private String userSunetId = null;
    /**
     * Database root reference, set by startMonitoringCardData and kept so the listener can later
     * be removed from the same reference.
     */
    private DatabaseReference ref = null;
    /**
     * Holds only the most recently registered listener, so stopMonitoringCardData can remove just
     * that one; it is set back to null once removed.
     */
    private ValueEventListener cardDataListener = null;

    private SnackbarFactory snackbarFactory;

    /**
     * Set in onAttach and replaced with the view's context in onViewCreated; used for the
     * connection check and for opening the help page.
     */
    private Context mContext;

    /**
     * Dial targets at indexes 0 to 5, matched in onClick to btnContact1 through btnContact6;
     * btnContact7 has no entry here and opens a web page instead.
     */
    private final String[] contactNumbers = {
        "+1(555)010-0001",
        "+1(555)010-0002",
        "+1(555)010-0003",
        "+1(555)010-0004",
        "+1(555)010-0005",
        "+1(555)010-0006",
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.me_fragment_ineligible_mobile_id, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mContext = view.getContext();

        View fragView = view.findViewById(R.id.ineligibleMobileIdFrag);
        snackbarFactory = new SnackbarFactory(fragView);

        // Show the dev app label.
        TextView lblDevApp = view.findViewById(R.id.lblDevApp);
        // Hidden and emptied first, so the label stays invisible unless the debug branch below
        // shows it with the dev text.
        lblDevApp.setVisibility(View.GONE);
        lblDevApp.setText("");
        if (Objects.equals(BuildConfig.BUILD_TYPE, "debug")) {
            lblDevApp.setVisibility(View.VISIBLE); // Show the dev app text.
            lblDevApp.setText(R.string.dev_app);
        }

        // Copy the Use Name to the text view.
        TextView txtUseName = view.findViewById(R.id.txtUseName);
        txtUseName.setText(Objects.requireNonNullElse(Shared.displayName, ""));

        // Set the on-click listener for the buttons.
        ImageView btnSettings = view.findViewById(R.id.btnSettings);
        // All eight buttons share this fragment's onClick, which tells them apart by view id.
        btnSettings.setOnClickListener(this);
        ConstraintLayout btnContact1 = view.findViewById(R.id.btnContact1);
        btnContact1.setOnClickListener(this);
        ConstraintLayout btnContact2 = view.findViewById(R.id.btnContact2);
        btnContact2.setOnClickListener(this);
        ConstraintLayout btnContact3 = view.findViewById(R.id.btnContact3);
        btnContact3.setOnClickListener(this);
        ConstraintLayout btnContact4 = view.findViewById(R.id.btnContact4);
        btnContact4.setOnClickListener(this);
        ConstraintLayout btnContact5 = view.findViewById(R.id.btnContact5);
        btnContact5.setOnClickListener(this);
        ConstraintLayout btnContact6 = view.findViewById(R.id.btnContact6);
        btnContact6.setOnClickListener(this);
        ConstraintLayout btnContact7 = view.findViewById(R.id.btnContact7);
        btnContact7.setOnClickListener(this);
    }

    /**
     * Detaches the cardData listener if one is registered and clears the field, so a repeated
     * call, or onDestroyView afterwards, does nothing.
     */
    public void stopMonitoringCardData()
    {
        // Remove the listener
        Log.d(TAG, "IneligibleMobileIdFragment - stopMonitoringCardData called");
        if (ref != null && cardDataListener != null) {
            Log.d(TAG, "IneligibleMobileIdFragment - Remove EventListener!" + cardDataListener.toString());
            ref.removeEventListener(cardDataListener);
            cardDataListener = null;
        }
    }

    /**
     * Registers a fresh listener on each call; onResume and onPause keep these calls paired with
     * stopMonitoringCardData, because only the latest listener is kept for removal.
     */
    public void startMonitoringCardData()
    {
        Log.d(TAG, "IneligibleMobileIdFragment - startMonitoringCardData called");
        // Get a reference to the database root
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        ref = database.getReference();

        mAuth = FirebaseAuth.getInstance();
        // Without a signed-in user there is no uid to build the path from, so nothing is
        // registered and cardDataListener stays as it was.
        if (ref == null || mAuth.getCurrentUser() == null || mAuth.getUid() == null) {
            return; // Exit method
        }

        userSunetId = mAuth.getUid();
        // addValueEventListener returns the listener it was given, and that listener is stored so
        // it can be removed later.
        cardDataListener = ref.child("sunets").child(userSunetId).child("cardData").addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot)
            {
                try {
                    // This method is called once with the initial value and again
                    // whenever data at this location is updated.
                    Log.d(TAG, "IneligibleMobileIdFragment - cardDataListener - onDataChange");

                    // Exit method if not in foreground.
                    if (!isAdded() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        // The callback can arrive after the fragment has left its activity, when
                        // requireActivity below would throw.
                        return; // Exit method
                    }

                    if (dataSnapshot.getValue() != null) {
                        // Set the updated card data from Firebase database
                        UserRec.CardData cardData = new UserRec.CardData(dataSnapshot.getValue());

                        // Check whether the user is now eligible for a mobile ID
                        if (Shared.is_mobile_id_eligible_present != null &&
                                Shared.is_mobile_id_eligible_present &&
                                Shared.mobile_id_eligible &&
                                Shared.getMainActivity() != null) {
                            // We were initially ineligible - so switch to the keys fragment
                            Fragment currentFragment = Shared.getMainActivity().getTopmostVisibleFragment();
                            // The presence flag is null-checked before it is unboxed. The switch
                            // happens only while this page or SettingsFragment is topmost, so a
                            // change that arrives while another page is in front does not pull the
                            // user away.
                            if (currentFragment != null &&
                                    (currentFragment instanceof IneligibleMobileIdFragment || currentFragment instanceof SettingsFragment)) {
                                // Use the activity if we are currently focused on IneligibleMobileIdFragment or SettingsFragment
                                requireActivity().runOnUiThread(() -> {
                                    // Exit method if not in foreground.
                                    if (!isAdded() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                                        // The runnable runs later on the UI thread, so the
                                        // foreground checks are repeated before the fragment is
                                        // replaced.
                                        return; // Exit method
                                    }
                                    // Switch to the KeysFragment.
                                    Shared.getMainActivity().replaceFragment(KeysFragment.class.getName(), "keysFragment");
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    // Ensure that errors in Firebase database processing are logged.
                    String error = "Error in IneligibleMobileIdFragment - cardDataListener: " + e.getMessage();
                    // Any exception in the handler ends here instead of escaping the Firebase
                    // callback, including one from building UserRec.CardData out of the snapshot.
                    Log.e(TAG, error);
                    FirebaseCrashlytics.getInstance().log(error);
                }
            }

            // Called when the read is refused or fails; only a warning is logged and no navigation
            // happens.
            @Override
            public void onCancelled(@NonNull DatabaseError error)
            {
                // Failed to read value
                Log.w(TAG, "IneligibleMobileIdFragment - cardDataListener - Failed to read value.", error.toException());
            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Activity activity = getActivity();
        // getActivity is not null while the fragment is started, so the title is set without a
        // check.
        activity.setTitle(R.string.welcome_to_stanford_mobile);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Normally onPause has already removed the listener and cleared the field, so this acts
        // only if a listener is still held.
        if (ref != null && cardDataListener != null) {
            ref.removeEventListener(cardDataListener);
        } // if ()
    } // onDestroyView()

    // Apply necessary code in the following lifecycle methods, to manage the Firebase ValueEventListener
    @Override
    public void onResume()
    {
        super.onResume();

        // Firebase delivers the current value as soon as a listener is added, so an eligibility
        // change made while the page was not in front is seen right away on resume.
        startMonitoringCardData();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        stopMonitoringCardData();
    }

    @Override
    public void onClick(View v)
    {
        // Check the internet connection.
        if (!InternetConnection.checkConnection(mContext)) {
            // Show the snackbar and exit method.
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        } // if ()

        if (v.getId() == R.id.btnSettings) {
            Shared.settingsParent = 3; //From Ineligible.
            Shared.getMainActivity().replaceFragmentSlideLeft(SettingsFragment.class.getName(), "settingsFragment");
        } else if (v.getId() == R.id.btnContact1) {
            callContact(0);
        } else if (v.getId() == R.id.btnContact2) {
            callContact(1);
        } else if (v.getId() == R.id.btnContact3) {
            callContact(2);
        } else if (v.getId() == R.id.btnContact4) {
            callContact(3);
        } else if (v.getId() == R.id.btnContact5) {
            callContact(4);
        } else if (v.getId() == R.id.btnContact6) {
            callContact(5);
        } else if (v.getId() == R.id.btnContact7) {
            // Open computing and technology help live chat
            String compAndTechHelp = "https://support.example/services?id=services_portal_home";
            Shared.openChromeCustomTab(compAndTechHelp, mContext);
        } // if ()
    }

    /**
     * btnContact3 passes 2 and dials the third entry of contactNumbers. ACTION_DIAL opens the
     * dialer with the number filled in and leaves placing the call to the user, so no call
     * permission is needed. An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    void callContact(int index)
    {
        String uriString = "tel:" + contactNumbers[index];
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(uriString));
        startActivity(intent);
    }

    public static IneligibleMobileIdFragment newInstance(String param1, String param2)
    {
        IneligibleMobileIdFragment fragment = new IneligibleMobileIdFragment();
        return fragment;
    }

    public void onButtonPressed(Uri uri)
    {
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        this.mContext = context;

        // Any host that does not implement OrigoKeysApiFacade fails at attach time with
        // IllegalArgumentException.
        if (!(context instanceof OrigoKeysApiFacade)) {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement " +
                    "MobileKeysApiFacade");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }
}
