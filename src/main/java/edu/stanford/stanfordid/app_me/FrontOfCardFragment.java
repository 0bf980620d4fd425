/*
 * Shows the front of the ID card. It fills the name, badge type, university id and photo from the
 * signed-in user's record in the Firebase database, and drives a door button whose look depends on
 * the installed mobile keys. updateKeyStatusOnCard picks one of three DoorButtonMode states, and
 * onClick acts on that mode: it either asks the keys fragment to open the closest reader or starts
 * a reconnect. A reconnect runs in steps: callAuthTokenEndpoint raises isLenelChecking, the
 * database listener picks up the session that then appears in the record, and
 * callQueryMobileKeyEndpointMode13 sets the connect flag in Shared and redraws the button. A
 * repeating timer task checks every 55 seconds whether the keys have disappeared, and much of the
 * state, including this fragment's own registration, is shared through static members of Shared.
 */
package edu.stanford.stanfordid.app_me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.selbevia.origo.api.OrigoMobileKey;
import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_base.models.UserRec;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.NfcUtil;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.library.retrofit.SmCloudApiService;
import edu.stanford.stanfordid.library.retrofit.smCloudHidResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers itself in Shared in onViewCreated; as the click listener it serves the door, barcode
 * and more-info buttons, which onClick tells apart by view id.
 */
public class FrontOfCardFragment extends Fragment implements View.OnClickListener {

    /**
     * Length in milliseconds of each width animation in buttonTapped and resetButton; with the 200
     * ms and 100 ms pauses there, one tap-and-reset cycle lasts about 600 + 200 + 600 + 100 = 1500
     * ms.
     */
    private static final int ANIMATION_DURATION = 600;
    /**
     * In dp, converted by dpToPx; 25 dp is half of the 50 dp button height set in setupButton, so
     * the ends of the button are full semicircles.
     */
    private static final int BUTTON_CORNER_RADIUS = 25;
    /**
     * Pixel width that setupButton computes from 200 dp and resetButton animates back to; it stays
     * 0 until setupButton has run.
     */
    private int originalButtonWidth;

    private static final String TAG = Shared.createTag(FrontOfCardFragment.class.getName());
    /**
     * One Timer, and so one background thread, per fragment instance; the key check task runs on
     * it and not on the UI thread, which is why updateKeyStatusOnCard posts its work to the UI
     * thread itself.
     */
    Timer timer = new Timer();
    /**
     * A TimerTask can be scheduled only once, so onViewCreated builds a new one for each view;
     * onDestroyView cancels it.
     */
    private TimerTask mkChkTask;
    /**
     * Database root, set only when a user is signed in and null otherwise; onDestroyView and the
     * error write in callQueryMobileKeyEndpointMode13 both check for null.
     */
    private DatabaseReference ref = null;
    /**
     * Listener on the user's record under sunets, kept so onDestroyView can detach it, since its
     * callbacks write into this view's widgets.
     */
    private ValueEventListener frontCardListener = null;

    /**
     * Look and tap action of the door button: Hidden when no mobile key is listed, Open when a key
     * exists and the connect flag in Shared is set, Reconnect when a key exists without that flag.
     */
    public enum DoorButtonMode {
        Hidden,
        Open,
        Reconnect
    }

    private Context mContext;
    private String suNetId;
    private String userEmail;

    private FrameLayout btnOpenClosestReader;
    private View btnOpenClosestReaderWhiteOverlay;
    private View btnOpenClosestReaderButtonFill;
    private View btnOpenClosestReaderButtonBorder;
    private ImageView imgOpenClosestReaderReconnectIcon;
    private TextView btnOpenClosestReaderButtonLabel;
    private Guideline guidelineBtnOpenLeft, guidelineBtnOpenRight;
    /**
     * Read again at the end of each overlay animation, so a mode change during the animation shows
     * in the label that follows.
     */
    private DoorButtonMode doorButtonMode = DoorButtonMode.Hidden;

    /**
     * Raised by callAuthTokenEndpoint and cleared by the database listener when a non-empty
     * session arrives, so each reconnect tap leads to at most one mode-13 query even though the
     * listener fires on every record change.
     */
    private boolean isLenelChecking = false;
    /**
     * Spinner shown while a reconnect is in flight; each failure path and each mode-13 response
     * hide it again and re-enable the door button.
     */
    private ProgressBar pbLoaderDoor = null;

    private TextView lblUserName;
    private TextView lblBadgeType;
    private TextView lblUniversityId;

    /**
     * Shows the no-data notice and the NFC warning; the warning is cleared after 8 seconds.
     */
    private TextView lblMessages;
    private TextView emptyLabel;
    private Button button;
    private ConstraintLayout buttonContainer;

    private ImageView imgUserPhoto;
    private SmCloudApiService service;
    private SnackbarFactory snackbarFactory;
    /**
     * Code from the last mode-13 response with status 200; 0 and 5 are treated as connected, and
     * any other value is written to the database and shown in a dialog.
     */
    private Integer reportErrorCode;

    /**
     * Set by checkNfcAdapter before it checks, so the NFC check and its warning run at most once
     * per fragment instance, however often updateKeyStatusOnCard is called.
     */
    private boolean nfcMessageShown = false;

