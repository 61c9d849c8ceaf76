// Stand-in for the account service's sign-in result (firebase-auth is not served); the app reads
// only whether the task succeeded.
package com.google.firebase.auth;

public class AuthResult {
}
