/*
 * Hosts the health pass card screen, swapping the card's front and back faces in a child container
 * with flip animations. When its view is created it registers itself in Shared, so the child faces
 * can call loadBackOfCardFragment and setMobileIDCardVisibility. A value listener on the user's
 * record keeps curShieldStatus current, and that value decides which back face a flip shows. Each
 * resume loads a front face, and the settings button and mobile ID card navigate away through the
 * main activity. The host activity must implement OrigoKeysApiFacade.
 */
package edu.stanford.stanfordid.app_me;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selbevia.origo.OrigoKeysApiFacade;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_base.models.UserRec;
import edu.stanford.stanfordid.app_settings.SettingsFragment;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

public class HealthPassFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = Shared.createTag(HealthPassFragment.class.getName());

    private Context mContext;

    private SnackbarFactory snackbarFactory;

    /**
     * Assigned in onAttach from the host activity.
     */
    private OrigoKeysApiFacade mobileKeysApiFacade;

    private OnFragmentInteractionListener mListener;

    private ConstraintLayout vwMobileIDCard;

    private DatabaseReference ref = null;
    private ValueEventListener healthPassListener = null;

    /**
     * 1 means full shield and every other value is stored as 0; the record listener writes it and
     * loadBackOfCardFragment reads it when the card flips.
     */
    private int curShieldStatus = 0;

    public HealthPassFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.health_pass_page) ;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Both fields stay null when no user was signed in, so each is checked before detaching.
        if (null != ref) {
            if (null != healthPassListener) {
                ref.removeEventListener(healthPassListener);
            }
        }
    }

    // Factory method; the parameters are not used.
    public static HealthPassFragment newInstance(String param1, String param2) {
        HealthPassFragment fragment = new HealthPassFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.me_fragment_health_pass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.mContext = view.getContext();

        View vwHealthPassLayout = view.findViewById(R.id.healthPassFrag);
        snackbarFactory = new SnackbarFactory(vwHealthPassLayout);
        // Registration happens here, before onResume loads a child face, because the front face
        // calls back through Shared.getHealthPassFragment().
        Shared.setHealthPassFragment(this);

        ImageView btnSettings = view.findViewById(R.id.btnSettings);
        btnSettings.setOnClickListener(this);

        // Going offline only warns; setup and the database listener continue.
        if (!InternetConnection.checkConnection(mContext)) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet);
        }

        vwMobileIDCard = view.findViewById(R.id.vwMobileIDCard);
        vwMobileIDCard.setOnClickListener(this);

        // Initialize Firebase Auth
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {

            // Initialize Firebase Database
            ref = FirebaseDatabase.getInstance().getReference();

            String uid = mAuth.getUid();
            healthPassListener = ref.child("sunets").child(uid).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Get user value
                    if (dataSnapshot.getValue() != null) {

                        UserRec value = new UserRec(dataSnapshot.getValue());

                        // Reset first so that only an exact 1 sets full shield; a stored 2, for
                        // example, becomes 0.
                        curShieldStatus = 0;
                        if (value.healthCheck.shieldStatus == 1) {
                            curShieldStatus = 1;
                        }

                    } else {
                        curShieldStatus = 0;
                        Log.e(TAG, "No data received from db! Code KVC");
                    }

                }

                // The shield status keeps its last value when the read is cancelled.
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Reading the user record failed, log a message
                    Log.w(TAG, "Failed to read value." + databaseError.toException());
                }
            });
        } else  {
            Shared.getMainActivity().replaceFragment(WelcomeFragment.class.getName(), "welcomeFragment");
        }


    }

    /**
     * Every resume reloads a front face, so returning to this screen always starts on the front.
     * Students get the neutral face.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (Shared.isUserStudent()) {

            loadNeutralFrontOfCardFragment();
        } else {
            loadFrontOfCardFragment();
        }

    }

    /**
     * No back stack entry is added, so this front face replaces whatever was in the container.
     * commitAllowingStateLoss lets the swap run even after state is saved, at the cost of losing
     * it if state is later restored.
     */
    public void loadFrontOfCardFragment()
    {

        Fragment fragment = new FrontOfHealthPassFragment();
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.card_flip_right_in, R.anim.card_flip_right_out, R.anim.card_flip_left_in, R.anim.card_flip_left_out)
                .replace(R.id.health_pass_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    public void loadNeutralFrontOfCardFragment()
    {
        Fragment fragment = new FrontOfHealthNeutralFragment();
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.card_flip_right_in, R.anim.card_flip_right_out, R.anim.card_flip_left_in, R.anim.card_flip_left_out)
                .replace(R.id.health_pass_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Adds a back stack entry so Back pops to the front face, with the animation pairs reversed
     * from the front loads. The face is chosen from curShieldStatus at tap time, so a record
     * change after the flip does not swap an already shown back face.
     */
    public void loadBackOfCardFragment()
    {
        Fragment fragment;

        if(curShieldStatus == 1) {
            fragment = new BackOfHealthPassFullShieldFragment();
            getChildFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .setCustomAnimations(R.anim.card_flip_left_in, R.anim.card_flip_left_out, R.anim.card_flip_right_in, R.anim.card_flip_right_out)
                    .replace(R.id.health_pass_fragment_container, fragment)
                    .commitAllowingStateLoss();
        } else {
            fragment = new BackOfHealthPassNotShieldFragment();
            getChildFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .setCustomAnimations(R.anim.card_flip_left_in, R.anim.card_flip_left_out, R.anim.card_flip_right_in, R.anim.card_flip_right_out)
                    .replace(R.id.health_pass_fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Relies on onViewCreated having already assigned vwMobileIDCard.
     */
    public void setMobileIDCardVisibility(int visibility)
    {
        vwMobileIDCard.setVisibility(visibility);
    }

    @Override
    public void onClick(View view)
    {
        // Both navigation targets need a connection; when offline, a retry snackbar is shown
        // instead.
        if (InternetConnection.checkConnection(mContext)) {

            int id = view.getId();
            if (id == R.id.btnSettings) {
                Shared.settingsParent = 2;
                Shared.getMainActivity().replaceFragmentSlideLeft(SettingsFragment.class.getName(), "settingsFragment");
            }
             else if (id == R.id.vwMobileIDCard) {

                Shared.getMainActivity().replaceFragment(KeysFragment.class.getName(), "keysFragment");
            }

        } else {

            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.mContext = context;
        // Attaching to a host that does not implement OrigoKeysApiFacade fails immediately with
        // IllegalArgumentException.
        if (context instanceof OrigoKeysApiFacade) {
            mobileKeysApiFacade = (OrigoKeysApiFacade) context;
        } else {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
