/*
 * Dialog that shows endpoint information from the mobile keys SDK in a table and lets the user
 * unregister a personalized endpoint. getInstance reads all values up front into the fragment's
 * arguments bundle, so onCreateDialog builds the table from those arguments without querying the
 * SDK. Each row pairs a string resource label with a bundle value, and a missing value shows the
 * "none" string. Unregistering asks for confirmation, shows a progress bar in the table and calls
 * the SDK. On success it reports to the host activity through DidUnregisterCallback.
 */
package edu.stanford.stanfordid.app_settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback;
import com.selbevia.origo.api.OrigoProgressEvent;

import edu.stanford.stanfordid.R;
import edu.stanford.stanfordid.library.Shared;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class EndpointInfoDialogFragment extends DialogFragment {

    /**
     * Signals that the endpoint has been unregistered.
     */
    public interface DidUnregisterCallback {
        /**
         * Called after the SDK reports a completed unregistration. The host activity must
         * implement this interface, because the fragment casts getActivity() to it.
         */
        void didUnregister(DialogFragment dialog);
    }

    private static final String TAG = Shared.createTag("EndpointInfoDialogFragment");
    /**
     * Day, English short month, year, 24-hour time and zone name.
     */
    private static final String DATE_AND_TIME_FORMAT_24H = "dd MMM, yyyy HH:mm z";
    private static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

    /**
     * Argument keys: getInstance writes them, and pairOf and inflateViews read them back.
     */
    private static final String BUNDLE_KEY_SEOS_ID = "bundleKeySeosId";
    private static final String BUNDLE_KEY_ENVIRONMENT = "bundleKeyEnvironment";
    private static final String BUNDLE_KEY_LAST_SYNC = "bundleKeyLastSync";
    private static final String BUNDLE_KEY_SDK_VERSION = "bundleKeySdkVersion";
    private static final String BUNDLE_KEY_SEOS_VERSION = "bundleKeySeosVersion";
    private static final String BUNDLE_KEY_IS_PERSONALIZED = "bundleKeyIsPersonalized";

    /**
     * Values are stored as arguments rather than fields, so they survive when the framework
     * recreates the fragment. If an SDK call throws partway, the keys written before it stay set
     * and the rest are absent. Absent strings later show as "none", and an absent personalized
     * flag hides the unregister button.
     */
    public static EndpointInfoDialogFragment getInstance(Context context, OrigoMobileKeys mobileKeys) {
        final EndpointInfoDialogFragment dialog = new EndpointInfoDialogFragment();
        final Bundle args = new Bundle();
        Log.d(TAG, "onDialog");
        try {
            args.putString(BUNDLE_KEY_SEOS_ID, mobileKeys.getEndpointInfo().getSeosId());
            args.putString(BUNDLE_KEY_ENVIRONMENT, mobileKeys.getEndpointInfo().getServer());
            args.putString(BUNDLE_KEY_SDK_VERSION, mobileKeys.getEndpointInfo().getSdkVersion());
            args.putString(BUNDLE_KEY_SEOS_VERSION, mobileKeys.getEndpointInfo().getEndpointAppVersion());
            String lastSyncInfo;
            // A null sync date means the endpoint has never synced, so a dedicated string is shown
            // instead of a date.
            if (mobileKeys.getEndpointInfo().getLastServerSyncDate() != null) {
                lastSyncInfo = createUtcDateFormat().format(mobileKeys.getEndpointInfo().getLastServerSyncDate());
            } else {
                lastSyncInfo = context.getString(R.string.endpoint_info_never_synced);
            }
            args.putString(BUNDLE_KEY_LAST_SYNC, lastSyncInfo);
            args.putBoolean(BUNDLE_KEY_IS_PERSONALIZED, mobileKeys.getEndpointInfo().isPersonalized());
        } catch (OrigoMobileKeysException e) {
            Log.d(TAG, e.getCauseMessage());
            Shared.addLog("EndpointInfoDialog: " + e.getCauseMessage());
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.action_endpoint_details);
        builder.setNeutralButton(R.string.neutral_button_action, null);
        // Inflated with no parent because the AlertDialog, not a container, hosts this view.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.hid_info_table, null);

        // Five rows in a fixed order; the personalized flag is not a row and only decides whether
        // the unregister button appears.
        final List<Pair<String, String>> infoItems = buildEndpointInfoItems(getArguments());
        inflateViews(infoItems, view);
        builder.setView(view);
        return builder.create();
    }

    private List<Pair<String, String>> buildEndpointInfoItems(Bundle args) {
        final List<Pair<String, String>> infoItems = new ArrayList<>();
        // The order of these adds is the order of the rows on screen.
        infoItems.add(pairOf(R.string.endpoint_info_item_seos_id, BUNDLE_KEY_SEOS_ID));
        infoItems.add(pairOf(R.string.endpoint_info_item_environment, BUNDLE_KEY_ENVIRONMENT));
        infoItems.add(pairOf(R.string.endpoint_info_item_last_sync, BUNDLE_KEY_LAST_SYNC));
        infoItems.add(pairOf(R.string.endpoint_info_item_sdk_version, BUNDLE_KEY_SDK_VERSION));
        infoItems.add(pairOf(R.string.endpoint_info_item_seos_version, BUNDLE_KEY_SEOS_VERSION));
        return infoItems;
    }

    /**
     * requireContext and requireArguments throw IllegalStateException when the fragment is
     * detached or has no arguments. getString returns null for any key getInstance never wrote.
     */
    private Pair<String, String> pairOf(int labelRid, String bundleKey) {
        Context context = requireContext();
        Bundle args = requireArguments();
        return Pair.create(context.getString(labelRid),
                args.getString(bundleKey));
    }

    private void inflateViews(List<Pair<String, String>> infoItems, View parentView) {
        Context context = requireContext();
        final TableLayout infoTable = parentView.findViewById(R.id.infoTable);
        for (Pair<String, String> infoItem : infoItems) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing infoTable with attachToRoot false gives the row its layout params, while the
            // row itself is added explicitly below.
            final TableRow infoRow = (TableRow) inflater.inflate(R.layout.hid_info_table_row, infoTable, false);
            final TextView label = infoRow.findViewById(R.id.infoTableRowLabel);
            final TextView value = infoRow.findViewById(R.id.infoTableRowValue);
            label.setText(infoItem.first);
            // Null values, from keys left unwritten by a failed SDK read, show the "none" string
            // instead of an empty cell.
            value.setText(infoItem.second == null ? context.getString(R.string.none) : infoItem.second);
            infoTable.addView(infoRow);
        }

        Button unregisterButton = parentView.findViewById(R.id.unregister_button);
        Bundle args = getArguments();
        // Defaults to false when the key is absent, so the button stays hidden if getInstance
        // failed before storing it.
        final boolean isPersonalized = args.getBoolean(BUNDLE_KEY_IS_PERSONALIZED, false);
        if (isPersonalized) {
            unregisterButton.setVisibility(View.VISIBLE);
            setUpUnregisterButton(unregisterButton);
        } else
            unregisterButton.setVisibility(View.GONE);
    }

    private void setUpUnregisterButton(Button unregisterButton) {
        unregisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show verification
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.unregister_verification_message)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            // show progress
                            final ProgressBar progressBar = new ProgressBar(getContext());
                            // Indeterminate because progress events are ignored, so there is no
                            // percentage to show.
                            progressBar.setIndeterminate(true);
                            progressBar.setVisibility(View.VISIBLE);
                            // The table is found through the clicked button's root view, which is
                            // the dialog view built in onCreateDialog.
                            final TableLayout infoTable = v.getRootView().findViewById(R.id.infoTable);
                            infoTable.addView(progressBar);
                            // Uses the SDK's singleton instance, not the instance passed to
                            // getInstance.
                            OrigoMobileKeysApi.getInstance().getMobileKeys().unregisterEndpoint(new OrigoMobileKeysProgressCallback() {
                                @Override
                                public void handleMobileKeysTransactionCompleted() {
                                    progressBar.setVisibility(View.GONE);
                                    // This dialog does not dismiss itself here; closing it is left
                                    // to the host's didUnregister.
                                    final DidUnregisterCallback callback = (DidUnregisterCallback) getActivity();
                                    callback.didUnregister(EndpointInfoDialogFragment.this);
                                }

                                @Override
                                public void handleMobileKeysTransactionProgress(OrigoProgressEvent origoProgressEvent) {
                                    // no need to do anything
                                }

                                @Override
                                public void handleMobileKeysTransactionFailed(OrigoMobileKeysException e) {
                                    // On failure the info dialog stays open and a separate alert
                                    // reports the error. The progress bar is hidden but stays in
                                    // the table.
                                    progressBar.setVisibility(View.GONE);
                                    new AlertDialog.Builder(getContext())
                                            .setMessage(R.string.unregister_failed_message)
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .setNegativeButton(android.R.string.ok, null)
                                            .show();
                                }
                            });
                        })
                        .show();
            }
        });
    }

    /**
     * Locale.ENGLISH keeps month names in English whatever the device locale, and the UTC zone
     * makes the z field print UTC. A new instance per call avoids sharing a SimpleDateFormat,
     * which is not thread-safe.
     */
    private static SimpleDateFormat createUtcDateFormat() {
        final SimpleDateFormat utcDateFormat = new SimpleDateFormat(DATE_AND_TIME_FORMAT_24H, Locale.ENGLISH);
        utcDateFormat.setTimeZone(UTC_TIMEZONE);
        return utcDateFormat;
    }

}
