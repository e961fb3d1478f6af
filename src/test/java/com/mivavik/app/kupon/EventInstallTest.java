/*
 * Checks the install-referrer broadcast. An INSTALL_REFERRER intent is sent to the application and
 * the main looper is idled. The test then reads what the receiver stored under Helper.MYTOKEN in
 * the Helper.MYPREFERENCES preferences.
 */
package com.mivavik.app.kupon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventInstallTest {

    private String received(Intent referrer) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(referrer);
        // Broadcasts are delivered on the main looper, so it must be idled before the preferences
        // are read.
        shadowOf(getMainLooper()).idle();
        return app.getSharedPreferences(Helper.MYPREFERENCES, Context.MODE_PRIVATE).getString(Helper.MYTOKEN, null);
    }

    @Test
    public void theReferrerIsStoredAndAMissingOneStoresEmpty() {
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER");
        assertEquals("utm_source=friend", received(new Intent(install).putExtra("referrer", "utm_source=friend")));
        // With no referrer extra the stored value is the empty string, not null and not the
        // referrer stored before it.
        assertEquals("", received(install));
    }
}
