/*
 * Runs the mobile keys SDK application startup once the fragment's view exists, after checking for
 * an internet connection. The host activity must implement OrigoKeysApiFacade, which supplies the
 * keys object and is told of success through onStartUpComplete. With no connection, a snackbar is
 * shown and startup stops. On an SDK failure the error is logged and an alert is shown; it gets a
 * retry listener only for server-unreachable, internal and busy errors.
 */
package edu.stanford.stanfordid.app_base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selbevia.origo.OrigoKeysApiFacade;
import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;

public class StartupFragment extends Fragment implements OrigoMobileKeysCallback {
    private Context mContext = null;
    private final static String TAG = Shared.createTag(StartupFragment.class.getName());
    private OrigoKeysApiFacade mobileKeysApiFacade;
    private SnackbarFactory snackbarFactory;

    public StartupFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Checked at attach time so every later use of mobileKeysApiFacade has a host that
        // implements it; any other host throws.
        if (!(context instanceof OrigoKeysApiFacade)) {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        } else {
            mobileKeysApiFacade = (OrigoKeysApiFacade) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.base_fragment_startup, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        View startupView = view.findViewById(R.id.startupFrag);
        // The snackbar factory is built on the startupFrag view, so mobileKeysStartup must not run
        // before this line.
        snackbarFactory = new SnackbarFactory(startupView);
        // Start only once the snackbar can be shown
        mobileKeysStartup();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.app_startup_title);
    }

    private void mobileKeysStartup() {
        // Check for internet connection
        if (!InternetConnection.checkConnection(requireActivity().getApplicationContext())) {
            snackbarFactory.createAndShow(R.string.please_connect_your_device_to_internet_and_retry);
            // Internet connection is not present so no Origo call
            return;
        }
        // Origo application startup
        mobileKeysApiFacade.getMobileKeys().applicationStartup(this);
    }


    @Override
    public void handleMobileKeysTransactionCompleted() {
        Log.d(TAG, "Application startup success");
        Shared.addLog("Application startup success");
        mobileKeysApiFacade.onStartUpComplete();
    }


    @Override
    public void handleMobileKeysTransactionFailed(OrigoMobileKeysException e) {
        Log.e(TAG, "Application startup failed: " + e.getErrorCode() + "---" + e.getCauseMessage());
        Shared.addLog("Application startup failed: " + e.getErrorCode() + "\n==> " + e.getCauseMessage());

        // Skipped when the fragment is no longer attached to an activity, because the alert needs
        // its application context.
        if (getActivity() != null) {
            Context context = getActivity().getApplicationContext();
            View.OnClickListener listener = null;
            boolean retry = shouldRetry(e);

            if (retry) {
                listener = mobileKeysStartupFailedRetryListener;
            }

            Shared.createOrigoAlert(context, e, listener);
        }
    }

    /**
     * One listener object is reused for every retry alert; a tap runs the full startup again,
     * including the connection check.
     */
    private final View.OnClickListener mobileKeysStartupFailedRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            mobileKeysStartup();
        }
    };

    /**
     * Example: SDK_BUSY returns true, so the alert gets the retry listener; DEVICE_NOT_ELIGIBLE
     * returns false, so a null listener is passed.
     */
    public static boolean shouldRetry(OrigoMobileKeysException mobileKeysException) {
        switch (mobileKeysException.getErrorCode()) {
            case SERVER_UNREACHABLE:
            case INTERNAL_ERROR:
            case SDK_BUSY:
                return true;
            default:
                return false;
        }
    }
}
