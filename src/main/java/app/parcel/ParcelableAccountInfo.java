/*
 * Pairs an account with a version, an int value, and its sign-in record. All four are final and
 * set once by the constructor.
 */
package app.parcel;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * An account with its sign-in record.
 */
public final class ParcelableAccountInfo {
    public final int version;
    public final Account account;
    public final int value;
    public final GoogleSignInAccount signInAccount;

    public ParcelableAccountInfo(int version, Account account, int value, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.value = value;
        this.signInAccount = signInAccount;
    }
}
