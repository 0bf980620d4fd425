/*
 * Activates a mobile key on this device through one screen. After the user confirms, it asks a
 * cloud service for an auth token through Retrofit. It then steps through AUTH, PHASE1, PHASE2 and
 * PHASE3 as the server writes progress into the user's Firebase "hid" node, which a value listener
 * passes to processTheSteps. Along the way it sets up the key endpoint with an invitation code
 * through the host's OrigoKeysApiFacade, polls on CountDownTimers for a Seos id and then a key
 * card number, and reports each to the service. progressStep says which phase the next database
 * change belongs to, pageMode chooses the visible controls and the red button's role, and
 * retryCount, shared by every error path, chooses between offering Retry and sending the user to
 * the contact page.
 */
package edu.stanford.stanfordid.app_hid;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback;
import com.selbevia.origo.api.OrigoProgressEvent;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.app_base.SnackbarFactory;
import edu.stanford.stanfordid.app_hid.models.HidRec;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.library.retrofit.SmCloudApiService;
import edu.stanford.stanfordid.library.retrofit.smCloudHidResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Passes itself as the result and progress callback to endpointSetup and endpointUpdate. The
 * outcomes of those SDK transactions therefore arrive in the three handle methods at the end of
 * the class, alongside the database listener and the Retrofit callbacks that also move the page.
 */
public class HidMobileKeyIssuanceFragment extends Fragment implements OrigoMobileKeysCallback, OrigoMobileKeysProgressCallback {
    private static final String TAG = Shared.createTag(HidMobileKeyIssuanceFragment.class.getSimpleName());

    public enum HidPopUpMode {ISSUANCE, IN_PROGRESS, ERROR_RETRY, ERROR_CONTACT, DONE}
    /**
     * NONE makes processTheSteps ignore every database change. AUTH waits for a token, PHASE1
     * waits for the phase2 marker and the invitation, PHASE2 waits for the phase3 marker, and
     * PHASE3 waits for curStep to reach totalSteps.
     */
    private enum ProgressStep {NONE, AUTH, PHASE1, PHASE2, PHASE3}

    private Context mContext;
    /**
     * Read once when the fragment object is constructed, not when it is attached. Every UI post
     * below checks it for null and skips the view update when it is null.
     */
    private final Activity act = Shared.getMainActivity();

    /**
     * Root of the Firebase database. It stays null when no user is signed in, and every read and
     * write under sunets/<uid>/hid goes through it.
     */
    private DatabaseReference ref = null;
    private ValueEventListener hidProgressListener = null;
    /**
     * Latest value of the hid node, replaced as a whole on each non-null change. It starts as an
     * empty record, so checks such as hidRec.state != null have an object to read before the first
     * snapshot.
     */
    private HidRec hidRec = new HidRec();
    private String userSunetId = null;
    /**
     * Session taken from authToken in the AUTH step. It is sent with every process and query
     * request that follows.
     */
    private String userSession = null;
    /**
     * Card number of the first key found by the PHASE3 polling timer. Once it is set, a PHASE3
     * retry resends it with action 12 instead of polling again.
     */
    private String userMobileKey = null;

    private SmCloudApiService service;

    /**
     * Moves to AUTH from the green button or a re-login retry, to PHASE1 when a token arrives, to
     * PHASE2 when a Seos id is found, to PHASE3 at the server's phase3 marker, and back to NONE on
     * completion.
     */
    private ProgressStep progressStep = ProgressStep.NONE;
    // Defines the mode active on Pop-up page.ISSUANCE: Ready for Issuance two buttons on bottom, IN-PROGRESS: Operation in progress, ERROR-RETRY: Error happened User can retry, DONE: Operation is completed.
    private HidPopUpMode pageMode;
    /**
     * Every error path compares with retryCount > MAX_RETRY. With a value of 3, a failure is still
     * offered Retry while retryCount is 0 to 3, and the failure that follows the fourth Retry tap
     * (retryCount 4) shows ERROR_CONTACT.
     */
    private final int MAX_RETRY = 3;
    /**
     * Raised only by the Retry button. It is reset to 0 when a token arrives, when the invitation
     * is marked sent and when a key card number is found, so it counts retries within the current
     * stage.
     */
    private int retryCount = 0;

    private ImageView imgHidMobileKeyClose;
    private TextView lblHidMobileKeyTitle;
    private TextView lblHidMobileKeyDesc;
    private TextView lblMoreInfoLink;
    private Button btnGreen;
    private Button btnRed;
    private ProgressBar hidMobileKeyProgressBar;
    private ProgressBar hidAppLoopProgressBar;
    /**
     * Tick budget and counter for the PHASE3 key polling timer. showProgress also uses maxLoop as
     * the loop bar's maximum.
     */
    private int maxLoop = 0;
    private int loopCounter = 0;
    /**
     * Tick budget and counter for the Seos id polling timer in getSeosIdAndContinue.
     */
    private int seosMaxLoop = 0;
    private int seosLoopCounter = 0;
    /**
     * Tick budget and counter for the invitation setup timer in sendTheInvitation.
     */
    private int invitationMaxLoop = 0;
    private int invitationLoopCounter = 0;
    /**
     * Set to true by whichever comes first, the SDK completion callback or the invitation timer's
     * onFinish, so the sent flag is written once per setup attempt. sendTheInvitation clears it
     * before each setup.
     */
    private boolean isInvitationCalledBack = false;

