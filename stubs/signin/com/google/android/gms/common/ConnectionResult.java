// Stand-in for Google Play services (not served here): a failed connection's result; the
// stand-in client never fails to connect.
package com.google.android.gms.common;

public class ConnectionResult {

    public String getErrorMessage() {
        return "";
    }
}
