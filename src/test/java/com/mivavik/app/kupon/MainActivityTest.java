/*
 * Drives MainActivity's sign-in round trip under Robolectric. The helper taps the sign-in button,
 * takes the sign-in intent the activity started, and feeds back a chosen result code and intent.
 * An intent carrying an account email must open NewHome with that email and finish the activity. A
 * cancelled result with no data must start nothing and leave the activity running.
 */
package com.mivavik.app.kupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ShadowActivity signIn(MainActivity main, int resultCode, Intent result) {
        main.findViewById(R.id.signin).performClick();
        ShadowActivity shadow = shadowOf(main);
        // receiveResult pairs the started intent with its request code, so the result reaches the
        // RC_SIGN_IN branch of onActivityResult.
        shadow.receiveResult(shadow.getNextStartedActivity(), resultCode, result);
        return shadow;
    }

    @Test
    public void theLauncherSignsInAndOpensHomeWithTheEmail() {
        Context app = RuntimeEnvironment.getApplication();
        // Also confirms that the launcher intent resolves to MainActivity, so the app starts at
        // sign-in.
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent home = signIn(main, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT, "ana@example.com")).getNextStartedActivity();
        assertEquals(NewHome.class.getName(), home.getComponent().getClassName());
        assertEquals("ana@example.com", home.getStringExtra("email"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelledSignInStays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(signIn(main, Activity.RESULT_CANCELED, null).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