    /**
     * Taken from the host context in onAttach. It is used for endpoint setup, endpoint updates,
     * key listing and the setup-complete notice.
     */
    private OrigoKeysApiFacade mobileKeysApiFacade;
    /**
     * A single worker thread, so request submissions run in the order they were made. It is shut
     * down in onDestroy, and after that each call method returns without sending.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After shutdown, a timer or callback that fires late can still call the request methods,
        // but their isShutdown check makes them return at once.
        executorService.shutdown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hid_mobile_key_issuance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This context is used for the connectivity and TalkBack checks, the clipboard and the
        // custom tabs.
        mContext = view.getContext();
        if (Shared.getMainActivity() != null) {
            // The bottom bar is hidden while this screen is shown, and onDestroyView shows it
            // again.
            Shared.getMainActivity().showBottomNavigationBar(false);
        }

        View layoutHidMobileKeyIssuance = view.findViewById(R.id.layoutHidMobileKeyIssuance);
        // Snackbars are anchored to the page's root layout. The field is declared lower down, next
        // to the button handlers.
        snackbarFactory = new SnackbarFactory(layoutHidMobileKeyIssuance);

        imgHidMobileKeyClose = view.findViewById(R.id.imgHidMobileKeyClose);
        imgHidMobileKeyClose.setOnClickListener(view1 -> {
            // Close icon leaves the page. arrangeThePage shows it only in ISSUANCE and
            // ERROR_CONTACT.
            Shared.getMainActivity().popFragment();
        });

        lblHidMobileKeyTitle = view.findViewById(R.id.lblHidMobileKeyTitle);
        lblHidMobileKeyDesc = view.findViewById(R.id.lblHidMobileKeyDesc);
        lblMoreInfoLink = view.findViewById(R.id.lblMoreInfoLink);
        // Opens the information page in a custom tab. The text is underlined by setTextViewHTML in
        // ISSUANCE mode.
        lblMoreInfoLink.setOnClickListener(view1 -> {
            String url = "https://mobile-key-info.example/mobile-key";
            Shared.openChromeCustomTab(url, mContext);
        });
        btnGreen = view.findViewById(R.id.btnGreen);
        // The green button only starts the flow; see btnGreenClicked for its mode check.
        btnGreen.setOnClickListener(view1 -> {
            btnGreenClicked();
        });

        btnRed = view.findViewById(R.id.btnRed);
        // The red button's action depends on pageMode; see btnRedClicked.
        btnRed.setOnClickListener(view1 -> {
            btnRedClicked();
        });

        hidMobileKeyProgressBar = view.findViewById(R.id.hidMobileKeyProgressBar);
        // The step progress bar starts hidden and empty. IN_PROGRESS shows it and showProgress
        // fills it from the server state.
        hidMobileKeyProgressBar.setVisibility(View.GONE);
        hidMobileKeyProgressBar.setProgress(0);

        hidAppLoopProgressBar = view.findViewById(R.id.hidAppLoopProgressBar);
        hidAppLoopProgressBar.setVisibility(View.GONE);
        hidAppLoopProgressBar.setProgress(0);
        // The loop bar only shows that a timer is still polling, so it is kept out of
        // accessibility and TalkBack does not read its ticks.
        hidAppLoopProgressBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Initialize the page based on HidPopUpMode
        arrangeThePage(HidPopUpMode.ISSUANCE);

        // Create configured OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        // The client's 20-second connect, write and read timeouts limit how long a request waits
        // before its onFailure offers Retry.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Shared.getSmCloudBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        // Create a service
        service = retrofit.create(SmCloudApiService.class);

        // Create user database references
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // Needs a signed-in user with a uid. Otherwise ref and userSunetId stay null, no listener
        // is added, and database progress never reaches processTheSteps.
        if (mAuth.getCurrentUser() != null && mAuth.getUid() != null) {
            ref = FirebaseDatabase.getInstance().getReference();
            userSunetId = mAuth.getUid();

            // Reset state and authToken
            ref.child("sunets").child(userSunetId).child("hid").child("state").setValue(null);
            // State and authToken are cleared before the listener is attached, so values from an
            // earlier run cannot move this one forward. The first snapshot delivered on attach is
            // ignored anyway, because progressStep is still NONE.
            ref.child("sunets").child(userSunetId).child("hid").child("authToken").setValue(null);

            // Add event listener to check when response changes
            hidProgressListener = ref.child("sunets").child(userSunetId).child("hid").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // A null value, such as after the whole node is removed, is skipped and the
                    // previous hidRec is kept.
                    if (snapshot.getValue() != null) {
                        hidRec = new HidRec(snapshot.getValue());
                        // Each non-null change replaces hidRec before the phase logic reads it.
                        processTheSteps();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.w(TAG, "Failed to read value.", error.toException());
                }
            });
        }
    }

    /**
     * Called on every non-null change of the hid node, and it reads that change according to
     * progressStep, so the same record means different things in different phases. AUTH looks only
     * at authToken. The later phases need state and compare state.curStep with the phase2, phase3
     * and totalSteps values the server writes. A status above 200 is an error in PHASE1 and
     * PHASE2, while PHASE3 also lets 204 and 205 through. Exceptions in the later phases are
     * logged and the page is left as it was.
     */
    private void processTheSteps() {
        if (progressStep == ProgressStep.AUTH) {
            // Reads out the current description when a change arrives during AUTH.
            lblHidMobileKeyTitle.announceForAccessibility(lblHidMobileKeyDesc.getText());
            // During AUTH, a change that has no authToken is treated as a failed token request.
            if (hidRec.authToken != null) {
                userSession = hidRec.authToken.session;
                progressStep = ProgressStep.PHASE1;
                // Reset Retry count and execute process endpoint
                retryCount = 0;
                // PHASE1 is set before the request, so the state the server writes next is read as
                // phase-one progress.
                callProcessUserEndpoint();
            } else {
                // Example: after four Retry taps retryCount is 4, 4 > 3 holds, and the contact
                // page shows error_333. At 3 or less the Retry page appears instead.
                if (retryCount > MAX_RETRY) {
                    arrangeThePage(HidPopUpMode.ERROR_CONTACT);
                    lblHidMobileKeyTitle.setText(R.string.error_333);
                    lblHidMobileKeyDesc.setText(R.string.please_contact_card_office_with_info);

                    // Announced through the settings fragment's view, and only when that fragment
                    // and its view exist.
                    if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                        Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText() + " " + lblHidMobileKeyDesc.getText());
                    }

                } else {
                    arrangeThePage(HidPopUpMode.ERROR_RETRY);
                    lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                    if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                        Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                    }
                }
            }
        } else if (hidRec.state != null && progressStep == ProgressStep.PHASE1) {
            try {
                // Refreshes the step counter and bar from state before any branch decides what to
                // do.
                showProgress();

                // Below condition will be invoked when over-the-air invitation endpoint is needed.
                if (hidRec.invitation != null && hidRec.state.curStep == hidRec.state.phase2) {
                    // Runs when the server stops at its phase2 marker with an invitation. The
                    // invitation's sent flag decides whether endpoint setup runs or the flow goes
                    // straight to the Seos id wait.
                    sendTheInvitation(hidRec.invitation.invitationCode, hidRec.invitation.sent);
                } else if (hidRec.state.status > 200) {
                    // Show Retry popup if less than limit
                    if (retryCount > MAX_RETRY) {
                        // On the contact page, the title shows the server's own state.label rather
                        // than a fixed string.
                        arrangeThePage(HidPopUpMode.ERROR_CONTACT);
                        lblHidMobileKeyTitle.setText(hidRec.state.label);
                        lblHidMobileKeyDesc.setText(R.string.please_contact_card_office_with_info);

                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText() + " " + lblHidMobileKeyDesc.getText());
                        }

                    } else {
                        arrangeThePage(HidPopUpMode.ERROR_RETRY);
                        lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, "hidProgressListener PHASE1 error: " + ex.getMessage());
            }
        } else if (hidRec.state != null && progressStep == ProgressStep.PHASE2) {
            try {
                showProgress();
                // Only the phase3 marker moves the flow on. Any other step with status 200 or
                // below just refreshes the progress display.
                if (hidRec.state.curStep == hidRec.state.phase3) {
                    progressStep = ProgressStep.PHASE3;
                    // Asks the SDK to refresh the endpoint so the key issued on the server can
                    // arrive on the device before polling starts. This fragment is the callback,
                    // so failures go to handleMobileKeysTransactionFailed.
                    mobileKeysApiFacade.getMobileKeys().endpointUpdate(this);

                    // Eight 4-second ticks across the 32-second timer below. The loop bar's
                    // maximum is set to match.
                    maxLoop = 8; // (32/4 = 8)
                    loopCounter = 0;
                    if(act!=null) {
                        act.runOnUiThread(() -> {
                            hidAppLoopProgressBar.setMax(maxLoop);
                            hidAppLoopProgressBar.setProgress(0);
                        });
                    }

                    // call CountDownTimer for 8 times (32 secs)
                    new CountDownTimer(32000, 4000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick lists the device's keys through getMobileKey. The first
                            // non-null card number is reported with action 12, and the timer is
                            // then cancelled.
                            userMobileKey = getMobileKey();
                            if (userMobileKey != null) {
                                Log.d(TAG, "callQueryMobileKeyEndpoint --- Seos Id and Mobile Key obtained");
                                if(act!=null) {
                                    act.runOnUiThread(() -> hidAppLoopProgressBar.setProgress(maxLoop));
                                }

                                // A key that was found starts a fresh retry budget for the final
                                // report.
                                retryCount = 0;
                                // Shared.seosId is the id stored by getSeosIdAndContinue in
                                // PHASE2.
                                callQueryMobileKeyEndpoint(12, Shared.seosId, userMobileKey); // 12-save mobileKey

                                // Once- able to Mobile Key, timer not needed.
                                cancel();
                            }

                            // Moves the loop bar one step per tick, including the tick that found
                            // the key, to show that polling is still running.
                            if(act!=null) {
                                act.runOnUiThread(() -> {
                                    hidAppLoopProgressBar.setVisibility(View.VISIBLE);
                                    hidAppLoopProgressBar.setProgress(++loopCounter);
                                });
                            }
                        }

                        @Override
                        public void onFinish() {
                            if(act!=null) {
                                // The loop bar is hidden once the 32-second window ends.
                                act.runOnUiThread(() -> hidAppLoopProgressBar.setVisibility(View.INVISIBLE));
                            }

                            // Failure is reported only when no tick found a key. A timer cancelled
                            // on success never reaches onFinish.
                            if (userMobileKey == null) {
                                // Inform User Issuance failed
                                arrangeThePage(HidPopUpMode.ERROR_RETRY);
                                lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                                if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                                    Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                                }
                            }
                        }
                    }.start();
                } else if (hidRec.state.status > 200) {
                    // Show Retry popup if less than limit
                    if (retryCount > MAX_RETRY) {
                        arrangeThePage(HidPopUpMode.ERROR_CONTACT);
                        lblHidMobileKeyTitle.setText(hidRec.state.label);
                        lblHidMobileKeyDesc.setText(R.string.please_contact_card_office_with_info);
                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText() + " " + lblHidMobileKeyDesc.getText());
                        }
                    } else {
                        arrangeThePage(HidPopUpMode.ERROR_RETRY);
                        lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, "hidProgressListener PHASE2 error: " + ex.getMessage());
            }
        } else if (hidRec.state != null && progressStep == ProgressStep.PHASE3) {
            try {
                showProgress();
                // Completion is detected when the server's current step equals totalSteps.
                if (hidRec.state.curStep == hidRec.state.totalSteps) {
                    arrangeThePage(HidPopUpMode.DONE);
                    progressStep = ProgressStep.NONE;
                    // Shared.setLenelConnect(true), the installed flag and the FCM subscription
                    // are set only here, on completion. arrangeThePage(ISSUANCE) sets the connect
                    // flag back to false.
                    Shared.setLenelConnect(true);
                    Shared.topicIsMobileKeyInstalled = true;
                    Shared.FcmMobileKeySubscribe();

                    // Everything is done, reset the state-authToken-invitation
                    if(ref != null) {
                        // Clears state, authToken and invitation so the next run starts from an
                        // empty node. These writes fire the listener again, but progressStep is
                        // already NONE, so nothing happens.
                        ref.child("sunets").child(userSunetId).child("hid").child("state").setValue(null);
                        ref.child("sunets").child(userSunetId).child("hid").child("authToken").setValue(null);
                        ref.child("sunets").child(userSunetId).child("hid").child("invitation").setValue(null);
                    }
                } else if (hidRec.state.status > 200 && !(hidRec.state.status == 204 || hidRec.state.status == 205)) {
                    // Show Retry popup if less than limit
                    if (retryCount > MAX_RETRY) {
                        // In PHASE3, statuses 204 and 205 do not reach this branch, so with those
                        // values the page stays in progress.
                        arrangeThePage(HidPopUpMode.ERROR_CONTACT);
                        lblHidMobileKeyTitle.setText(hidRec.state.label);
                        lblHidMobileKeyDesc.setText(R.string.please_contact_card_office_with_info);
                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText() + " " + lblHidMobileKeyDesc.getText());
                        }
                    } else {
                        arrangeThePage(HidPopUpMode.ERROR_RETRY);
                        lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, "hidProgressListener PHASE3 error: " + ex.getMessage());
            }
        }
    }

    /**
     * Created in onViewCreated. The snackbars shown by the buttons and by link taps need a view to
     * anchor to.
     */
    private SnackbarFactory snackbarFactory;
    /**
     * Starts the flow only from ISSUANCE. In other modes the green button is hidden, and a click
     * does nothing. Without a connection it shows a snackbar and leaves the page unchanged.
     */
    private void btnGreenClicked() {
        if (!InternetConnection.checkConnection(mContext)) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        if (pageMode == HidPopUpMode.ISSUANCE) {
            arrangeThePage(HidPopUpMode.IN_PROGRESS);
            // AUTH is set before the request, so the token the server writes is recognised by
            // processTheSteps.
            progressStep = ProgressStep.AUTH;
            // Asks the SDK to unregister any existing endpoint. The token request right after it
            // does not wait for the unregister to finish.
            unregisterCurrentEndpoint();
            callAuthTokenEndpoint();
        }
    }
    /**
     * One button with a role for each mode: leave in ISSUANCE and DONE, retry in ERROR_RETRY, and
     * contact request in ERROR_CONTACT. The connectivity check is skipped in ISSUANCE and DONE, so
     * the user can always leave while offline.
     */
    private void btnRedClicked() {
        if (!InternetConnection.checkConnection(mContext) && pageMode != HidPopUpMode.DONE && pageMode != HidPopUpMode.ISSUANCE) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            return;
        }
        if (pageMode == HidPopUpMode.DONE || pageMode == HidPopUpMode.ISSUANCE) {
            Shared.getMainActivity().popFragment();
        } else if (pageMode == HidPopUpMode.ERROR_RETRY) {
            // The count rises before the retry, so the failure that follows the fourth retry is
            // the one that moves to the contact page.
            retryCount++;
            // Status 105 in the last state restarts from a fresh auth token, whatever phase was
            // running.
            if (hidRec != null && hidRec.state != null && hidRec.state.status == 105) {
                // Relogin user
                progressStep = ProgressStep.AUTH;
                callAuthTokenEndpoint();
            } else if (progressStep == ProgressStep.AUTH) {
                // Retry Again
                callAuthTokenEndpoint();
            } else if (progressStep == ProgressStep.PHASE1) {
                // Retry Again
                arrangeThePage(HidPopUpMode.IN_PROGRESS);
                // A PHASE1 retry repeats the process request with the session already held.
                callProcessUserEndpoint();
            } else if (progressStep == ProgressStep.PHASE2) {
                // Issue in earlier Phase, lets give it another turn
                arrangeThePage(HidPopUpMode.IN_PROGRESS);
                // A PHASE2 retry repeats the Seos id wait, which reports the id again with action
                // 11.
                getSeosIdAndContinue();
            } else if (progressStep == ProgressStep.PHASE3) {
                // Phase-3 Issue, Retry Again
                arrangeThePage(HidPopUpMode.IN_PROGRESS);
                // Without a card number there is nothing to resend, and the page stays in
                // IN_PROGRESS.
                if (userMobileKey != null) {
                    // State is cleared before resending so that the next state comes from this
                    // attempt. While state is null, processTheSteps skips every phase branch.
                    ref.child("sunets").child(userSunetId).child("hid").child("state").setValue(null);

                    callQueryMobileKeyEndpoint(12, Shared.seosId, userMobileKey); // 12-save mobileKey
                }
            }
        } else if (pageMode == HidPopUpMode.ERROR_CONTACT) {
            // The ticket text uses brace placeholders, which are filled below from the error title
            // on screen and the shared user fields.
            String message = "Hi there,\n\n" +
                    "The following error happened while installing Mobile Key:\n" +
                    "{error}\n\n" +
                    "Here is my info:\n" +
                    "Sunet: {sunetId}\n" +
                    "UniversityId: {univId}\n" +
                    "Email: {email}\n" +
                    "App: Android - {version}";
            message = message.replace("{error}", lblHidMobileKeyTitle.getText().toString());
            message = message.replace("{sunetId}", userSunetId);
            message = message.replace("{univId}", Shared.userUnivId);
            message = message.replace("{email}", Shared.userEmail);
            message = message.replace("{version}", Shared.getAppVersion());

            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("report message", message);
            // Puts the report on the clipboard so the user can paste it into the service page
            // opened next.
            clipboard.setPrimaryClip(clip);
            // The page is closed before the custom tab opens, so returning from the tab lands on
            // the previous screen.
            Shared.getMainActivity().popFragment();

            String url = "https://service-desk.example/it_services?id=sc_cat_item&sys_id=00000000000000000000000000000000";
            Shared.openChromeCustomTab(url, mContext);
        }
    }

    /**
     * Updates the endpoint and reads the card number of the first available mobile key.
     * @return mobile key card number, or null if none is available
     */
    public String getMobileKey() {
        // The update is requested with this fragment as callback, so its failures show through
        // handleMobileKeysTransactionFailed. The list is read straight after, without waiting for
        // the update to finish.
        mobileKeysApiFacade.getMobileKeys().endpointUpdate(this);
        Log.e(TAG, "calling getMobileKey");
        List<OrigoMobileKey> mobileKeys = null;
        try {
            mobileKeys = mobileKeysApiFacade.getMobileKeys().listMobileKeys();
        } catch (OrigoMobileKeysException e) {
            // Handle the exception
            Log.e(TAG, "Failed to get keys", e);
        }
        // A failed listing counts as no keys, so the caller gets null and keeps polling.
        if (mobileKeys == null) {
            mobileKeys = Collections.emptyList();
        }
        String cardNumber = null;
        if (!mobileKeys.isEmpty()) {
            // Only the first key in the list is used, even when several are present.
            OrigoMobileKey firstKey = mobileKeys.get(0);
            if (firstKey != null) {
                cardNumber = firstKey.getCardNumber();
                Log.e(TAG, "calling getMobileKey -- cardNumber obtained");
            }
        }
        return cardNumber;
    }

    /**
     * Posts to the UI thread and reads hidRec.state when the post runs, so it shows the latest
     * record. Example: curStep 3 and totalSteps 7 give the text "3 of 7" and a bar filled to 3 out
     * of 7. With TalkBack on the text is not changed. The loop bar is hidden until a timer shows
     * it.
     */
    private void showProgress() {
        if(act!=null) {
            act.runOnUiThread(() -> {
                if (!Shared.isTalkbackEnabled(mContext)) {
                    String progressDesc = hidRec.state.curStep + " of " + hidRec.state.totalSteps;
                    lblHidMobileKeyDesc.setText(progressDesc);
                }
                hidMobileKeyProgressBar.setMax(hidRec.state.totalSteps);
                hidMobileKeyProgressBar.setProgress(hidRec.state.curStep);
                hidAppLoopProgressBar.setMax(maxLoop);
                hidAppLoopProgressBar.setVisibility(View.INVISIBLE);
            });
        }
    }
    /**
     * With isSent false, it sets up the endpoint with the invitation code and waits up to 6
     * seconds for the SDK. Either way, sent is written true. While the server state still sits at
     * phase2, that write brings processTheSteps back here with isSent true, and the flow moves on
     * to the Seos id wait.
     */
    private void sendTheInvitation(String invitationCode, Boolean isSent) {
        if (!isSent) {
            // Cleared before setup, so the SDK callback or the timer below can make the single
            // sent write.
            isInvitationCalledBack = false;

            // Completion or failure of the setup arrives in this fragment's handle methods,
            // because this fragment is passed as the callback.
            mobileKeysApiFacade.getMobileKeys().endpointSetup(this, invitationCode);

            invitationMaxLoop = 3;  //2-sec on 3-Loops (6/2 = 3)
            invitationLoopCounter = 0;
            if(act!=null) {
                act.runOnUiThread(() -> {
                    hidAppLoopProgressBar.setMax(invitationMaxLoop);
                    hidAppLoopProgressBar.setProgress(0);
                });
            }

            // call CountDownTimer for 3 times (6 secs)
            new CountDownTimer(6000, 2000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Only handleMobileKeysTransactionCompleted sets the flag, and it has already
                    // written sent by then. Cancelling here also skips onFinish.
                    if (isInvitationCalledBack) {
                        // Once- Endpoint is setup or error observed for the endpoint setup API call is not needed.
                        cancel();
                    }

                    // Show User movement to sure movement is going on.
                    if (act != null) {
                        act.runOnUiThread(() -> {
                            hidAppLoopProgressBar.setVisibility(View.VISIBLE);
                            // The counter rises once per tick, so the bar reaches its maximum of 3
                            // by the last tick.
                            hidAppLoopProgressBar.setProgress(++invitationLoopCounter);
                        });
                    }
                }

                @Override
                public void onFinish() {
                    if(act!=null) {
                        act.runOnUiThread(() -> hidAppLoopProgressBar.setVisibility(View.INVISIBLE));
                    }
                    // If the SDK has not completed within 6 seconds, sent is still written true
                    // here, which moves the flow on through the listener.
                    if (!isInvitationCalledBack) {
                        isInvitationCalledBack = true;
                        if (hidRec.invitation != null) {
                            // Written only when the current record already has a sent value.
                            if (hidRec.invitation.sent != null) {
                                retryCount = 0;
                                if(ref!=null) {
                                    ref.child("sunets").child(userSunetId).child("hid").child("invitation").child("sent").setValue(true);
                                }
                            }
                        }
                    }
                }
            }.start();
        } else {
            // Invitation is sent previously and same can be used now
            getSeosIdAndContinue();
        }
    }

    /**
     * Polls the home fragment for a Seos id every 2 seconds for up to 10 seconds. The first
     * non-null id sets PHASE2 and is reported with action 11, and the server's phase3 marker then
     * carries the flow on in processTheSteps. If no id arrives, onFinish shows Retry or the
     * contact page by retryCount. When there is no home fragment, nothing happens.
     */
    private void getSeosIdAndContinue() {
        // get seos Id from phone with loading symbol showing its getting the data.
        if (Shared.getHomeFragment() != null) {
            seosMaxLoop = 5; //2-sec on 5-Loops (10/2 = 5)
            seosLoopCounter = 0;
            if(act!=null) {
                // The timer is built inside the UI-thread post. CountDownTimer delivers its
                // callbacks on the thread that created it, so the callbacks below can change views
                // directly.
                act.runOnUiThread(() -> {
                    seosLoopCounter = 0;
                    hidAppLoopProgressBar.setMax(seosMaxLoop);
                    hidAppLoopProgressBar.setProgress(seosLoopCounter);
                    // 5 × 2000 ms gives a 10-second window with a tick every 2 seconds.
                    new CountDownTimer(seosMaxLoop * 2000L, 2000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        // The id is kept in Shared.seosId, which the later action 12 reports read.
                        Shared.seosId = Shared.getHomeFragment().getSeosId();
                        if (Shared.seosId != null) {
                            // Call Phase2 processing
                            progressStep = ProgressStep.PHASE2;
                            // The loop bar is hidden as soon as an id is found.
                            hidAppLoopProgressBar.setVisibility(View.INVISIBLE);
                            callQueryMobileKeyEndpoint(11, Shared.seosId, null);
                            cancel();
                            return;
                        }

                        // Counts only the ticks that found no id.
                        seosLoopCounter++;
                        hidAppLoopProgressBar.setProgress(seosLoopCounter);
                        }

                        @Override
                        public void onFinish() {
                    // The same retry limit applies: a retryCount above 3 shows error_333 and the
                    // contact text.
                    if (retryCount > MAX_RETRY) {
                        arrangeThePage(HidPopUpMode.ERROR_CONTACT);
                        lblHidMobileKeyTitle.setText(R.string.error_333);
                        lblHidMobileKeyDesc.setText(R.string.please_contact_card_office_with_info);
                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText() + " " + lblHidMobileKeyDesc.getText());
                        }
                    } else {
                        arrangeThePage(HidPopUpMode.ERROR_RETRY);
                        lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                        }
                    }
                        }
                    }.start();
                });
            }
        }
    }

    /**
     * The executor only submits the request, and Retrofit's enqueue delivers the response
     * asynchronously. A successful response does nothing here, because the token arrives through
     * the database listener. A body whose status is not 200 shows its message, if it has one. A
     * network failure or a missing body offers Retry.
     */
    private void callAuthTokenEndpoint() {
        // A timer may outlive the page; once onDestroy has shut the executor down, nothing is sent.
        if (executorService.isShutdown()) return;
        executorService.execute(() -> {
            try {
                Call<smCloudHidResponse> call = service.authTokenByApp(userSunetId);
                call.enqueue(new Callback<smCloudHidResponse>() {
                    @Override
                    public void onResponse(Call<smCloudHidResponse> call, Response<smCloudHidResponse> response) {
                        smCloudHidResponse r = response.body();
                        // A missing body or a missing status counts as 0, which is not 200.
                        int respStatus = (r == null || r.getStatus() == null) ? 0 : r.getStatus();

                        if (r != null && respStatus != 200) {
                            final String respMessage = r.getMessage();
                            if (respMessage != null && act != null) {
                                act.runOnUiThread(() -> {
                                    if (retryCount > MAX_RETRY) {
                                        arrangeThePage(HidPopUpMode.ERROR_CONTACT);
                                        lblHidMobileKeyTitle.setText(respMessage);
                                        lblHidMobileKeyDesc.setText(R.string.please_contact_card_office_with_info);

                                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText() + " " + lblHidMobileKeyDesc.getText());
                                        }

                                    } else {
                                        arrangeThePage(HidPopUpMode.ERROR_RETRY);
                                        lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                                        }
                                    }
                                });
                            }
                        } else if (r == null) {
                            onFailure(call, new IOException("No body, HTTP " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<smCloudHidResponse> call, Throwable t) {
                        Log.e(TAG, "callAuthTokenEndpoint - onFailure: " + t.getMessage());
                        // Nothing else would move the page on, so it offers Retry.
                        if (act != null) {
                            act.runOnUiThread(() -> {
                                arrangeThePage(HidPopUpMode.ERROR_RETRY);
                                lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                            });
                        }
                    }
                });
            } catch (Exception ex) {
                // Exceptions while the call is built or queued are only logged, and the page stays
                // as it was.
                Log.e(TAG, Objects.requireNonNull(ex.getMessage()));
            }
        });
    }

    /**
     * Sends the process request with the session from the token. The response handling is the same
     * as in callAuthTokenEndpoint: a 200 body changes nothing here, and progress comes through the
     * database listener.
     */
    private void callProcessUserEndpoint() {
        if (executorService.isShutdown()) return;
        executorService.execute(() -> {
            try {
                Call<smCloudHidResponse> call = service.processUserByApp(userSunetId, userSession);
                call.enqueue(new Callback<smCloudHidResponse>() {
                    @Override
                    public void onResponse(Call<smCloudHidResponse> call, Response<smCloudHidResponse> response) {
                        smCloudHidResponse r = response.body();
                        // A missing body or a missing status counts as 0, as in the token call.
                        int respStatus = (r == null || r.getStatus() == null) ? 0 : r.getStatus();

                        if (r != null && respStatus != 200) {
                            final String respMessage = r.getMessage();
                            if (respMessage != null && act != null) {
                                act.runOnUiThread(() -> {
                                    if (retryCount > MAX_RETRY) {
                                        arrangeThePage(HidPopUpMode.ERROR_CONTACT);
                                        lblHidMobileKeyTitle.setText(respMessage);
                                        lblHidMobileKeyDesc.setText(R.string.please_contact_card_office_with_info);

                                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText() + " " + lblHidMobileKeyDesc.getText());
                                        }

                                    } else {
                                        arrangeThePage(HidPopUpMode.ERROR_RETRY);
                                        lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                                        }
                                    }
                                });
                            }
                        } else if (r == null) {
                            // A response without a body goes through onFailure, so the page offers
                            // Retry.
                            onFailure(call, new IOException("No body, HTTP " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<smCloudHidResponse> call, Throwable t) {
                        Log.e(TAG, "callProcessUserEndpoint - onFailure: " + t.getMessage());
                        // Nothing else would move the page on, so it offers Retry.
                        if (act != null) {
                            act.runOnUiThread(() -> {
                                arrangeThePage(HidPopUpMode.ERROR_RETRY);
                                lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                            });
                        }
                    }
                });
            } catch (Exception ex) {
                Log.e(TAG, Objects.requireNonNull(ex.getMessage()));
            }
        });
    }

    /**
     * Reports a Seos id or a key card number to the service. The handling matches the other two
     * calls, and after a 200 the next step comes from the state the server writes.
     */
    private void callQueryMobileKeyEndpoint(Integer actionId, String seosId, String mobileKey) {
        if (executorService.isShutdown()) return;
        executorService.execute(() -> {
            try {
                //11-save seosId      (mobileKey is blank here)
                //12-save mobileKey   (seosId is mandatory)
                Call<smCloudHidResponse> call = service.queryMobileKeyByApp(userSunetId, userSession, actionId, seosId, mobileKey);
                call.enqueue(new Callback<smCloudHidResponse>() {
                    @Override
                    public void onResponse(Call<smCloudHidResponse> call, Response<smCloudHidResponse> response) {
                        smCloudHidResponse r = response.body();
                        int respStatus = (r == null || r.getStatus() == null) ? 0 : r.getStatus();

                        if (r != null && respStatus != 200) {
                            final String respMessage = r.getMessage();
                            if (respMessage != null && act != null) {
                                act.runOnUiThread(() -> {
                                    if (retryCount > MAX_RETRY) {
                                        arrangeThePage(HidPopUpMode.ERROR_CONTACT);
                                        lblHidMobileKeyTitle.setText(respMessage);
                                        lblHidMobileKeyDesc.setText(R.string.please_contact_card_office_with_info);

                                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText() + " " + lblHidMobileKeyDesc.getText());
                                        }

                                    } else {
                                        arrangeThePage(HidPopUpMode.ERROR_RETRY);
                                        lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                                        if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                                            Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                                        }
                                    }
                                });
                            }
                        } else if (r == null) {
                            // A response without a body goes through onFailure, as in the other
                            // calls.
                            onFailure(call, new IOException("No body, HTTP " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<smCloudHidResponse> call, Throwable t) {
                        Log.e(TAG, "callQueryMobileKeyEndpoint - onFailure: " + t.getMessage());
                        // Nothing else would move the page on, so it offers Retry.
                        if (act != null) {
                            act.runOnUiThread(() -> {
                                arrangeThePage(HidPopUpMode.ERROR_RETRY);
                                lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                            });
                        }
                    }
                });
            } catch (Exception ex) {
                Log.e(TAG, Objects.requireNonNull(ex.getMessage()));
            }
        });
    }

    /**
     * Sets pageMode at once on the calling thread, so button handlers see the new mode
     * immediately, then posts the view changes. Activity.runOnUiThread runs the block at once when
     * called on the UI thread, so a caller there can set label text right after and its text
     * replaces what the block wrote. From other threads the block is queued. When act is null,
     * only pageMode changes.
     */
    private void arrangeThePage(HidPopUpMode mode) {
        pageMode = mode;
        if(act!=null) {
            act.runOnUiThread(() -> {
                // Branches on the pageMode field as it is when the block runs, not on the
                // argument.
                if (pageMode == HidPopUpMode.ISSUANCE) {
                    lblHidMobileKeyTitle.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                    lblHidMobileKeyDesc.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);

                    if (Shared.isUserStudent(true)) {
                        lblHidMobileKeyTitle.setText(R.string.activating_mobile_key_confirm_students);
                        // The #break#, #bold# and #/bold# placeholders in the string resource
                        // become HTML line breaks and strong tags before rendering.
                        String desc = getString(R.string.activating_will_remove_on_other_device_students).replace("#break#", "<br/>").replace("#bold#", "<strong style=\"color:black;\">").replace("#/bold#", "</strong>");
                        setTextViewHTML(lblHidMobileKeyDesc, desc);
                    } else {
                        lblHidMobileKeyTitle.setText(R.string.activating_mobile_key_confirm);
                        lblHidMobileKeyDesc.setText(R.string.activating_will_remove_on_other_device);
                    }

                    btnGreen.setText(R.string.yes_activate);
                    btnRed.setText(R.string.maybe_later);
                    // Goes through setTextViewHTML so the u tag is rendered as an underline.
                    setTextViewHTML(lblMoreInfoLink, "<u>" + getString(R.string.read_more_about_mobile_key_usage) + "</u>");

                    lblHidMobileKeyTitle.setVisibility(View.VISIBLE);
                    lblHidMobileKeyDesc.setVisibility(View.VISIBLE);
                    btnGreen.setVisibility(View.VISIBLE);
                    btnRed.setVisibility(View.VISIBLE);
                    lblMoreInfoLink.setVisibility(View.VISIBLE);
                    hidMobileKeyProgressBar.setVisibility(View.GONE);
                    hidAppLoopProgressBar.setVisibility(View.GONE);
                    // Returning to ISSUANCE sets Shared.setLenelConnect back to false. Only the
                    // PHASE3 completion sets it to true.
                    Shared.setLenelConnect(false);
                    if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                        Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText() + " " + lblHidMobileKeyDesc.getText());
                    }
                } else if (pageMode == HidPopUpMode.IN_PROGRESS) {
                    lblHidMobileKeyTitle.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    lblHidMobileKeyDesc.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

                    lblHidMobileKeyTitle.setText(R.string.activation_in_progress);
                    // With TalkBack on, an empty description is used instead of the initializing
                    // text.
                    if (!Shared.isTalkbackEnabled(mContext)) {
                        lblHidMobileKeyDesc.setText(R.string.initializing);
                    } else {
                        lblHidMobileKeyDesc.setText(R.string.empty_desc);
                    }

                    // While in progress, the close icon and both buttons are hidden.
                    imgHidMobileKeyClose.setVisibility(View.INVISIBLE);
                    lblHidMobileKeyTitle.setVisibility(View.VISIBLE);
                    lblHidMobileKeyDesc.setVisibility(View.VISIBLE);
                    btnGreen.setVisibility(View.GONE);
                    btnRed.setVisibility(View.GONE);
                    lblMoreInfoLink.setVisibility(View.GONE);
                    hidMobileKeyProgressBar.setVisibility(View.VISIBLE);
                    hidAppLoopProgressBar.setVisibility(View.INVISIBLE);
                } else if (pageMode == HidPopUpMode.DONE) {
                    lblHidMobileKeyTitle.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    lblHidMobileKeyDesc.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

                    lblHidMobileKeyTitle.setText(R.string.mobile_key_activated);
                    lblHidMobileKeyDesc.setText(R.string.please_allow_few_minutes_before_accessing);
                    // In DONE, the red button reads done and closes the page through
                    // btnRedClicked.
                    btnRed.setText(R.string.done);
                    imgHidMobileKeyClose.setVisibility(View.INVISIBLE);
                    lblHidMobileKeyTitle.setVisibility(View.VISIBLE);
                    lblHidMobileKeyDesc.setVisibility(View.VISIBLE);
                    btnGreen.setVisibility(View.GONE);
                    btnRed.setVisibility(View.VISIBLE);
                    lblMoreInfoLink.setVisibility(View.GONE);
                    hidMobileKeyProgressBar.setVisibility(View.GONE);
                    hidAppLoopProgressBar.setVisibility(View.GONE);
                    if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                        Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                    }
                } else if (pageMode == HidPopUpMode.ERROR_RETRY) {
                    lblHidMobileKeyTitle.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    lblHidMobileKeyDesc.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

                    // The description is hidden in this mode, so callers set only the title.
                    btnRed.setText(R.string.retry_activation);
                    imgHidMobileKeyClose.setVisibility(View.INVISIBLE);
                    lblHidMobileKeyTitle.setVisibility(View.VISIBLE);
                    lblHidMobileKeyDesc.setVisibility(View.GONE);
                    btnGreen.setVisibility(View.GONE);
                    btnRed.setVisibility(View.VISIBLE);
                    lblMoreInfoLink.setVisibility(View.GONE);
                    hidMobileKeyProgressBar.setVisibility(View.GONE);
                    hidAppLoopProgressBar.setVisibility(View.GONE);
                } else if (pageMode == HidPopUpMode.ERROR_CONTACT) {
                    lblHidMobileKeyTitle.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    lblHidMobileKeyDesc.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

                    // The close icon comes back, so the user can leave without creating a ticket.
                    btnRed.setText(R.string.create_service_ticket);
                    imgHidMobileKeyClose.setVisibility(View.VISIBLE);
                    lblHidMobileKeyTitle.setVisibility(View.VISIBLE);
                    lblHidMobileKeyDesc.setVisibility(View.VISIBLE);
                    btnGreen.setVisibility(View.GONE);
                    btnRed.setVisibility(View.VISIBLE);
                    lblMoreInfoLink.setVisibility(View.GONE);
                    hidMobileKeyProgressBar.setVisibility(View.GONE);
                    hidAppLoopProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Unregisters through OrigoMobileKeysApi.getInstance() instead of the facade, and asks for an
     * endpoint update when the unregister completes. Inside the anonymous class, this is that
     * callback, so the update's result comes back to these same three methods and not to the
     * fragment's handlers. Failure and progress events are ignored.
     */
    private void unregisterCurrentEndpoint() {
        OrigoMobileKeysApi origoMobileKeysApi = OrigoMobileKeysApi.getInstance();
        origoMobileKeysApi.getMobileKeys().unregisterEndpoint(new OrigoMobileKeysProgressCallback() {
            @Override
            public void handleMobileKeysTransactionCompleted() {
                mobileKeysApiFacade.getMobileKeys().endpointUpdate(this);
            }

            @Override
            public void handleMobileKeysTransactionFailed(OrigoMobileKeysException origoMobileKeysException) {
            }

            @Override
            public void handleMobileKeysTransactionProgress(OrigoProgressEvent origoProgressEvent) {
            }
        });
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range and with the same flags. A tap
     * then checks connectivity first and opens the link in a custom tab, instead of the span's own
     * URL handling.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                if (!InternetConnection.checkConnection(mContext)) {
                    snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
                    return;
                }
                if (Shared.getMainActivity() != null && act!=null) {
                    act.runOnUiThread(() -> Shared.openChromeCustomTab(span.getURL(), mContext));
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // Removing the original span leaves the ClickableSpan as the only handler for that range.
        strBuilder.removeSpan(span);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the listener, so database changes after the view is gone no longer reach
        // processTheSteps and its view updates.
        if(ref!=null && hidProgressListener!=null) {
            ref.removeEventListener(hidProgressListener);
        }

        if (Shared.getSettingsFragment() != null) {
            // Lets the settings fragment observe again and refresh its menu buttons now that this
            // page is closing.
            Shared.getSettingsFragment().setShouldObserve(true);
            Shared.getSettingsFragment().setMenuButtonsState();
        }
        if (Shared.getMainActivity() != null) {
            Shared.getMainActivity().showBottomNavigationBar(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OrigoKeysApiFacade. Attaching to any other context
        // fails at once with IllegalArgumentException.
        if (!(context instanceof OrigoKeysApiFacade)) {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        }
        mobileKeysApiFacade = (OrigoKeysApiFacade) context;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Parses the HTML in compact mode, rewrites every link span through makeLinkClickable, and
     * sets LinkMovementMethod, without which the clickable spans would get no taps.
     */
    private void setTextViewHTML(TextView text, String html) {
        final CharSequence sequence = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        final SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        final URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Called for every SDK transaction that used this fragment as callback, endpointUpdate
     * included. It acts only while isInvitationCalledBack is false, which is its initial value and
     * the value sendTheInvitation resets it to. That completion tells the facade that setup is
     * done and writes the sent flag, which moves the flow on through the listener.
     */
    @Override
    public void handleMobileKeysTransactionCompleted() {
        if (!isInvitationCalledBack) {
            isInvitationCalledBack = true;
            // Finish the endpoint setup
            mobileKeysApiFacade.onEndpointSetUpComplete();
            if (hidRec.invitation != null) {
                if (hidRec.invitation.sent != null) {
                    // Starts a fresh retry budget for the stages after the invitation.
                    retryCount = 0;
                    if(ref!=null) {
                        ref.child("sunets").child(userSunetId).child("hid").child("invitation").child("sent").setValue(true);
                    }
                }
            }
        }
    }

    /**
     * Maps the SDK error code to a number that the contact page shows as "Error N".
     * SDK_INCOMPATIBLE and DEVICE_NOT_ELIGIBLE always go to the contact page. Every other code
     * offers Retry while retryCount is at most MAX_RETRY. Example: ENDPOINT_NOT_SETUP with
     * retryCount 2 shows Retry, and with retryCount 4 it shows "Error 331" and the contact text.
     */
    @Override
    public void handleMobileKeysTransactionFailed(OrigoMobileKeysException origoMobileKeysException) {
        try {
            boolean showRetry = false;
            int errNum = 0;
            switch (origoMobileKeysException.getErrorCode()) {
                case INTERNAL_ERROR:
                    errNum = 324;
                    showRetry = true;
                    break;
                case SERVER_UNREACHABLE:
                    errNum = 325;
                    showRetry = true;
                    break;
                case SDK_BUSY:
                    errNum = 326;
                    showRetry = true;
                    break;
                case INVALID_INVITATION_CODE:
                    errNum = 327;
                    showRetry = true;
                    break;
                case DEVICE_SETUP_FAILED:
                    errNum = 328;
                    showRetry = true;
                    break;
                case SDK_INCOMPATIBLE:
                    errNum = 329;
                    break;
                case DEVICE_NOT_ELIGIBLE:
                    errNum = 330;
                    break;
                case ENDPOINT_NOT_SETUP:
                    errNum = 331;
                    showRetry = true;
                    break;
                default:
                    // Codes not listed above are logged with their message and get the catch-all
                    // number.
                    Log.e(TAG, Objects.requireNonNull(origoMobileKeysException.getMessage()));
                    errNum = 332;
                    showRetry = true;
                    break;
            }
            String errorDesc = "Error " + errNum;

            // Uses <= MAX_RETRY here, the same limit as the retryCount > MAX_RETRY checks
            // elsewhere.
            if ((showRetry == true) && (retryCount <= MAX_RETRY)) {
                arrangeThePage(HidPopUpMode.ERROR_RETRY);
                lblHidMobileKeyTitle.setText(R.string.unexpected_error_processing_mobile_key);
                if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                    Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText());
                }
            } else {
                arrangeThePage(HidPopUpMode.ERROR_CONTACT);
                lblHidMobileKeyTitle.setText(errorDesc);
                lblHidMobileKeyDesc.setText(R.string.please_contact_card_office_with_info);

                if (Shared.getSettingsFragment() != null && Shared.getSettingsFragment().getView() != null) {
                    Shared.getSettingsFragment().getView().announceForAccessibility(lblHidMobileKeyTitle.getText() + " " + lblHidMobileKeyDesc.getText());
                }
            }
        } catch (Exception e) {
            // Log the exception to Analytics along with the error message
            FirebaseCrashlytics.getInstance().log("handleMobileKeysTransactionFailed error! -> " + Objects.requireNonNull(e.getMessage()));
        }
    }

    @Override
    public void handleMobileKeysTransactionProgress(OrigoProgressEvent origoProgressEvent) {
        // Progress events are only logged by type name and do not change the page.
        Log.d(TAG, "handleMobileKeysTransactionProgress:" + origoProgressEvent.progressType().name());
    }

}
