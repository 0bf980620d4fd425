// Stand-in for Firebase Authentication (FirebaseAuth): a local sign-in service. A custom token has the shape of a JWT,
// "<header>.<payload>.<signature>", whose payload is base64url JSON {"uid": "<uid>", "email": "<email>"} (email
// optional); it signs in that uid. The signature is not checked. An empty token, one not of three parts, or one whose
// payload is not such JSON with a non-empty uid fails the sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private volatile String uid;
    private volatile FirebaseUser user;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    public String getUid() {
        return uid;
    }

    public Task<Void> signInWithCustomToken(String token) {
        try {
            String[] parts = token.split("\\.", -1);
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
            String id = claims.get("uid").getAsString();
            if (parts.length != 3 || id.isEmpty()) throw new IllegalArgumentException();
            user = new FirebaseUser(claims.has("email") ? claims.get("email").getAsString() : null);
            uid = id;
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(new IllegalArgumentException("The custom token format is incorrect."));
        }
    }

    public void signOut() {
        uid = null;
        user = null;
    }
}
