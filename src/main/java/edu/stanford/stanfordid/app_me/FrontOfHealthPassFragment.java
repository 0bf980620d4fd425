/*
 * Shows the front face of a health pass card, styled from the signed-in user's realtime-database
 * record and a date fetched from a Firebase callable function. In onViewCreated, a value listener
 * on "sunets/<uid>" fills in the name, photo and green or red cleared state each time the record
 * changes, and getCloudDate fills in the date label. The listener is kept in fields so
 * onDestroyView can detach it. The fragment works with a parent HealthPassFragment found through
 * Shared: it sets the parent's mobile ID card visibility and asks the parent to flip to the back
 * face. Signed-out users are sent to the welcome screen instead.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import edu.stanford.stanfordid.BuildConfig;
import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_base.models.UserRec;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

import java.util.HashMap;
import java.util.Map;

public class FrontOfHealthPassFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = Shared.createTag(FrontOfHealthPassFragment.class.getName());

    private Context mContext;
    private SnackbarFactory snackbarFactory;

    private ConstraintLayout vwHealthCard;
    private ImageView imgHealthUserPhoto;
    private TextView lblHealthUserName;
    private TextView lblDate;
    private TextView lblHealthPassStatus;
    private ImageView imgHealthPassStatus;

    /**
     * Both stay null on the signed-out path, which is why onDestroyView checks each before
     * detaching.
     */
    private DatabaseReference ref = null;
    private ValueEventListener frontHealthPassListener = null;

    private FirebaseFunctions mFunctions;
    /**
     * Fallback text for the date label when the call fails, a status check fails, or no message
     * comes back.
     */
    private final String DATE_NOT_AVAILABLE = "Not Available";

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(getString(R.string.front_of_health_pass_page)) ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Detaching stops database callbacks from writing into the views of a destroyed view
        // hierarchy.
        if (null != ref) {
            if (null != frontHealthPassListener) {
                ref.removeEventListener(frontHealthPassListener);
            }
        }
    }

    // Factory method; the parameters are not used.
    public static FrontOfHealthPassFragment newInstance(String param1, String param2) {
        FrontOfHealthPassFragment fragment = new FrontOfHealthPassFragment();
        return fragment;
    }

    public FrontOfHealthPassFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment_front_of_health_pass, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This context is later used for drawables, connectivity checks and custom tabs, so it is
        // taken from the view before any listener can fire.
        this.mContext = view.getContext();

        View vwFrontOfHealthPassLayout = view.findViewById(R.id.frontOfHealthPassFrag);
        snackbarFactory = new SnackbarFactory(vwFrontOfHealthPassLayout);

        // Initialize Firebase Auth
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        ConstraintLayout btnUpdateHealthStatus = view.findViewById(R.id.btnUpdateHealthStatus);
        btnUpdateHealthStatus.setOnClickListener(this);

        ConstraintLayout btnBuildingSafety = view.findViewById(R.id.btnBuildingSafety);
        btnBuildingSafety.setOnClickListener(this);

        vwHealthCard = view.findViewById(R.id.layout_health_pass_card);

        ImageView btnShield = view.findViewById(R.id.btnShield);
        btnShield.setOnClickListener(this);

        lblHealthUserName = view.findViewById(R.id.lblHealthUserName);
        imgHealthUserPhoto = view.findViewById(R.id.imgHealthUserPhoto);
        lblDate = view.findViewById(R.id.lblDate);
        lblHealthPassStatus = view.findViewById(R.id.lblHealthPassStatus);
        imgHealthPassStatus = view.findViewById(R.id.imgHealthPassStatus);

        // Both a current user and a uid are required; otherwise nothing is fetched and the screen
        // is swapped for the welcome fragment.
        if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {

            // Initialize Firebase Database
            ref = FirebaseDatabase.getInstance().getReference();

            // The date request runs on its own alongside the record listener, and the two update
            // different views, so their order of arrival does not matter.
            getCloudDate();

            String uid = mAuth.getUid();
            // addValueEventListener delivers the current value first and then every later change,
            // so the card restyles live while the view exists.
            frontHealthPassListener = ref.child("sunets").child(uid).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Get user value
                    if (dataSnapshot.getValue() != null) {

                        // Any exception thrown while reading the record or updating views is
                        // logged, and the rest of this update is skipped, leaving earlier view
                        // values in place.
                        try {
                            UserRec value = new UserRec(dataSnapshot.getValue());
                            lblHealthUserName.setText(value.cardData.firstName + " " + value.cardData.lastName);

                            String suNetImage = value.cardData.image;
                            // Records whether a photo was actually decoded and set, so the suNetId
                            // branch below can restore the right visibility.
                            boolean photoShown = false;

                            if(suNetImage != null && suNetImage.length() > 0) {
                                // A string that is not valid Base64 throws, which the outer catch
                                // handles; bytes that are not an image make decodeByteArray return
                                // null, which the else branch hides.
                                byte[] photoBytes = Base64.decode(suNetImage, Base64.DEFAULT);
                                Bitmap photoBitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
                                if(photoBitmap != null) {
                                    try {
                                        // If clipping or setting the bitmap throws, the error is
                                        // logged and photoShown stays false, so the photo ends up
                                        // hidden below.
                                        imgHealthUserPhoto.setImageBitmap(Shared.getClip(photoBitmap));
                                        imgHealthUserPhoto.setVisibility(View.VISIBLE);
                                        photoShown = true;
                                    } catch (Exception ex) {
                                        Log.e(TAG, "Error: " + ex.getMessage());
                                    }
                                } else {
                                    imgHealthUserPhoto.setVisibility(View.INVISIBLE);
                                }

                            } else {
                                imgHealthUserPhoto.setVisibility(View.INVISIBLE);
                            }

                            // The match ignores case, so "Green" or "CLEARED" gives the green
                            // card; any other value, including an empty string, gives the red "Not
                            // Cleared" card.
                            if (value.healthCheck.clearedStatus.equalsIgnoreCase("green") || value.healthCheck.clearedStatus.equalsIgnoreCase("cleared")) {
                                vwHealthCard.setBackground(ContextCompat.getDrawable(mContext, R.drawable.healthpass_card_green_bg_rounded_corners));
                                // The content description gives screen readers the cleared state,
                                // which otherwise is conveyed only by colour and icon.
                                vwHealthCard.setContentDescription("Onsite Access state is: Cleared");
                                lblHealthPassStatus.setText("Cleared for");
                                imgHealthPassStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.health_check_cleared, null));
                            } else {
                                vwHealthCard.setBackground(ContextCompat.getDrawable(mContext, R.drawable.healthpass_card_red_bg_rounded_corners));
                                vwHealthCard.setContentDescription("Onsite Access state is: Not Cleared");
                                lblHealthPassStatus.setText("Not Cleared for");
                                imgHealthPassStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.health_check_not_cleared, null));
                            }

                            // An empty suNetId hides the photo even if it decoded, hides the
                            // parent's mobile ID card, and replaces the card-data name with the
                            // user-data display name.
                            if(value.cardData.suNetId.isEmpty()) {
                                //No su net
                                imgHealthUserPhoto.setVisibility(View.INVISIBLE);

                                // The parent is looked up through Shared and may not be
                                // registered, hence the null check on each call.
                                if(Shared.getHealthPassFragment() != null) {
                                    Shared.getHealthPassFragment().setMobileIDCardVisibility(View.INVISIBLE);
                                }

                                lblHealthUserName.setText(value.userData.displayName);

                            } else {
                                // The photo is shown only if it was decoded and set successfully
                                // above.
                                imgHealthUserPhoto.setVisibility(photoShown ? View.VISIBLE : View.INVISIBLE);
                                if(Shared.getHealthPassFragment() != null) {
                                    Shared.getHealthPassFragment().setMobileIDCardVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, "frontHealthPassListener error: " + ex.getMessage());
                        }

                    } else {
                        // A missing record hides only the photo; name, status and card colour keep
                        // their previous values.
                        imgHealthUserPhoto.setVisibility(View.INVISIBLE);
                        Log.e(TAG, "No data received from db! Code KVC");
                    }

                }

                // Only logging happens on failure, so the card keeps whatever it last showed.
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Reading the user record failed, log a message
                    Log.w(TAG, "Failed to read value.", databaseError.toException());
                }
            });
        } else {
            Shared.getMainActivity().replaceFragment(WelcomeFragment.class.getName(), "welcomeFragment");
        }
    }

    /**
     * mFunctions must be assigned before getStanfordDate runs because that method calls through
     * it. The completion callback shows the returned text or the fallback when the task failed or
     * produced null.
     */
    public void getCloudDate() {

        mFunctions = FirebaseFunctions.getInstance("us-central1");
        getStanfordDate().addOnCompleteListener(task -> {

            String cloudDate = DATE_NOT_AVAILABLE;
            if (!task.isSuccessful()) {

                Exception e = task.getException();
                Log.e(TAG, "getCloudDate - getStanfordDate:onFailure", e);
            } else {

                cloudDate = task.getResult();
                if(cloudDate == null) {
                    cloudDate = DATE_NOT_AVAILABLE;
                }
            }
            try {
                // The label is null-checked because the callback can arrive at any time after the
                // request is sent.
                if (lblDate != null) {
                    lblDate.setText(cloudDate);
                }
            } catch (Exception ex) {
                Log.e(TAG, "getCloudDate Error: " + ex.getMessage());
            }
        });

    }

    /**
     * Sends the uid as "sunetid" (an empty string when signed out) plus "endpoint" to the
     * "stanfordData-getData" callable and maps the reply to a date string. For example, {status:
     * "200", message: M} gives M; {status: 500} or a null result (status stays 0) gives the
     * fallback; a reply whose data cannot be read gives null, which getCloudDate replaces with the
     * fallback.
     */
    private Task<String> getStanfordDate() {

        Map<String, String> data = new HashMap<>();

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {
            data.put("sunetid", mAuth.getUid());
        } else {
            data.put("sunetid", "");
        }
        data.put("endpoint", "getStanfordDate");

        boolean isDebug = true;
        if(BuildConfig.BUILD_TYPE.equals("release")){
            isDebug = false;
        }

        return mFunctions.getHttpsCallable("stanfordData-getData")
                .call(data)
                .continueWith(task -> {

                    Map<String, Object> result = null;
                    try {
                        result = (Map<String, Object>) task.getResult().getData();
                    } catch (Exception ex) {
                        Log.e(TAG, "getStanfordDate - Error: " + ex.getMessage());

                        return null;
                    }

                    int status = 0;
                    String message = DATE_NOT_AVAILABLE;
                    if (result != null) {

                        try {
                            // Using toString before parseInt accepts either a number or a numeric
                            // string; a missing "status" throws, is logged, and returns the
                            // fallback.
                            status = Integer.parseInt(result.get("status").toString());
                        } catch (Exception ex) {
                            Log.e(TAG, "getStanfordDate - status Error: " + ex.getMessage());
                            return DATE_NOT_AVAILABLE;
                        }
                    }

                    if (status == 200) {

                        // A non-string message makes the cast throw inside continueWith, which
                        // fails the task, and getCloudDate then shows the fallback.
                        message = (String) result.get("message");
                        if (message == null) {
                            message = DATE_NOT_AVAILABLE;
                        }
                    } else {
                        Log.e(TAG, "getStanfordDate - status: " + status);
                    }
                    return message;
                });
    }

    @Override
    public void onClick(View view)
    {
        // Every button needs a connection; when offline, only the retry snackbar is shown and no
        // action runs.
        if (InternetConnection.checkConnection(mContext)) {

            int id = view.getId();
            if (id == R.id.btnUpdateHealthStatus) {

                String url = "https://healthcheck.university.example/Shibboleth.sso/login-sso?target=https://healthcheck.university.example/en/";
                // Any build type other than "release" switches the health check target to the dev
                // host.
                boolean isDebug = true;
                if(BuildConfig.BUILD_TYPE.equals("release")){
                    isDebug = false;
                }
                if(isDebug){
                    Log.d(TAG, "Calling Report Health DEV");
                    url = "https://healthcheck-dev.university.example/Shibboleth.sso/login-sso?target=https://healthcheck-dev.university.example/en/";
                }
                if(!url.equals("")){
                    Shared.openChromeCustomTab(url, mContext);
                }

            } else if (id == R.id.btnBuildingSafety) {

                String url = "https://facilities-apps.university.example/cfapps/prod/mybuilding/search.cfm";
                Shared.openChromeCustomTab(url, mContext);
            } else if(id == R.id.btnShield) {

                // Flipping is delegated to the parent, which chooses the back face from its last
                // known shield status.
                if(Shared.getHealthPassFragment() != null) {
                    Shared.getHealthPassFragment().loadBackOfCardFragment();
                }
            }

        } else {

            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
        }
    }

}
