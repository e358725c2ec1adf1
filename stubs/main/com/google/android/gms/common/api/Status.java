package com.google.android.gms.common.api;

import android.app.PendingIntent;

import app.model.core.ConnectionInfo;

/**
 * Stand-in for the service library's call status (not served here): a status code, a message, the
 * intent that resolves it and the connection outcome behind it.
 */
public final class Status {
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent pendingIntent;
    private final ConnectionInfo connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent, ConnectionInfo connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
