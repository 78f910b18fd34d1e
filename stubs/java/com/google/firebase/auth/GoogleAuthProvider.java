// Stand-in for firebase-auth (com.google.firebase.auth): not the real library; sign-in is not available, so every sign-in answers with a failed Task.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential();
    }
}
