// Stand-in for Google Play services (not served here): the status a call reports.
package com.google.android.gms.common.api;

public class Status {
}
