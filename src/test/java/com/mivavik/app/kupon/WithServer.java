/*
 * Base for the server-backed tests. Before each test a new StubServer starts on a free local port,
 * and serveApp points Helper's banner, voucher and history URLs at it. After each test the server
 * stops and the current Facebook access token is cleared, so one test's session cannot carry into
 * the next.
 */
package com.mivavik.app.kupon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.AccessToken;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test against a fresh stub server that Helper's endpoints point at. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.serveApp();
    }

    @After
    public void stopServer() {
        server.stop();
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Builds a voucher row in the shape the app parses, with every field derived from id so
     * assertions can predict it; for example, id "2" gives name "Voucher 2" and code "CODE2".
     */
    protected static JSONObject voucher(String id) {
        return StubServer.row("id", id, "name", "Voucher " + id, "info", "info", "description",
                "About " + id, "image_big", Helper.GETVOUCHER + "/big" + id, "image_thumb",
                Helper.GETVOUCHER + "/thumb" + id, "code", "CODE" + id);
    }

    /** Runs the main looper until done holds, for 10 s at the most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of looper idle plus a 20 ms sleep. Between idles the sleep lets
        // the server answer, and the next idle delivers that answer's callbacks.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The final assert turns a timeout into a test failure instead of letting the test go on
        // with the condition unmet.
        assertTrue(done.getAsBoolean());
    }
}
