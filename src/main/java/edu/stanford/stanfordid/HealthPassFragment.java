/*
 * Displays the signed-in user's health-pass card (name, photo, today's date and a green or red
 * cleared status), kept live from the user's Firebase Realtime Database record. onViewCreated
 * binds the views. When a Firebase user is signed in, it registers a value listener on
 * sunets/<uid> whose callback redraws the card on each change; without a user it swaps in the
 * welcome screen. onDestroyView removes that listener so no callback writes into views that are
 * gone. Clicks route to settings, to an external reporting page in a custom tab, or to the keys
 * screen.
 */
package edu.stanford.stanfordid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selbevia.origo.OrigoKeysApiFacade;

import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.models.UserRec;
import edu.stanford.stanfordid.views.SnackbarFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class HealthPassFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = HealthPassFragment.class.getName();
    private OnFragmentInteractionListener mListener;
    private OrigoKeysApiFacade healthPassApiFacade;
    /**
     * Set in onAttach and again from the view in onViewCreated; the database callback uses it for
     * drawables and onClick uses it to open the custom tab.
     */
    private Context context;
    private ConstraintLayout vwHealthCard;
    private ConstraintLayout vwMobileIDCard;
    private ImageView imgHealthUserPhoto;
    private TextView lblDate;
    private TextView lblHealthPassStatus;
    private TextView lblHealthUserName;
    private View containerView;
    private SnackbarFactory snackbarFactory;
    /**
     * Kept so onDestroyView can detach the exact listener from the exact reference it was added
     * to; both stay null when no user is signed in.
     */
    private DatabaseReference userRef;
    private ValueEventListener postListener;

    /**
     * Both parameters are ignored; every call returns a plain new instance.
     */
    public static HealthPassFragment newInstance(String param1, String param2) {
        return new HealthPassFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_health_pass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        // The snackbar anchors on this container, so the offline warning appears inside this
        // fragment's layout.
        containerView = view.findViewById(R.id.activateKeyFrag);
        snackbarFactory = new SnackbarFactory(containerView);

        // This only warns when the device is offline; setup and the database listener registration
        // continue regardless.
        if(!InternetConnection.checkConnection(context)) {
            snackbarFactory.createAndShow("Please connect you device to internet!");
        }

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        RelativeLayout btnReportHealth = view.findViewById(R.id.btnReportHealth);
        btnReportHealth.setOnClickListener(this);

        ImageView btnSideMenu = view.findViewById(R.id.btnSideMenu);
        btnSideMenu.setOnClickListener(this);

        vwHealthCard = view.findViewById(R.id.vwHealthCard);
        vwMobileIDCard = view.findViewById(R.id.vwMobileIDCard);
        vwMobileIDCard.setOnClickListener(this);

        lblHealthUserName = view.findViewById(R.id.lblHealthUserName);
        imgHealthUserPhoto = view.findViewById(R.id.imgHealthUserPhoto);
        lblDate = view.findViewById(R.id.lblDate);
        lblHealthPassStatus = view.findViewById(R.id.lblHealthPassStatus);

        // These checks guard the uid used as the database child key below. When no user is signed
        // in, this fragment is replaced with the welcome screen instead.
        if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {
            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
            String uid = mAuth.getUid();

            postListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A null value means no record exists under this uid; that case is only logged
                    // and the card keeps its layout defaults.
                    if (dataSnapshot.getValue() != null) {
                        UserRec rec = new UserRec(dataSnapshot.getValue());
                        lblHealthUserName.setText(rec.cardData.firstName + " " + rec.cardData.lastName);
                        String base64Image = rec.cardData.image;
                        // The photo is stored as Base64 text. It is decoded to bytes, turned into
                        // a bitmap, clipped by Shared.getClip and shown. A null or empty string
                        // leaves the current image unchanged.
                        if (base64Image != null && base64Image.length() > 0) {
                            byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            imgHealthUserPhoto.setImageBitmap(Shared.getClip(bitmap));
                            imgHealthUserPhoto.setVisibility(View.VISIBLE);
                        }
                        // The date reflects when each snapshot arrives, not when the record was
                        // written, so every database change refreshes the shown day.
                        Date currentTime = Calendar.getInstance(TimeZone.getTimeZone("PST")).getTime();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
                        String strCurrentTime = simpleDateFormat.format(currentTime);

                        // The status check ignores case and accepts either "green" or "cleared".
                        // Any other value, for example "red" or "pending", gives the red card and
                        // "Not Cleared".
                        if (rec.healthCheck.clearedStatus.toLowerCase().equals("green") || rec.healthCheck.clearedStatus.toLowerCase().equals("cleared")) {
                            vwHealthCard.setBackground(ContextCompat.getDrawable(context, R.drawable.healthpass_green_bg_rounded_corners));
                            lblDate.setText(strCurrentTime);
                            lblHealthPassStatus.setText("Cleared");
                        } else {
                            vwHealthCard.setBackground(ContextCompat.getDrawable(context, R.drawable.healthpass_red_bg_rounded_corners));
                            lblDate.setText(strCurrentTime);
                            lblHealthPassStatus.setText("Not Cleared");
                        }
                        // An empty suNetId hides the photo and the ID-card shortcut and shows
                        // userData.displayName as the name. This runs after the photo step, so it
                        // overrides the VISIBLE set there.
                        if (rec.cardData.suNetId.isEmpty()) {
                            imgHealthUserPhoto.setVisibility(View.INVISIBLE);
                            vwMobileIDCard.setVisibility(View.INVISIBLE);
                            lblHealthUserName.setText(rec.userData.displayName);
                        } else {
                            imgHealthUserPhoto.setVisibility(View.VISIBLE);
                            vwMobileIDCard.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.e(TAG, "=====> No data received from db! Code KVC");
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read, such as one refused by database rules, is only logged; the
                    // card keeps whatever it last showed.
                    Log.w(TAG, "=====> Failed to read value.", databaseError.toException());
                }
            };
            // The listener is added at sunets/<uid>. addValueEventListener delivers the current
            // value and then each change, until onDestroyView removes it.
            userRef = mDatabase.child("sunets").child(uid);
            userRef.addValueEventListener(postListener);
        } else {
            Shared.getMainActivity().replaceFragment(WelcomeFragment.class.getName(), "welcomeFragment");
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before super.onDestroyView so callbacks stop writing into a
        // destroyed layout. Nulling both fields keeps a later onDestroyView from acting on a stale
        // pair.
        if (userRef != null && postListener != null) {
            userRef.removeEventListener(postListener);
        }
        userRef = null;
        postListener = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ID: each of the three registered views maps to one navigation, and
        // any other ID does nothing.
        switch (v.getId()) {
            case R.id.btnSideMenu:
                Shared.getMainActivity().replaceFragmentSlideLeft(SettingsFragment.class.getName(), "settingsFragment");
                break;
            case R.id.btnReportHealth:
                Shared.openChromeCustomTab("https://wellness-portal.example/en/", context);
                break;
            case R.id.vwMobileIDCard:
                Shared.getMainActivity().replaceFragment(KeysFragment.class.getName(), "keysFragment");
                break;
            default:
                break;
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement the mobile-keys facade; any other host fails at attach
        // time with IllegalArgumentException.
        if (context instanceof OrigoKeysApiFacade) {
            healthPassApiFacade = (OrigoKeysApiFacade) context;
        } else {
            throw new IllegalArgumentException("Error: attaching to context that doesn't " +
                    "implement MobileKeysApiFacade");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
