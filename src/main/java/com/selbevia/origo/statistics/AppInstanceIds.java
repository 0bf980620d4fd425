/*
 * Keeps per-install identifiers in the private SharedPreferences file "APP_IDS": a random UUID
 * created on first request, a growing set of SHA-1 hex hashes of invitation codes, and the hash of
 * the last redeemed code. Credential serial numbers are read from the mobile keys SDK singleton
 * instead, and are held only in memory. Each getCredentialSNs call re-reads the SDK first. Every
 * preference-backed method needs a Context, because no SharedPreferences handle is kept between
 * calls.
 */
package com.selbevia.origo.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbevia.origo.api.OrigoMobileKey;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.utils.CryptoUtilKt;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class AppInstanceIds {

    private static final String APP_IDS_PREFERENCES = "APP_IDS";
    private static final String APP_IDS_UUID = "APP_ID_UUID";
    private static final String APP_IDS_INVITATION_CODE_HASHES = "APP_ID_INVITATION_CODE_HASHES";
    private static final String APP_INVITATION_CODE_HASH = "APP_INVITATION_CODE_HASH";

    /**
     * Held only in memory and replaced as a whole by updateCredentialSNs, so it starts empty in
     * each new instance.
     */
    private Set<String> credentialSNs = new HashSet<>();

    public String getInstanceId(Context context ) {
        SharedPreferences sharedPref = getSharedPreferences(context);
        String appId = sharedPref.getString(APP_IDS_UUID, null);
        // Only the first call generates an id. Later calls read the stored one back, so the value
        // stays the same for the life of the app's data.
        if (appId == null) {
            appId = UUID.randomUUID().toString();
            sharedPref.edit().putString(APP_IDS_UUID, appId).apply();
        }
        return appId;
    }

    public Set<String> getInvitationCodeHashes(Context context ) {
        // Falls back to an empty set when nothing is stored, and wraps the result so callers
        // cannot change it.
        return Collections.unmodifiableSet(getSharedPreferences(context)
                .getStringSet(APP_IDS_INVITATION_CODE_HASHES, new HashSet<String>()));
    }

    public Set<String> getCredentialSNs() {
        updateCredentialSNs(OrigoMobileKeysApi.getInstance());
        return Collections.unmodifiableSet(credentialSNs);
    }

    public void addInvitationCode(Context context, String invitationCode) {
        String hash = CryptoUtilKt.sha1HashInHex(invitationCode);
        // A null hash stores nothing.
        if (hash != null) {
            // Copies the stored set, because the instance returned by getStringSet must not be
            // modified. Putting a new set object is what makes the added hash persist.
            Set<String> codes = new HashSet<>(getSharedPreferences(context).
                    getStringSet(APP_IDS_INVITATION_CODE_HASHES, new HashSet<String>()));
                codes.add(hash);
                getSharedPreferences(context).edit().putStringSet(APP_IDS_INVITATION_CODE_HASHES, codes).apply();
            }
    }

    private void updateCredentialSNs(OrigoMobileKeysApi origoMobileKeysApi) {
        try {
            Set<String> newCredentialSNs = new HashSet<>();
            // Each key's external id becomes one entry. Duplicate ids collapse in the set.
            for (int i=0; i< origoMobileKeysApi.getMobileKeys().listMobileKeys().size(); i++) {
                newCredentialSNs.add(((OrigoMobileKey) origoMobileKeysApi.getMobileKeys().listMobileKeys().get(i)).getExternalId());
            }
            // The swap happens only after the whole list is read. An SDK exception partway through
            // leaves the previous set in place.
            credentialSNs = newCredentialSNs;
        } catch (OrigoMobileKeysException e) {
            // Keep the previously known serial numbers
        }
    }

    public void setLastRedeemedInvitationCodeHash(Context context, String hash) {
        // Whatever value is passed in is run through sha1HashInHex before it is stored.
        getSharedPreferences(context).edit().putString(APP_INVITATION_CODE_HASH, CryptoUtilKt.sha1HashInHex(hash)).apply();
    }

    public String getLastRedeemedInvitationCodeHash(Context context) {
        // Returns null until setLastRedeemedInvitationCodeHash has been called.
        return getSharedPreferences(context).getString(APP_INVITATION_CODE_HASH, null);
    }

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_IDS_PREFERENCES, Context.MODE_PRIVATE);
    }
}
