/*
 * Declares an empty public class with no fields or methods.
 */
package com.mivavik.app.kupon;

public class GPSTracker {

}
