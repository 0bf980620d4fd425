// Stand-in for the mobile keys SDK's OrigoMobileKeys (the SDK is not to be had; see README). There is no key
// server: the endpoint and its keys are kept in a JSON file in the app's private files, and outcomes are
// reported to the callback on the main thread.
package com.selbevia.origo.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Each operation reads the JSON state file, and a missing file reads as an empty, unset endpoint.
 * The callback operations run their step at once on the calling thread, then post the progress
 * event and the outcome to the main looper, so the file has already changed when the callback
 * runs. Setup checks the code, makes the seos id only once, and swaps any key with the same
 * external id for a new one valid for a year. Update needs a seos id, and unregister deletes the
 * file. The list and info reads throw instead of calling back.
 */
public class OrigoMobileKeys {
    static final String SERVER = "local stand-in";
    static final String SDK_VERSION = "stand-in";
    private static final int INVITATION_CODE_LENGTH = 16;

    private static class State {
        String seosId;
        Long lastSync;
        List<OrigoMobileKey> keys = new ArrayList<>();
    }

    private interface Step {
        void run() throws OrigoMobileKeysException;
    }

    private final Context context;
    private final File file;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();

    OrigoMobileKeys(Context context) {
        this.context = context;
        file = new File(context.getFilesDir(), "origo-endpoint.json");
    }

    /** Completes once the stored endpoint can be read. */
    public void applicationStartup(OrigoMobileKeysCallback callback) {
        transaction(callback, OrigoProgressEvent.ProgressType.STARTUP, this::load);
    }

    /**
     * Sets the endpoint up (personalized with a seos id) and issues one mobile key for the invitation. The code
     * must be 16 letters or digits, dashes aside.
     */
    public void endpointSetup(OrigoMobileKeysCallback callback, String invitationCode) {
        transaction(callback, OrigoProgressEvent.ProgressType.SETUP, () -> {
            String code = invitationCode == null ? "" : invitationCode.replace("-", "");
            if (code.length() != INVITATION_CODE_LENGTH || !code.chars().allMatch(Character::isLetterOrDigit)) {
                throw new OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.INVALID_INVITATION_CODE,
                        "An invitation code is 16 letters or digits");
            }
            State state = load();
            if (state.seosId == null) {
                state.seosId = UUID.randomUUID().toString();
            }
            Calendar begin = Calendar.getInstance();
            Calendar end = (Calendar) begin.clone();
            end.add(Calendar.YEAR, 1);
            state.keys.removeIf(key -> code.equals(key.getExternalId()));
            state.keys.add(new OrigoMobileKey(new OrigoMobileKey.Identifier(UUID.randomUUID().toString()),
                    String.valueOf(100000000 + random.nextInt(900000000)), "Mobile Key", "Seos", code, SERVER,
                    begin, end));
            state.lastSync = begin.getTimeInMillis();
            save(state);
        });
    }

    /** Syncs a set-up endpoint; fails with ENDPOINT_NOT_SETUP otherwise. */
    public void endpointUpdate(OrigoMobileKeysCallback callback) {
        transaction(callback, OrigoProgressEvent.ProgressType.UPDATE, () -> {
            State state = load();
            if (state.seosId == null) {
                throw new OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP, "The endpoint is not set up");
            }
            state.lastSync = System.currentTimeMillis();
            save(state);
        });
    }

    /** Removes the endpoint and its keys. */
    public void unregisterEndpoint(OrigoMobileKeysCallback callback) {
        transaction(callback, OrigoProgressEvent.ProgressType.UNREGISTER, () -> {
            if (file.exists() && !file.delete()) {
                throw new OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.INTERNAL_ERROR, "Cannot delete " + file);
            }
        });
    }

    public List<OrigoMobileKey> listMobileKeys() throws OrigoMobileKeysException {
        return load().keys;
    }

    public boolean isEndpointSetupComplete() throws OrigoMobileKeysException {
        return load().seosId != null;
    }

    public OrigoEndpointInfo getEndpointInfo() throws OrigoMobileKeysException {
        State state = load();
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = null;
        }
        return new OrigoEndpointInfo(state.seosId, SERVER, SDK_VERSION, appVersion,
                state.lastSync == null ? null : new Date(state.lastSync));
    }

    private void transaction(OrigoMobileKeysCallback callback, OrigoProgressEvent.ProgressType type, Step step) {
        OrigoMobileKeysException failure = null;
        try {
            step.run();
        } catch (OrigoMobileKeysException e) {
            failure = e;
        }
        final OrigoMobileKeysException result = failure;
        mainHandler.post(() -> {
            if (callback instanceof OrigoMobileKeysProgressCallback) {
                ((OrigoMobileKeysProgressCallback) callback).handleMobileKeysTransactionProgress(new OrigoProgressEvent(type));
            }
            if (result == null) {
                callback.handleMobileKeysTransactionCompleted();
            } else {
                callback.handleMobileKeysTransactionFailed(result);
            }
        });
    }

    private State load() throws OrigoMobileKeysException {
        if (!file.exists()) {
            return new State();
        }
        try (Reader reader = new FileReader(file)) {
            State state = gson.fromJson(reader, State.class);
            return state != null ? state : new State();
        } catch (IOException | JsonParseException e) {
            throw new OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.INTERNAL_ERROR, e.getMessage());
        }
    }

    private void save(State state) throws OrigoMobileKeysException {
        try (Writer writer = new FileWriter(file)) {
            gson.toJson(state, writer);
        } catch (IOException e) {
            throw new OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.INTERNAL_ERROR, e.getMessage());
        }
    }
}
