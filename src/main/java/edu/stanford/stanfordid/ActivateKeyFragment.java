/*
 * Screen where the user types an invitation code to set up the mobile-key endpoint. The host
 * activity must implement OrigoKeysApiFacade. Submitting calls that facade's endpointSetup with
 * this fragment as the callback and disables the button. On success, control goes to
 * onEndpointSetUpComplete. On failure, the error is logged, a snackbar is shown (with retry when
 * the error allows it), and the button comes back after one second. Shared.endpointSetupState is
 * -1 once the view is created and 0 while a setup runs. A correctly shaped code in
 * Shared.urlActiCode pre-fills the field.
 */
package edu.stanford.stanfordid;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selbevia.origo.OrigoKeysApiFacade;
import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.views.InviteCodeEditText;
import edu.stanford.stanfordid.views.SnackbarFactory;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class ActivateKeyFragment extends Fragment implements OrigoMobileKeysCallback, View.OnClickListener {

    private static final String TAG = ActivateKeyFragment.class.getName();
    private static final String INVITATION_CODE_KEY = "invitationCodeBundleKey";

    private TextView lblRegMessages;
    private InviteCodeEditText txtRegistrationCode;
    private Button btnRegistration;

    /**
     * Bound to the main looper, so the delayed unlockUiRunnable always touches the button on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds before the button is re-enabled after a failed setup.
     */
    private static final int UNLOCK_UI_DELAY = 1000;

    private OrigoKeysApiFacade mobileKeysApiFacade;
    private SnackbarFactory snackbarFactory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The facade is required for every setup call, so attaching to any other host fails right
        // away instead of failing later on first use.
        if (context instanceof OrigoKeysApiFacade) {
            mobileKeysApiFacade = (OrigoKeysApiFacade) context;
        } else {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        }
    }

    public ActivateKeyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_activate_key, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View constraintLayout = view.findViewById(R.id.activateKeyFrag);
        snackbarFactory = new SnackbarFactory(constraintLayout);

        ((TextView)view.findViewById(R.id.lblActKyClose)).setOnClickListener(this);
        ((ImageView)view.findViewById(R.id.imgActKyClose)).setOnClickListener(this);

        txtRegistrationCode = view.findViewById(R.id.txtRegistrationCode);
        btnRegistration = view.findViewById(R.id.btnRegistration);
        btnRegistration.setOnClickListener(this);

        ((TextView)view.findViewById(R.id.lblSeeDetailedIns)).setOnClickListener(this);

        lblRegMessages = view.findViewById(R.id.lblRegMessages);
        lblRegMessages.setText("");

        // Pre-fills only a 19-character value with dashes at indexes 4, 9 and 14, that is four
        // groups of four such as "AAAA-BBBB-CCCC-DDDD". Anything else leaves the field empty.
        if (Shared.urlActiCode != null && Shared.urlActiCode.length() == 19) {
            if ((Shared.urlActiCode.charAt(4) == '-') && (Shared.urlActiCode.charAt(9) == '-') && (Shared.urlActiCode.charAt(14) == '-') ) {
                txtRegistrationCode.setText(Shared.urlActiCode);
            }
        }
        // -1 marks that no setup has been started from this view. submitInvitationCode changes it
        // to 0.
        Shared.endpointSetupState = -1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so a code saved across recreation overrides the URL pre-fill.
        if ( savedInstanceState != null ) {
            String savedInvitationCode = savedInstanceState.getString(ActivateKeyFragment.INVITATION_CODE_KEY);
            txtRegistrationCode.setText(savedInvitationCode);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INVITATION_CODE_KEY, txtRegistrationCode.getText().toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.endpoint_setup_title);
        hideKeyboard();
        // Every start re-enables the button, whatever state it was left in before the fragment
        // stopped.
        enableSetupButton();

        // If the endpoint is already set up, the facade is told at once and the user does not need
        // to enter a code.
        if ( mobileKeysApiFacade.isEndpointSetUpComplete() ) {
            mobileKeysApiFacade.onEndpointSetUpComplete();
        }
    }

    @Override
    public void handleMobileKeysTransactionCompleted() {
        // Callbacks that arrive while the fragment is not visible are dropped. The button then
        // stays disabled until the next onStart.
        if (!isVisible()) {return;}
        mobileKeysApiFacade.onEndpointSetUpComplete();
    }

    @Override
    public void handleMobileKeysTransactionFailed(final OrigoMobileKeysException e) {
        if (!isVisible()) {return;}
        // The button comes back after the delay, and only if the fragment is still visible at that
        // moment.
        handler.postDelayed(unlockUiRunnable, UNLOCK_UI_DELAY);

        Log.e(TAG, "=====> Endpoint setup failed: " + e.getErrorCode(), e);
        Shared.addLog("Endpoint setup failed: " + e.getErrorCode() + "\n==> " + e.getCauseMessage());

        OrigoMobileKeysCallback mobileKeysCallback = null;
        // Passing this fragment as the callback makes the snackbar offer a retry. Passing null
        // shows the error with no retry action.
        if (shouldRetry(e)) {
            mobileKeysCallback = this;
        }

        snackbarFactory.createAndShow(e, mobileKeysCallback);
    }

    /**
     * Tells whether the error is retry-able; for those the snackbar offers a retry action.
     */
    public static boolean shouldRetry(final OrigoMobileKeysException e) {
        boolean retry = false;
        // Only these three codes return true. Any other error code falls through and returns
        // false.
        switch (e.getErrorCode()) {
            case SERVER_UNREACHABLE:
                retry = true;
                break;
            case SDK_BUSY:
                retry = true;
                break;
            case INTERNAL_ERROR:
                retry = true;
                break;
        }
        return retry;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lblActKyClose:
            case R.id.imgActKyClose:
                ((MainActivity)Shared.getMainActivity()).popFragment();
                break;
            case R.id.btnRegistration:
                // Without a connection, only a message is shown. No setup starts and the button
                // stays enabled.
                if (!InternetConnection.checkConnection(requireActivity().getApplicationContext())) {
                    snackbarFactory.createAndShow("Please connect you device to internet and try again!");
                    return;
                } else {
                    lblRegMessages.setVisibility(View.VISIBLE);
                    hideKeyboard();
                    submitInvitationCode();
                }
                break;
            // The snackbar retry path submits again without the connectivity check that the main
            // button performs.
            case R.id.snackbar_action:
                hideKeyboard();
                submitInvitationCode();
                break;
            case R.id.lblSeeDetailedIns:
                Shared.openChromeCustomTab("https://eux-portfolio.stanford.edu/stanfordid",  getContext());
                break;
        }
    }

    /**
     * Checks visibility itself, because the fragment may have been hidden or stopped during the
     * one-second delay.
     */
    private final Runnable unlockUiRunnable = () -> {
        if (isVisible()) {
            enableSetupButton();
        }
    };

    private void disableSetupButton() {
        Log.d(TAG, "=====> disableSetupButton()");
        btnRegistration.setClickable(false);
        btnRegistration.setEnabled(false);
    }

    private void enableSetupButton() {
        Log.d(TAG, "=====> enableSetupButton()");
        btnRegistration.setEnabled(true);
        btnRegistration.setClickable(true);
    }

    private void submitInvitationCode() {
        // The field text is sent exactly as typed. No format check is done here.
        String invitationCode = Objects.requireNonNull(txtRegistrationCode.getText()).toString();
        Log.d(TAG, "=====> Endpoint setup started");
        Shared.addLog("Endpoint setup started");
        Shared.endpointSetupState = 0;
        mobileKeysApiFacade.getMobileKeys().endpointSetup(this, invitationCode);
        // The button is disabled right after the request, so a second tap cannot start another
        // setup. Only the failure runnable or the next onStart enables it again.
        disableSetupButton();
    }

    private void hideKeyboard() {
        Log.d(TAG, "=====> hideKeyboard()");
        // If nothing has focus there is no keyboard to hide, so the call is skipped.
        View view =  requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) Objects.requireNonNull(requireContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
