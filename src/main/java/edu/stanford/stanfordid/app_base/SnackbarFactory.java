/*
 * Shows snackbars on one fixed view and keeps at most one visible: each new snackbar first
 * dismisses the previous one if it is still shown or queued. A message can come from a string
 * resource, from plain text, or from an SDK exception whose error code is mapped to a message
 * string. Exception snackbars get a Retry action when a listener is given and a Dismiss action
 * otherwise.
 */
package edu.stanford.stanfordid.app_base;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.selbevia.origo.api.OrigoMobileKeysException;

import edu.stanford.stanfordid.R;

public class SnackbarFactory {
    private final View view;
    /**
     * The most recently shown snackbar, kept only so the next one can dismiss it.
     */
    private Snackbar mSnackbar;

    public SnackbarFactory(View view) {
        this.view = view;
    }

    /**
     * Returns null for ENDPOINT_NOT_SETUP, so no snackbar appears. A null exception, a null error
     * code or an unlisted code gets the generic message. Snackbars from this method stay until the
     * user acts on them.
     */
    private Snackbar create(OrigoMobileKeysException e, View.OnClickListener retryListener) {
        int message_integer;

        if (e != null && e.getErrorCode() != null) {
            switch (e.getErrorCode()) {
                case SDK_BUSY:
                    message_integer = R.string.error_api_is_busy;
                    break;
                case INVALID_INVITATION_CODE:
                    message_integer = R.string.error_setup_failed_retry;
                    break;
                case INTERNAL_ERROR:
                    message_integer = R.string.error_internal_error;
                    break;
                case SERVER_UNREACHABLE:
                    message_integer = R.string.error_server_communication_failed;
                    break;
                case SDK_INCOMPATIBLE:
                    message_integer = R.string.error_device_api_incompatible;
                    break;
                case DEVICE_SETUP_FAILED:
                    message_integer = R.string.error_device_setup_failed;
                    break;
                case ENDPOINT_NOT_SETUP:
                    return null;
                case DEVICE_NOT_ELIGIBLE:
                    message_integer = R.string.error_device_not_eligible;
                    break;
                default:
                    message_integer = R.string.error_generic_error;
                    break;
            }
        } else {
            message_integer = R.string.error_generic_error;
        }

        Snackbar snackbar = Snackbar.make(view, message_integer, BaseTransientBottomBar.LENGTH_INDEFINITE);

        if (retryListener != null) {
            snackbar.setAction(R.string.action_retry, retryListener);

        } else {
            // The empty listener still adds the Dismiss button, and tapping a snackbar action
            // closes the snackbar.
            snackbar.setAction(R.string.action_dismiss, v -> { /* do nothing */ });
        }

        return snackbar;
    }

    public void createAndShow(OrigoMobileKeysException e, View.OnClickListener retryListener) {
        showAndDismissSnackbar(create(e, retryListener));
    }

    public void createAndShow(int resId) {
        showAndDismissSnackbar(Snackbar.make(view, resId, BaseTransientBottomBar.LENGTH_LONG));
    }

    public void createAndShow(@NonNull String text) {
        showAndDismissSnackbar(Snackbar.make(view, text, BaseTransientBottomBar.LENGTH_LONG));
    }

    public void createAndShow(@NonNull String text, int duration) {
        // Any value other than the three constants, such as 5000, is replaced by LENGTH_SHORT.
        if (duration == BaseTransientBottomBar.LENGTH_LONG || duration == BaseTransientBottomBar.LENGTH_SHORT || duration == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            showAndDismissSnackbar(Snackbar.make(view, text, duration));
        } else {
            showAndDismissSnackbar(Snackbar.make(view, text, BaseTransientBottomBar.LENGTH_SHORT));
        }

    }

    private void showAndDismissSnackbar(Snackbar snackbar) {
        // A null snackbar only comes from create for ENDPOINT_NOT_SETUP; in that case the earlier
        // snackbar is left as it is.
        if (snackbar == null) {
            return;
        }

        Snackbar previousSnackbar = mSnackbar;

        if (previousSnackbar != null && previousSnackbar.isShownOrQueued()) {
            previousSnackbar.dismiss();
        }

        mSnackbar = snackbar;
        snackbar.show();
    }
}
