/*
 * Shows the back of the health pass card for the signed-in user, painted green, with the user's
 * name, shield label and photo. onViewCreated finds the views, then registers a Realtime Database
 * listener on sunets/<uid>. Each data change rebuilds a UserRec and refreshes the card. It also
 * tells the parent health pass fragment, looked up through Shared, whether to show the mobile ID
 * card. onDestroyView removes that listener, and the back button asks the parent to load the front
 * of the card.
 */
package edu.stanford.stanfordid.app_me;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_base.models.UserRec;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

public class BackOfHealthPassFullShieldFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = Shared.createTag(BackOfHealthPassFullShieldFragment.class.getName());

    private Context mContext;
    private SnackbarFactory snackbarFactory;

    private ConstraintLayout vwShieldCard;
    private ImageView imgShieldUserPhoto;
    private TextView lblShieldUserName;
    private TextView lblShieldLabel;

    /**
     * ref and backHealthPassListener are set together in onViewCreated only when a user is signed
     * in; otherwise both stay null.
     */
    private DatabaseReference ref = null;
    private ValueEventListener backHealthPassListener = null;

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(getString(R.string.back_of_health_pass_page));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here stops onDataChange from writing into views released with this
        // view; the null checks cover the signed-out path, where nothing was registered.
        if((ref != null) && (backHealthPassListener != null)) {
            ref.removeEventListener(backHealthPassListener);
        }
    }

    /**
     * Both parameters are ignored; every value shown comes from the database listener.
     */
    public static BackOfHealthPassFullShieldFragment newInstance(String param1, String param2) {
        return new BackOfHealthPassFullShieldFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment_back_of_health_pass_full_shield, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        View snackbarContainer = view.findViewById(R.id.backOfHealthPassFullShieldFrag);
        snackbarFactory = new SnackbarFactory(snackbarContainer);
        view.findViewById(R.id.btnBackToHealth).setOnClickListener(this);
        vwShieldCard = view.findViewById(R.id.layout_back_health_pass_card);
        imgShieldUserPhoto = view.findViewById(R.id.imgShieldUserPhoto);
        lblShieldUserName = view.findViewById(R.id.lblShieldUserName);
        lblShieldLabel = view.findViewById(R.id.lblShieldLabel);

        // Connect to firebase
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        // Without a signed-in user there is no uid to build the path, so the Welcome screen
        // replaces this one and no listener is registered.
        if ((mAuth.getCurrentUser() == null) || (mAuth.getUid() == null)){
            Shared.getMainActivity().replaceFragment(WelcomeFragment.class.getName(),"welcomeFragment");
        } else {
            ref = FirebaseDatabase.getInstance().getReference();
            String currentUserId = mAuth.getUid();
            // Read from the database
            backHealthPassListener = ref.child("sunets").child(currentUserId).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // A missing node gives a null value; that case only hides the photo and leaves
                    // the other views as inflated.
                    if (dataSnapshot.getValue() != null) {
                        // Any exception while building the record or filling views is logged, and
                        // views already updated before it keep their new values.
                        try {
                            // get user data from firebase result
                            UserRec currentUserRecord = new UserRec(dataSnapshot.getValue());
                            // For an external user this text is overwritten further down with
                            // userData.displayName.
                            lblShieldUserName.setText(currentUserRecord.cardData.firstName + " " + currentUserRecord.cardData.lastName);
                            // set status: shield
                            vwShieldCard.setBackground(ContextCompat.getDrawable(mContext, R.drawable.healthpass_back_card_green_bg_rounded_corners));
                            // The same shield label is written into the card's content
                            // description, so screen readers announce the status.
                            lblShieldLabel.setText(currentUserRecord.healthCheck.shieldLabel);
                            vwShieldCard.setContentDescription("Your status is: " + currentUserRecord.healthCheck.shieldLabel);
                            // retrieve user image if exists
                            String userPhotoString = currentUserRecord.cardData.image;
                            // The image is stored as a Base64 string; a null or empty string hides
                            // the photo with INVISIBLE, which keeps its layout space.
                            if ((userPhotoString != null) && (userPhotoString.length() > 0)) {
                                byte[] imageAsBytes = Base64.decode(userPhotoString, Base64.DEFAULT);
                                // decodeByteArray returns null when the bytes are not a decodable
                                // image, which leads to the INVISIBLE branch below.
                                Bitmap userPhotoBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                if (userPhotoBitmap != null) {
                                    try {
                                        // Shared.getClip transforms the bitmap before display; if
                                        // it throws, the error is logged and the photo's
                                        // visibility is left unchanged.
                                        imgShieldUserPhoto.setImageBitmap(Shared.getClip(userPhotoBitmap));
                                        imgShieldUserPhoto.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        Log.e(TAG, "Error: " + e.getMessage());
                                    }
                                } else {
                                    imgShieldUserPhoto.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                imgShieldUserPhoto.setVisibility(View.INVISIBLE);
                            }
                            // An empty suNetId marks an external user, who gets the mobile ID card
                            // hidden and the display name shown. Any non-empty value makes the
                            // card visible again, so each update can switch between the two
                            // states.
                            if (currentUserRecord.cardData.suNetId.isEmpty()) {
                                // If user is external, hide card tabs (etc) and set user name.
                                if (Shared.getHealthPassFragment() != null) {
                                    Shared.getHealthPassFragment().setMobileIDCardVisibility(View.INVISIBLE);
                                }
                                lblShieldUserName.setText(currentUserRecord.userData.displayName);
                            } else {
                                // User is affiliated, set tabs/cards to visible.
                                if (Shared.getHealthPassFragment() != null) {
                                    Shared.getHealthPassFragment().setMobileIDCardVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e){
                            Log.e(TAG, "backHealthPassListener error: " + e.getMessage());
                        }
                    } else {
                        // no user data
                        imgShieldUserPhoto.setVisibility(View.INVISIBLE);
                        Log.e(TAG, "No data received from db! Code KVC");
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A cancelled read is only logged; the views keep whatever they last showed.
                    Log.w(TAG, "Failed to read value." + error.toException());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first needs a connection; offline, a snackbar asks the user to reconnect and
        // nothing else happens.
        if (!InternetConnection.checkConnection(mContext)) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        if((v.getId() == R.id.btnBackToHealth)&&(Shared.getHealthPassFragment() != null)){
            // Returning to the front is left to the parent health pass fragment, which swaps the
            // card face.
            Shared.getHealthPassFragment().loadFrontOfCardFragment();
        }
    }

}
