// Stand-in for Firebase Authentication's FirebaseUser: the signed-in user, with the email its token carried.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