    /**
     * Gives other code the door button view; it is null until onViewCreated has run.
     */
    public FrameLayout getBtnOpenClosestReader() {
        return btnOpenClosestReader;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on each start rather than once, so the title is applied again every time this
        // fragment becomes started.
        getActivity().setTitle(getString(R.string.front_of_card_page));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with setFrontOfCardFragment(this) in onViewCreated. A replaced face is destroyed
        // after its successor registered, so only this instance is cleared.
        if (Shared.getFrontOfCardFragment() == this) {
            Shared.setFrontOfCardFragment(null);
        }
        // The timer's thread lives as long as the fragment; later views schedule on it again.
        timer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener keeps writing to widgets of the view being torn down, so it is detached
        // here; both values stay null when no user was signed in, hence the two checks.
        if (ref != null && frontCardListener != null) ref.removeEventListener(frontCardListener);
        // Stops the 55-second check for this view; the timer itself lives on until onDestroy.
        if (mkChkTask != null) mkChkTask.cancel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    public static FrontOfCardFragment newInstance(String param1, String param2) {
        FrontOfCardFragment fragment = new FrontOfCardFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment_front_of_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for the dialogs, resources, NFC check and clipboard access made later from
        // callbacks.
        mContext = view.getContext();

        View rootView = view.findViewById(R.id.frontOfCardFrag);
        snackbarFactory = new SnackbarFactory(rootView);

        // Published before updateKeyStatusOnCard runs below, so code that reaches this fragment
        // through Shared sees the new instance.
        Shared.setFrontOfCardFragment(this);

        // Used by every SmCloudApiService call from this view: 20 s to connect or write and 30 s
        // to read before Retrofit reports onFailure.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Built for each view from the base URL held in Shared; Gson parses the responses into
        // smCloudHidResponse.
        service = new Retrofit.Builder()
                .baseUrl(Shared.getSmCloudBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(SmCloudApiService.class);


        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Every widget must be looked up before updateKeyStatusOnCard below, because its UI
        // runnable touches the door button, guidelines, label and photo.
        btnOpenClosestReader = view.findViewById(R.id.btnOpenClosestReader);
        btnOpenClosestReaderWhiteOverlay = view.findViewById(R.id.btnOpenClosestReaderWhiteOverlay);
        btnOpenClosestReaderButtonFill = view.findViewById(R.id.btnOpenClosestReaderButtonFill);
        btnOpenClosestReaderButtonBorder = view.findViewById(R.id.btnOpenClosestReaderButtonBorder);
        imgOpenClosestReaderReconnectIcon = view.findViewById(R.id.imgOpenClosestReaderReconnectIcon);
        btnOpenClosestReaderButtonLabel = view.findViewById(R.id.btnOpenClosestReaderButtonLabel);
        btnOpenClosestReader.setOnClickListener(this);
        guidelineBtnOpenLeft = view.findViewById(R.id.guidelineBtnOpenLeft);
        guidelineBtnOpenRight = view.findViewById(R.id.guidelineBtnOpenRight);
        pbLoaderDoor = view.findViewById(R.id.pbLoaderDoor);
        // Hidden at start; only a reconnect tap shows it.
        pbLoaderDoor.setVisibility(View.GONE);
        ConstraintLayout btnBarcode = view.findViewById(R.id.btnBarcode);
        btnBarcode.setOnClickListener(this);
        view.findViewById(R.id.btnMoreInfo).setOnClickListener(this);
        imgUserPhoto = view.findViewById(R.id.imgUserPhoto);
        lblUserName = view.findViewById(R.id.lblUserName);
        lblBadgeType = view.findViewById(R.id.lblBadgeType);
        lblUniversityId = view.findViewById(R.id.lblUniversityId);
        lblMessages = view.findViewById(R.id.lblMessages);
        lblMessages.setText("");

        // Refreshes the keys fragment's API action first, then draws the button from the keys
        // present right now, before any database data has arrived.
        if(Shared.getKeysFragment() != null)
            Shared.getKeysFragment().updateApiAction();
        updateKeyStatusOnCard();

        // Both the current user and the uid must be present; otherwise the else branch swaps in
        // the welcome fragment.
        if (auth.getCurrentUser() != null && auth.getUid() != null) {
            ref = FirebaseDatabase.getInstance().getReference();
            suNetId = auth.getUid();
            userEmail = auth.getCurrentUser().getEmail();

            // Use a timer to check mobile key every 55 seconds.
            mkChkTask = new TimerTask() {
                // Runs on the timer thread. Each run refreshes the keys fragment, then lists the
                // installed keys; a missing key manager, a listing error and an empty list all
                // count as no keys.
                public void run() {
                    if(Shared.getKeysFragment() != null) {
                        Shared.getKeysFragment().updateApiAction();
                    }

                    // List the installed keys and see if status is updated to disabled.
                    List<OrigoMobileKey> keys;
                    try {
                        keys = null;
                        if (Shared.getMobileKeys() != null)
                            keys = Shared.getMobileKeys().listMobileKeys();
                    }
                    catch(OrigoMobileKeysException me) {
                        keys = null;
                    }

                    // The redraw and topic reset happen only if the button is still visible, but
                    // in either case the task cancels itself, so checks stop once no key is found.
                    // Example: at 0 s a key is present, at 55 s it is gone, the button hides, the
                    // installed flag is cleared and no further run follows.
                    if(keys == null || keys.size() <= 0) {
                        if(btnOpenClosestReader.getVisibility() == View.VISIBLE) {
                            updateKeyStatusOnCard();
                            Shared.topicIsMobileKeyInstalled = false;
                            Shared.FcmMobileKeySubscribe();
                        }
                       mkChkTask.cancel();     // Stop timer
                    }
                }
            };

            // Trigger every 55 seconds
            timer.schedule(mkChkTask, 0, 1000L * 55);


            // Fires once with the current record and again on every change to it, until
            // onDestroyView removes it.
            frontCardListener = ref.child("sunets").child(suNetId).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // A missing record, or one whose card data lacks email or university id, hides
                    // the photo and shows the no-data message.
                    if (dataSnapshot.getValue() != null) {
                        UserRec userRec = new UserRec(dataSnapshot.getValue());
                        if (userRec.cardData == null || userRec.cardData.email == null || userRec.cardData.univId == null) {

                            imgUserPhoto.setVisibility(View.INVISIBLE);
                            lblMessages.setText(R.string.no_data_available);

                        } else {
                            // Stored in Shared before the netid check, so the ticket text in
                            // callQueryMobileKeyEndpointMode13 can use them even when the labels
                            // are skipped.
                            Shared.userEmail = userRec.cardData.email;
                            Shared.userUnivId = userRec.cardData.univId;

                            // Labels and photo are filled only for a non-empty netid; the try
                            // keeps a failure here, such as missing user data, from stopping the
                            // session check below.
                            if (!userRec.cardData.suNetId.isEmpty()) {
                                try {
                                    lblUserName.setText(userRec.cardData.firstName + " " + userRec.cardData.lastName);
                                    lblBadgeType.setText(userRec.cardData.badgeType);
                                    lblUniversityId.setText(userRec.cardData.univId);
                                    Shared.userSunetId = userRec.cardData.suNetId;
                                    Shared.userBadgeType = userRec.cardData.badgeType;
                                    Shared.userAffiliation = userRec.userData.affiliation;

                                    String base64String = userRec.cardData.image;

                                    // Base64 text becomes bytes and then a Bitmap; an empty string
                                    // or bytes that BitmapFactory cannot decode leave the photo
                                    // hidden instead of showing a broken image.
                                    if (base64String != null && base64String.length() > 0) {
                                        byte[] photoBytes = Base64.decode(base64String, Base64.DEFAULT);
                                        Bitmap photoBitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);

                                        if (photoBitmap != null) {
                                            try {
                                                // The bitmap passes through Shared.getClip before
                                                // display, and the frame drawable is set right after
                                                // it.
                                                imgUserPhoto.setImageBitmap(Shared.getClip(photoBitmap));
                                                adjustPhotoBorderColor();
                                                imgUserPhoto.setVisibility(View.VISIBLE);
                                            } catch (Exception e1) {
                                                Log.e(TAG, "Error: " + e1.getMessage());
                                            }
                                        } else {
                                            imgUserPhoto.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        imgUserPhoto.setVisibility(View.INVISIBLE);
                                    }

                                } catch (Exception e) {
                                    Log.e(TAG, "frontCardListener error: " + e.getMessage());
                                }
                            }

                            // Second leg of a reconnect, taken only while isLenelChecking is
                            // raised and the record holds a non-empty session. The flag is cleared
                            // before the query, so later record changes carrying the same session
                            // start no second query.
                            if(isLenelChecking && userRec.hidRec != null && userRec.hidRec.authToken != null) {
                                if(userRec.hidRec.authToken.session.length() > 0) {
                                    isLenelChecking = false;
                                    callQueryMobileKeyEndpointMode13(Shared.mobileKeyCardNumber, userRec.hidRec.authToken.session);
                                }
                            }


                        }

                    } else {
                        // Handle NULL Data
                        imgUserPhoto.setVisibility(View.INVISIBLE);
                        lblMessages.setText(R.string.no_data_available);

                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // Only logged; the labels keep whatever they last showed.
                    Log.w(TAG, "Failed to read value.", databaseError.toException());
                }
            });
        } else {
            // With no signed-in user, no listener or timer task is set up, and the main activity
            // swaps in the welcome fragment.
            Shared.getMainActivity().replaceFragment(WelcomeFragment.class.getName(), "welcomeFragment");
        }

    }

