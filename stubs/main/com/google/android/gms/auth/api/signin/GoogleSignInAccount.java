package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the sign-in library's account record (not served here): the signed-in account's
 * ids, names, photo, token and granted scopes.
 */
public final class GoogleSignInAccount {
    public static final Parcelable.Creator CREATOR = new SwitchParcelCreator(22);

    private final int versionCode;
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;
    private final String givenName;
    private final String familyName;
    private final Uri photoUrl;
    private final String serverAuthCode;
    private final long expirationTimeSecs;
    private final String obfuscatedIdentifier;
    private final ArrayList<Scope> grantedScopes;

    public GoogleSignInAccount(int versionCode, String idToken, String email, String displayName, String givenName,
                               Uri photoUrl, String serverAuthCode, long expirationTimeSecs,
                               String obfuscatedIdentifier, ArrayList<Scope> grantedScopes, String familyName, String id) {
        this.versionCode = versionCode;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTimeSecs = expirationTimeSecs;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes;
        this.familyName = familyName;
        this.id = id;
    }
}
