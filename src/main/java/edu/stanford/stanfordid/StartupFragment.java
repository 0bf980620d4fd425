/*
 * Runs the mobile keys SDK's applicationStartup for its host activity, which must implement
 * OrigoKeysApiFacade. onAttach captures the facade and onViewCreated prepares the snackbar
 * factory. onActivityCreated comes after both and starts the startup, so offline or failure
 * messages can be shown. Success is handed back through the facade's onStartUpComplete; failure
 * shows a snackbar carrying a retry action for retryable error codes.
 */
package edu.stanford.stanfordid;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selbevia.origo.OrigoKeysApiFacade;
import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.library.InternetConnection;
import edu.stanford.stanfordid.library.Shared;
import edu.stanford.stanfordid.views.SnackbarFactory;

public class StartupFragment extends Fragment implements OrigoMobileKeysCallback {
    private static final String TAG = StartupFragment.class.getName();
    private OrigoKeysApiFacade  mobileKeysApiFacade;
    private SnackbarFactory     snackbarFactory;

    @Override
	public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails fast with IllegalArgumentException during attach.
        if (context instanceof OrigoKeysApiFacade) {
            this.mobileKeysApiFacade = (OrigoKeysApiFacade) context;
        } else {
            throw new IllegalArgumentException("Error: attaching to context that doesn't implement MobileKeysApiFacade");
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_startup, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		View parentLayout = view.findViewById(R.id.activateKeyFrag);
		snackbarFactory   = new SnackbarFactory(parentLayout);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so snackbarFactory is already set when startup reports an
        // error.
        mobileKeysStartup();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.app_startup_title);
    }

    private void mobileKeysStartup() {
        // Offline, startup is skipped and the snackbar carries no retry action.
        if (!InternetConnection.checkConnection(requireActivity().getApplicationContext())) {
            String msg = "Please connect you device to internet and try again!";
            snackbarFactory.createAndShow(msg);
            return;
        }

        // This fragment is passed as the callback, so one of the two handle methods below receives
        // the result.
        mobileKeysApiFacade.getMobileKeys().applicationStartup(this);
    }

    /**
     * Retry reruns the whole startup, including the connectivity check.
     */
    private final View.OnClickListener mobileKeysStartupFailedRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mobileKeysStartup();
        }
    };

    @Override
    public void handleMobileKeysTransactionCompleted() {
        Log.d(TAG, "=====> Application startup success");
        Shared.addLog("Application startup success");
        mobileKeysApiFacade.onStartUpComplete();
    }

    @Override
    public void handleMobileKeysTransactionFailed(OrigoMobileKeysException e) {
        Log.e(TAG, "=====> Application startup failed: " + e.getErrorCode(), e);
        Shared.addLog("Application startup failed: " + e.getErrorCode() + "\n==> " + e.getCauseMessage());
        snackbarFactory.createAndShow(e, shouldRetry(e) ? mobileKeysStartupFailedRetryListener : null);
    }

    /**
     * INTERNAL_ERROR, SERVER_UNREACHABLE and SDK_BUSY count as retryable; e.g. SERVER_UNREACHABLE
     * gets the retry listener, while any other code passes null in its place.
     */
    public static boolean shouldRetry(OrigoMobileKeysException e) {
        switch (e.getErrorCode()) {
            case INTERNAL_ERROR:
            case SERVER_UNREACHABLE:
            case SDK_BUSY:
                return true;
            default:
                return false;
        }
    }
}