    /**
     * Does nothing while mContext or imgUserPhoto is still null, that is before onViewCreated has
     * run.
     */
    private void adjustPhotoBorderColor() {
        if (mContext != null && imgUserPhoto != null) {
            imgUserPhoto.setBackground(ContextCompat.getDrawable(mContext, R.drawable.user_photo_circular_frame_red));

        }
    }

    // Keeps the API action updated during the countdown, then refreshes the key status
    private void callMobileKeyRefresh(long millisInFuture, long countDownInterval) {

        // Example: millisInFuture 10000 and countDownInterval 1000 refresh the keys fragment's API
        // action about once a second, then redraw the door button once after ten seconds. The
        // CountDownTimer posts to the calling thread, which therefore needs a looper.
        new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                if(Shared.getKeysFragment() != null)
                    Shared.getKeysFragment().updateApiAction();
            }
            public void onFinish() {
                updateKeyStatusOnCard();
            }
        }.start();

    }

    /**
     * Delegates with setZero false.
     */
    private void queryMobileIdOnBackend(String suNetId, String email) {
        queryMobileIdOnBackend(suNetId, email, false);
    }

    /**
     * Calls the hidData-qryCommand callable in the us-central1 region with endpoint queryMobileID;
     * the result only reaches the log and changes neither the UI nor shared state.
     */
    private void queryMobileIdOnBackend(String suNetId, String email, Boolean setZero) {
        Map<String, Object> data = new HashMap<>();
        FirebaseFunctions cloudFunction = FirebaseFunctions.getInstance("us-central1");

        data.put("endpoint", "queryMobileID");
        data.put("email", email);
        data.put("sunetid", suNetId);
        data.put("setZero", setZero);

        cloudFunction
                .getHttpsCallable("hidData-qryCommand").call(data)
                .continueWith(task -> {
                    int  procStatus = 0;
                    Map<String, Object> retData = null;
                    try {
                        // A failed call makes getResult throw, which is caught here and ends the
                        // continuation.
                        retData = (Map<String, Object>) task.getResult().getData();
                    } catch (Exception e1) {
                        Log.e(TAG, "queryMobileIdOnBackend - retData Error: " + e1.getMessage());
                        return null;
                    }

                    String msg;

                    try {
                        // toString followed by parseInt accepts a status stored as a number or as
                        // text, so 200 and "200" both give 200; a missing status key or
                        // non-numeric text lands in the catch.
                        if(retData != null)
                            procStatus = Integer.parseInt(retData.get("status").toString());
                    }
                    catch(Exception ex1) {
                        Log.e(TAG, "queryMobileIdOnBackend - status Error: " + ex1.getMessage());
                        return null;
                    }

                    // A null result map leaves procStatus at 0, so it is logged as an error with a
                    // null message.
                    if(procStatus == 200) {
                        Log.d(TAG, "queryMobileIdOnBackend - status: " + procStatus);
                    } else {
                        msg = retData != null ? String.valueOf(retData.get("message")) : null;
                        Log.e(TAG, "queryMobileIdOnBackend - error message: " + msg);
                    }
                    return null;
                });

    }


    /**
     * Called from the timer thread as well as from the UI thread, so all work is posted to the
     * main activity's UI thread; nothing happens when Shared holds no main activity.
     */
    public void updateKeyStatusOnCard() {
        Log.d(TAG, "updateKeyStatusOnCard called!");

        if(Shared.getMainActivity() != null) {
            Shared.getMainActivity().runOnUiThread(() -> {
                List<OrigoMobileKey> keys;
                try {
                    keys = null;
                    if (Shared.getMobileKeys() != null)
                        keys = Shared.getMobileKeys().listMobileKeys();
                } catch (OrigoMobileKeysException ignored) {
                    keys = null;
                }

                // Only the first listed key is used, both for the card number and for deciding the
                // button's look.
                if(keys != null && keys.size() > 0) {
                    OrigoMobileKey key = keys.get(0);

                    // The first time a key is seen in this fragment, warn if the device has no NFC
                    // adapter.
                    if(!nfcMessageShown)
                        checkNfcAdapter();

                    // Getting key card number
                    if(key != null) {
                        try {
                            // Stored in Shared, where the database listener reads it for the
                            // mode-13 query.
                            Shared.mobileKeyCardNumber = key.getCardNumber();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "Failed to get key info", e);
                            Shared.addLog("Failed to get key info: " + e.getMessage());
                        }
                    }

                    // Connected layout with ratio 25:6: a 1000 px wide button is 240 px tall here,
                    // against 200 px in the reconnect layout at 25:5.
                    if (Shared.getLenelConnect()) {

                        // Resize the button
                        ConstraintLayout constraintLayout = (ConstraintLayout) btnOpenClosestReader.getParent();
                        // Clone, edit, apply: applyTo rewrites the parent's constraints, so
                        // cloning first keeps every other child as it was.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(constraintLayout);
                        String ratio = "25:6";
                        constraintSet.setDimensionRatio(btnOpenClosestReader.getId(), ratio);
                        constraintSet.applyTo(constraintLayout);

                        // Position the guidelines (teal version)
                        guidelineBtnOpenLeft.setGuidelinePercent(0.24f);
                        guidelineBtnOpenRight.setGuidelinePercent(0.76f);

                        // Set teal colors
                        btnOpenClosestReaderButtonFill.setBackgroundResource(R.drawable.btn_open_closest_reader_bg_teal_fill);
                        btnOpenClosestReaderButtonBorder.setBackgroundResource(R.drawable.btn_open_closest_reader_border_teal);
                        // The reconnect icon is hidden here and shown in the reconnect layout,
                        // which also widens the guideline band from 24–76% to 10–90%.
                        imgOpenClosestReaderReconnectIcon.setVisibility(View.GONE);

                        // Remove hint + set text color to white
                        btnOpenClosestReaderButtonLabel.setText(mContext.getResources().getString(R.string.tap_to_unlock));
                        btnOpenClosestReaderButtonLabel.setTextColor(Color.WHITE);

                        // Set accessibility content description
                        btnOpenClosestReader.setContentDescription(mContext.getResources().getString(R.string.open_lock_button));

                        btnOpenClosestReader.setVisibility(View.VISIBLE);
                        doorButtonMode = DoorButtonMode.Open;

                    } else {

                        // The try means a failure in the reconnect layout, for example getString
                        // on a detached fragment, is logged instead of ending the runnable, so the
                        // photo frame below is still set.
                        try {
                            // Resize the button
                            ConstraintLayout constraintLayout = (ConstraintLayout) btnOpenClosestReader.getParent();
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(constraintLayout);
                            String ratio = "25:5";
                            constraintSet.setDimensionRatio(btnOpenClosestReader.getId(), ratio);
                            constraintSet.applyTo(constraintLayout);

                            // Position the guidelines (yellow version)
                            guidelineBtnOpenLeft.setGuidelinePercent(0.1f);
                            guidelineBtnOpenRight.setGuidelinePercent(0.9f);

                            // Set yellow colors
                            btnOpenClosestReaderButtonFill.setBackgroundResource(R.drawable.btn_open_closest_reader_bg_yellow_fill);
                            btnOpenClosestReaderButtonBorder.setBackgroundResource(R.drawable.btn_open_closest_reader_border_yellow);
                            imgOpenClosestReaderReconnectIcon.setVisibility(View.VISIBLE);

                            // Add hint
                            btnOpenClosestReaderButtonLabel.setText(R.string.reconnect_mobile_key);
                            btnOpenClosestReaderButtonLabel.setTextColor(Shared.getResourceColor(R.color.btnOpenClosestReconnectText));

                            btnOpenClosestReader.setContentDescription(mContext.getResources().getString(R.string.reconnect_mobile_key_button));

                            btnOpenClosestReader.setVisibility(View.VISIBLE);

                            doorButtonMode = DoorButtonMode.Reconnect;

                            // Screen readers hear this hint only in the reconnect branch; the
                            // connected announcement comes from callQueryMobileKeyEndpointMode13.
                            if (Shared.getMainActivity() != null && Shared.getMainActivity().getTopmostVisibleFragment().getView() != null) { // Announce for screen reader users
                                Shared.getMainActivity().getTopmostVisibleFragment().getView().announceForAccessibility(getString(R.string.mobile_key_not_connected_use_reconnect_button));
                            }

                        } catch(Exception e) {
                            Log.e(TAG, "updateKeyStatusOnCard Error:", e);
                        }
                    }

                } else {
                    // No key, or the key list could not be read: the button is hidden.
                    btnOpenClosestReader.setVisibility(View.GONE);
                    doorButtonMode = DoorButtonMode.Hidden;
                }

                // Runs for every outcome, including the no-key case.
                adjustPhotoBorderColor();
            });
        }
    }

    /**
     * Needs the UI thread, because the no-argument Handler binds to the calling thread's looper;
     * updateKeyStatusOnCard calls it from its UI runnable.
     */
    private void checkNfcAdapter() {
        nfcMessageShown = true;
        if (!NfcUtil.deviceHasNfcAdapter(mContext)) {
            lblMessages.setText("NFC adapter not found!\nSome readers and/or Mobile Key will not work without NFC.");
            final Handler handler = new Handler();
            // Clears the label after 8000 ms whatever it shows by then, including a no-data
            // message set in the meantime.
            handler.postDelayed(() -> lblMessages.setText(""), 8000);
        }
    }

    // Requests a Lenel auth token; the session is picked up by the database listener.
    private void callAuthTokenEndpoint() {

        try {
            // Set before enqueue so that the database listener, which is what delivers the
            // session, already sees the flag if the token arrives quickly. The HTTP response
            // carries no session. An empty or non-200 answer gives the button back; a non-200
            // message is logged.
            isLenelChecking = true;
            service.authTokenByApp(suNetId).enqueue(new Callback<smCloudHidResponse>() {

                @Override
                public void onResponse(@NonNull Call<smCloudHidResponse> call, @NonNull Response<smCloudHidResponse> response) {
                    smCloudHidResponse hidResponse = response.body();
                    // A missing body or status counts as 0 and takes the failure branch. On 200
                    // the button stays disabled and the spinner visible;
                    // callQueryMobileKeyEndpointMode13 resets them once the listener has the
                    // session.
                    int status = hidResponse == null || hidResponse.getStatus() == null ? 0 : hidResponse.getStatus();
                    if(status != 200) {
                        if(hidResponse != null && hidResponse.getMessage() != null) {
                            Log.e(TAG, "callAuthTokenEndpoint - Error: " + hidResponse.getMessage());
                        }
                        btnOpenClosestReader.setEnabled(true);
                        pbLoaderDoor.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<smCloudHidResponse> call, @NonNull Throwable t) {
                    Log.e(TAG, "callAuthTokenEndpoint - onFailure: " + t.getMessage());
                    btnOpenClosestReader.setEnabled(true);
                    pbLoaderDoor.setVisibility(View.GONE);
                }
            });
        } catch(Exception e) {
            // An exception thrown while building or enqueuing the call resets the button in the
            // same way as a failed response.
            Log.e(TAG, e.getMessage());
            btnOpenClosestReader.setEnabled(true);
            pbLoaderDoor.setVisibility(View.GONE);
        }

    }


    /**
     * Last step of a reconnect, reached from the database listener with the card number that
     * updateKeyStatusOnCard stored. It passes mode 13 and a null fourth argument to
     * queryMobileKeyByApp, and each outcome re-enables the door button and hides the spinner.
     */
    private void callQueryMobileKeyEndpointMode13(String cardNumber, String session) {
        Log.d(TAG, "callQueryMobileKeyEndpoint - suNetId: " + suNetId + " / mobileKeyId: " + cardNumber);
        try {
            service.queryMobileKeyByApp(suNetId, session, 13, null, cardNumber).enqueue(new Callback<smCloudHidResponse>() {
                @Override
                public void onResponse(@NonNull Call<smCloudHidResponse> call, @NonNull Response<smCloudHidResponse> response) {
                    smCloudHidResponse hidResponse = response.body();
                    btnOpenClosestReader.setEnabled(true);
                    pbLoaderDoor.setVisibility(View.GONE);
                    if(hidResponse != null) {
                        int status = (hidResponse.getStatus() == null ? 0 : hidResponse.getStatus());
                        if(status == 200) {
                            // Read only from a 200 response; this code chooses between the
                            // connected path and the error dialogs.
                            reportErrorCode = hidResponse.getCode();

                            // Codes 0 and 5 both count as success: the connect flag is set and the
                            // button redrawn, which turns a Reconnect button into an Open one.
                            if(reportErrorCode == 0 || reportErrorCode == 5) {
                                Shared.setLenelConnect(true);
                                updateKeyStatusOnCard();
                                if(Shared.getMainActivity() != null && Shared.getMainActivity().getTopmostVisibleFragment().getView() != null) { // Announce for screen reader users
                                    Shared.getMainActivity().getTopmostVisibleFragment().getView().announceForAccessibility(getString(R.string.mobile_key_connected));
                                }
                            }
                            else { // show error dialog

                                // Every other code is stored under the user's hid node before any
                                // dialog appears; ref is null only when no user was signed in.
                                if (ref != null) {
                                    ref.child("sunets").child(suNetId).child("hid").child("lenelError").setValue(reportErrorCode);
                                }

                                // Code 4 gets a dialog with two choices; nothing is copied until
                                // the user picks the positive button.
                                if(reportErrorCode == 4)
                                {
                                    // Error code 4: copy the details to the clipboard and offer a link to open a ticket.

                                    new AlertDialog.Builder(mContext)
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .setTitle("Error!")
                                            .setMessage("There is an error in your ID Card record that needs to be corrected by the ID card office.\nThe details have been copied to your device clipboard.\nPlease open a ServiceNow ticket, paste the error message inside the ticket form, and submit it to the ID card office.")
                                            .setPositiveButton("Open Ticket", (dialog, which) -> {
                                                // The four placeholders are filled by plain text
                                                // replacement from the netid, the card fields in
                                                // Shared and the app version; the text goes to the
                                                // clipboard before the ticket page opens in a custom
                                                // tab.
                                                String clipMsg = "Hi Card Office,\n\nThe following error happened while connecting Mobile Key:\nLenel error 4 (Registration End Date in the past)\n" +
                                                        "\nHere is my info:\n" +
                                                        "Sunet: {sunetId}\n" +
                                                        "UniversityId: {univId}\n" +
                                                        "Email: {email}\n" +
                                                        "App: Android - {version}";
                                                clipMsg = clipMsg.replace("{sunetId}", suNetId);
                                                clipMsg = clipMsg.replace("{univId}", Shared.userUnivId);
                                                clipMsg = clipMsg.replace("{email}", Shared.userEmail);
                                                clipMsg = clipMsg.replace("{version}", Shared.getAppVersion());

                                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                ClipData clip = ClipData.newPlainText("report message", clipMsg);
                                                clipboard.setPrimaryClip(clip);
                                                Shared.openChromeCustomTab("https://tickets.example/it_services?id=sc_cat_item&sys_id=00000000000000000000000000000000", mContext);
                                            })
                                            .setNegativeButton("Later", null).show();
                                }
                                else {
                                    // Any other code that is not a success shows a generic message
                                    // with a single dismiss button.
                                    new AlertDialog.Builder(mContext)
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .setTitle("Error!")
                                            .setMessage(getString(R.string.could_not_connect_the_mobile_key))
                                            .setNegativeButton("Okay", null).show();
                                }
                            }
                        } else {
                            // A non-200 status shows no dialog; it only logs the server message
                            // and announces the failure.
                            String errMsg = hidResponse.getMessage();
                            if(errMsg != null) {
                                Log.e(TAG, "callQueryMobileKeyEndpoint - Error: " + errMsg);
                            }
                            if(Shared.getMainActivity() != null && Shared.getMainActivity().getTopmostVisibleFragment().getView() != null) { // Announce for screen reader users
                                Shared.getMainActivity().getTopmostVisibleFragment().getView().announceForAccessibility(getString(R.string.could_not_connect_the_mobile_key));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<smCloudHidResponse> call, @NonNull Throwable t) {
                    // A network or parsing failure gets the same reset and announcement as a
                    // non-200 answer.
                    Log.e(TAG, "callQueryMobileKeyEndpoint - onFailure: " + t.getMessage());
                    btnOpenClosestReader.setEnabled(true);
                    pbLoaderDoor.setVisibility(View.GONE);
                    if(Shared.getMainActivity() != null && Shared.getMainActivity().getTopmostVisibleFragment().getView() != null) { // Announce for screen reader users
                        Shared.getMainActivity().getTopmostVisibleFragment().getView().announceForAccessibility(getString(R.string.could_not_connect_the_mobile_key));
                    }
                }
            });
        } catch(Exception e) {
            // A synchronous failure while building or enqueuing the call is handled like
            // onFailure.
            Log.e(TAG, e.getMessage());
            btnOpenClosestReader.setEnabled(true);
            pbLoaderDoor.setVisibility(View.GONE);
            if(Shared.getMainActivity() != null && Shared.getMainActivity().getTopmostVisibleFragment().getView() != null) { // Announce for screen reader users
                Shared.getMainActivity().getTopmostVisibleFragment().getView().announceForAccessibility(getString(R.string.could_not_connect_the_mobile_key));
            }
        }
    }

    /**
     * Sweeps a white overlay across the door button and back: 300 ms to fill, a label change, a
     * 600 ms pause, then closeOverlay's 300 ms shrink, about 1.2 s in all. The target width is
     * read at the start, so a button not yet laid out (width 0) shows no sweep.
     */
    public void animateOpenClosestReaderButton() {
        ValueAnimator fillAnimator = ValueAnimator.ofInt(0, btnOpenClosestReader.getWidth());
        fillAnimator.setDuration(300);
        fillAnimator.addUpdateListener(animation -> {
            int width = (int) animation.getAnimatedValue();
            // Writing into the existing layout params and then requesting layout resizes the
            // overlay on every frame.
            btnOpenClosestReaderWhiteOverlay.getLayoutParams().width = width;
            btnOpenClosestReaderWhiteOverlay.requestLayout();
        });

        fillAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // The mode is read when the fill ends, not when the tap happened.
                if (doorButtonMode == DoorButtonMode.Open) { // Display "Unlocked" in teal
                    btnOpenClosestReaderButtonLabel.setText(R.string.unlocked);
                    btnOpenClosestReaderButtonLabel.setTextColor(Shared.getResourceColor(R.color.btnOpenClosestColorTeal));
                } else { // Display "Reconnecting" in yellow
                    btnOpenClosestReaderButtonLabel.setText(R.string.reconnecting);
                    btnOpenClosestReaderButtonLabel.setTextColor(Shared.getResourceColor(R.color.btnOpenClosestReconnectText));
                }

                // Wait before starting close animation
                btnOpenClosestReaderWhiteOverlay.postDelayed(() -> closeOverlay(), 600);
            }
        });

        fillAnimator.start();
    }

    /**
     * Vibrates once as the shrink begins, then runs the fill in reverse from the button's current
     * width to 0.
     */
    private void closeOverlay() {
        ValueAnimator closeAnimator = ValueAnimator.ofInt(btnOpenClosestReader.getWidth(), 0);
        closeAnimator.setDuration(300);

        Shared.vibrate();

        closeAnimator.addUpdateListener(animation -> {
            int width = (int) animation.getAnimatedValue();
            btnOpenClosestReaderWhiteOverlay.getLayoutParams().width = width;
            btnOpenClosestReaderWhiteOverlay.requestLayout();
        });

        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Set back the label
                if (doorButtonMode == DoorButtonMode.Open) {
                    btnOpenClosestReaderButtonLabel.setText(R.string.tap_to_unlock);
                    btnOpenClosestReaderButtonLabel.setTextColor(Color.WHITE);
                } else {
                    btnOpenClosestReaderButtonLabel.setText(R.string.reconnect_mobile_key);
                    btnOpenClosestReaderButtonLabel.setTextColor(Shared.getResourceColor(R.color.btnOpenClosestReconnectText));
                }
            }
        });

        closeAnimator.start();
    }

    @Override
    public void onClick(View view) {
        // Routes by view id among the three buttons registered in onViewCreated.
        int id = view.getId();

        if (id == R.id.btnOpenClosestReader) {

            // In Open mode the keys fragment tries the reader first, and the sweep plays only when
            // it reports success; without a keys fragment a tap does nothing.
            if (doorButtonMode == DoorButtonMode.Open) { // Tap
                if (Shared.getKeysFragment() != null) {
                    boolean status = Shared.getKeysFragment().triggerOpenClosestReader();
                    if (status) {
                        animateOpenClosestReaderButton();
                    }
                }

            } else if (doorButtonMode == DoorButtonMode.Reconnect) {
                // Reconnect needs a network; without one only a snackbar appears and nothing is
                // disabled.
                if (!InternetConnection.checkConnection(mContext)) {
                    snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
                } else {
                    // The sweep plays at once and shows the reconnecting label, while the button
                    // stays disabled and the spinner visible until a reset path in
                    // callAuthTokenEndpoint or callQueryMobileKeyEndpointMode13 runs.
                    animateOpenClosestReaderButton();

                    btnOpenClosestReader.setEnabled(false);
                    pbLoaderDoor.setVisibility(View.VISIBLE);

                    // Call Lenel Auth Token endpoint
                    callAuthTokenEndpoint();
                }
            }
        } else if (id == R.id.btnBarcode) {
            Shared.getMainActivity().addFragment(BarcodeFragment.class.getName(), "barcodeFragment");
        } else if (id == R.id.btnMoreInfo) {
            // More info also requires a network; the keys fragment then loads the back of the
            // card, and nothing happens without a keys fragment.
            if (!InternetConnection.checkConnection(mContext)) {
                snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            } else {
                if (Shared.getKeysFragment() != null)
                    Shared.getKeysFragment().loadBackOfCardFragment();
            }
        }
    }

    /**
     * Styles button as a 200 dp by 50 dp pill centred in its ConstraintLayout parent, with a green
     * fill and a matching 2 dp outline on buttonContainer. It must run before resetButton, whose
     * target width originalButtonWidth it sets.
     */
    private void setupButton() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Set original button Width to 200dp
        originalButtonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, displayMetrics);


        // Set button text
        button.setText("Tap");
        button.setTextColor(Color.WHITE);

        // 1. Set background of the Button
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(Color.rgb(0,111,84)); // Fill color
        buttonBg.setCornerRadius(dpToPx(BUTTON_CORNER_RADIUS));
        button.setBackground(buttonBg);

        // 2. Set background of the Button Container
        GradientDrawable containerBg = new GradientDrawable();
        containerBg.setColor(Color.TRANSPARENT);
        containerBg.setStroke(dpToPx(2),Color.rgb(0,111,84)); // Border color and width
        containerBg.setCornerRadius(dpToPx(BUTTON_CORNER_RADIUS));
        buttonContainer.setBackground(containerBg);

        // 3. Set constraints to set button width and to center the button
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(originalButtonWidth, dpToPx(50));
        params.startToStart = ConstraintSet.PARENT_ID;
        params.endToEnd = ConstraintSet.PARENT_ID;
        params.topToTop = ConstraintSet.PARENT_ID;
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        button.setLayoutParams(params);

        // 4. Set the font and size of the text
        Typeface semiBold = getResources().getFont(R.font.source_sans_pro_semi_bold);
        button.setTypeface(semiBold);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // 5. Autosize text for different font sizes
        button.setAutoSizeTextTypeUniformWithConfiguration(12, 20, 1, TypedValue.COMPLEX_UNIT_SP);

    }

    /**
     * Tap feedback: the container fills green and the button turns white with hidden text. The
     * button then springs from its current width to the full screen width, and 200 ms after it
     * settles resetButton shrinks it back.
     */
    private void buttonTapped() {

        // Apply button tap change to container
        button.setText("");
        button.setTextColor(Color.rgb(0,111,84));
        GradientDrawable containerBg = new GradientDrawable();
        containerBg.setColor(Color.rgb(0,111,84)); // Button container filled
        containerBg.setStroke(dpToPx(2),Color.rgb(0,111,84)); // Border color and width
        containerBg.setCornerRadius(dpToPx(BUTTON_CORNER_RADIUS));
        buttonContainer.setBackground(containerBg);

        // Apply button tap change to button + hide text
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(Color.WHITE); // Fill button white
        buttonBg.setCornerRadius(dpToPx(BUTTON_CORNER_RADIUS));
        button.setBackground(buttonBg);

        // Show the "Animating" text as the animation starts
        Handler handler = new Handler();
        // A zero delay still posts to the end of the message queue, so the text appears after the
        // messages already queued rather than immediately.
        handler.postDelayed(() -> {
            button.setText("Animating");
        }, 0);

        // Get the screen width
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // Create a ValueAnimator that animates from the current width to the screen width
        ValueAnimator animator = ValueAnimator.ofInt(button.getWidth(), screenWidth);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new SpringInterpolator(0.8f));
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();

            ViewGroup.LayoutParams params = button.getLayoutParams();
            params.width = animatedValue;
            button.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Add a delay of 200ms after the initial animation
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // Call the reset method
                    resetButton();
                }, 200);
            }
        });
        animator.start();
    }

    /**
     * Clears the container fill, then springs the button back to originalButtonWidth; once it gets
     * there, the green fill and white text return, and the label reads Refresh 100 ms later.
     */
    private void resetButton() {

        buttonContainer.setBackgroundColor(Color.TRANSPARENT);
        button.setText("");

        // Animate the button back to its original width of 200dp
        ValueAnimator animator = ValueAnimator.ofInt(button.getWidth(), originalButtonWidth);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new SpringInterpolator(0.8f));
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = button.getLayoutParams();
            params.width = animatedValue;
            button.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the width change animation, set the background back to a solid fill with dark green
                GradientDrawable buttonBg = new GradientDrawable();
                buttonBg.setColor(Color.rgb(0,111,84)); // Fill color back to dark green
                buttonBg.setCornerRadius(dpToPx(BUTTON_CORNER_RADIUS));
                button.setBackground(buttonBg);
                button.setTextColor(Color.WHITE);
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    button.setText("Refresh");
                }, 100);
            }
        });
        animator.start();


    }

    private int dpToPx(int dp) {
        // Example: 25 dp at density 2.0 is 50 px; the cast truncates, so 25 dp at density 1.5
        // gives 37 px instead of 37.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // Spring-like interpolator: overshoots and settles with a decaying oscillation.
    private record SpringInterpolator(float factor) implements TimeInterpolator {
        /**
         * Computes 2^(−10t) · sin((t − factor/4) · 2π / factor) + 1, where factor is the
         * oscillation period in units of t. With factor 0.8: t = 0 gives sin(−π/2) = −1, so 0; t =
         * 0.4 gives 2^−4 · sin(π/2) + 1 = 1.0625, the overshoot; t = 1 gives sin(2π) = 0, so 1.
         */
        public float getInterpolation(float input) {
            return (float) (Math.pow(2.0D, -10.0F * input) * Math.sin((double) (input - this.factor / 4.0F) * 6.283185307179586D / (double) this.factor) + 1.0D);
        }
    }




}
