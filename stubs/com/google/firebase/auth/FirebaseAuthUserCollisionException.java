// Stand-in (firebase-auth is not served): an account with this email exists already.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {
    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
