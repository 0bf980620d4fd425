/*
 * Shows the details of one mobile key as label/value rows in an alert dialog. getInstance
 * serializes the chosen key to JSON with Gson and stores that string in the fragment arguments.
 * onCreateDialog reads the string back and deserializes it, then builds an ordered list of
 * label/value pairs with getKeyInfoFromKey. addKeyInfoRows turns each pair into a table row in the
 * inflated layout. The dialog depends on the argument that getInstance stores, so instances should
 * be created through getInstance rather than the bare constructor.
 */
package edu.stanford.stanfordid.app_hid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbevia.origo.api.OrigoMobileKey;

import edu.stanford.stanfordid.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A {@link DialogFragment} used to view the details of a mobile key
 */
public class KeyDetailsDialogFragment extends DialogFragment {

    /**
     * Argument key under which getInstance stores the key's JSON and onCreateDialog reads it back.
     */
    private static final String BUNDLE_KEY_MOBILE_KEY = "bundleKeyMobileKey";
    List<OrigoMobileKey> data;
    /**
     * Deserializes the JSON string held in the arguments back into an OrigoMobileKey.
     */
    private final Gson gson = new GsonBuilder().create();

    /**
     * Returns a new instance of {@link KeyDetailsDialogFragment}
     *
     * @param keyDataList mobile key data list
     * @param position    position of the key in the mobile key data list resides
     * @return {@link KeyDetailsDialogFragment}
     */
    public static KeyDetailsDialogFragment getInstance(final List<OrigoMobileKey> keyDataList, final int position) {
        final KeyDetailsDialogFragment f = new KeyDetailsDialogFragment();
        // An out-of-range position throws from List.get before any fragment state is set.
        final OrigoMobileKey mobileKey = keyDataList.get(position);
        final Gson gson = new GsonBuilder().create();
        // The key travels as a JSON string so it fits in a Bundle, and fragment arguments are
        // restored when the fragment is recreated.
        final String serializedValue = gson.toJson(mobileKey);

        final Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_MOBILE_KEY, serializedValue);
        f.setArguments(args);
        return f;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.key_info);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        final View dialogLayout = inflater.inflate(R.layout.hid_info_table, null);

        final String serializedKey = getArguments().getString(BUNDLE_KEY_MOBILE_KEY);
        // Rebuilds an equivalent key object from the JSON string, not the instance that was
        // originally passed to getInstance.
        final OrigoMobileKey mobileKey = gson.fromJson(serializedKey, OrigoMobileKey.class);
        final List<Pair<String, String>> keyInfo = getKeyInfoFromKey(mobileKey);
        addKeyInfoRows(keyInfo, dialogLayout);
        builder.setView(dialogLayout);
        // A null listener means the button only dismisses the dialog.
        builder.setNeutralButton(R.string.neutral_button_action, null);
        return builder.create();
    }

    private List<Pair<String, String>> getKeyInfoFromKey(final OrigoMobileKey mobileKey) {
        final Context context = getContext();

        // Only an initial capacity hint; the list grows as needed and ends up with ten pairs.
        final int listSize = 11;
        final List<Pair<String, String>> keyInfo = new ArrayList<>(listSize);

        // The order of these add calls is the top-to-bottom order of the rows in the dialog.
        keyInfo.add(Pair.create(context.getString(R.string.key_info_identifier), mobileKey.getIdentifier().value()));
        keyInfo.add(Pair.create(context.getString(R.string.key_info_external_id), mobileKey.getExternalId()));
        keyInfo.add(Pair.create(context.getString(R.string.key_info_label), mobileKey.getLabel()));
        keyInfo.add(Pair.create(context.getString(R.string.key_info_type), mobileKey.getType()));
        keyInfo.add(Pair.create(context.getString(R.string.key_info_issuer), mobileKey.getIssuer()));
        keyInfo.add(Pair.create(context.getString(R.string.key_info_card_number), mobileKey.getCardNumber()));
        
        final String validFromString;
        // A missing begin date shows the literal "Not set" instead of a formatted time.
        if (mobileKey.getBeginDate() != null) {
            final Calendar validFrom = mobileKey.getBeginDate();
            // Converts the Calendar to epoch milliseconds and formats it with date, year and time
            // in the device's locale and time zone.
            validFromString = DateUtils.formatDateTime(context, validFrom.getTime().getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
        } else {
            validFromString = "Not set";
        }
        keyInfo.add(Pair.create(context.getString(R.string.key_info_valid_from), validFromString));

        final String validToString;
        // Same rule as the begin date: a null end date becomes "Not set".
        if (mobileKey.getEndDate() != null) {
            final Calendar validTo = mobileKey.getEndDate();
            validToString = DateUtils.formatDateTime(context, validTo.getTime().getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
        } else {
            validToString = "Not set";
        }
        keyInfo.add(Pair.create(context.getString(R.string.key_info_valid_to), validToString));

        keyInfo.add(Pair.create(context.getString(R.string.key_info_configuration_url), mobileKey.getConfigurationURL()));
        keyInfo.add(Pair.create(context.getString(R.string.key_info_readback_url), mobileKey.getReadbackURL()));
        return keyInfo;
    }

    /**
     * Appends one inflated row per pair to the infoTable view, keeping the list's order.
     */
    private void addKeyInfoRows(final List<Pair<String, String>> keyInfoList, final View dialogLayout) {
        final Context context = getContext();
        final TableLayout tl = dialogLayout.findViewById(R.id.infoTable);
        for (final Pair<String, String> entry : keyInfoList) {
            // Passing tl as the parent gives the row correct layout params, and attachToRoot false
            // means it is attached only by the addView call below.
            final TableRow tr = (TableRow) LayoutInflater.from(context).inflate(R.layout.hid_info_table_row, tl, false);

            final TextView label = tr.findViewById(R.id.infoTableRowLabel);
            final TextView value = tr.findViewById(R.id.infoTableRowValue);

            label.setText(entry.first);
            // Null values, for example a key with no card number, appear as "none" so no row is
            // blank.
            value.setText((entry.second == null) ? "none" : entry.second);
            tl.addView(tr);
        }
    }
}
