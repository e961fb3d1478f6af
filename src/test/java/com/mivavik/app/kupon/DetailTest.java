/*
 * Robolectric tests for the coupon detail screen, each run against a fresh local server set up by
 * WithServer. A coupon is passed to Detail as the "data" extra. The tests then check the header
 * texts, the voucher list fetched from the server and what tapping a row does. They also cover the
 * code dialog, the hand-off to the image viewer, the toast after a failed request, a malformed
 * row, and ChangeData swapping in another coupon.
 */
package com.mivavik.app.kupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.app.kupon.model.Gambar;
import com.mivavik.app.kupon.model.kupon;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends WithServer {

    /**
     * Derives every field from id, so coupon("9") gives name "Coupon 9", description "About 9",
     * image_big "big9" and code "CODE9", the values the assertions expect.
     */
    private static kupon coupon(String id) {
        return new kupon(id, "Coupon " + id, "info", "About " + id, "big" + id, "thumb" + id, "CODE" + id);
    }

    /**
     * setup runs create, start, resume and visible with the coupon as "data", so the voucher fetch
     * is already under way when the test starts waiting.
     */
    private Detail open(kupon shown) {
        return Robolectric.buildActivity(Detail.class, new Intent().putExtra("data", shown)).setup().get();
    }

    private static String text(Detail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCouponAndItsVouchersAndARowReplacesIt() throws Exception {
        server.vouchers.put(voucher("1")).put(voucher("2"));
        Detail detail = open(coupon("9"));
        assertEquals("Coupon 9", text(detail, R.id.vouchername));
        assertEquals("About 9", text(detail, R.id.voucherdesc));
        assertEquals("CODE9", text(detail, R.id.btnkupon));
        RecyclerView list = detail.findViewById(R.id.recyclekupon);
        // The list fills only after the server answers. waitFor pumps the main looper until the
        // adapter holds both rows and at least one child is laid out, so getChildAt(0) is not
        // null.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("Voucher 1", ((TextView) list.getChildAt(0).findViewById(R.id.vouchername)).getText().toString());

        // A tapped voucher opens a new Detail holding that voucher as a kupon and finishes the
        // current one, rather than updating this screen in place.
        list.getChildAt(0).findViewById(R.id.vouchercard).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(Detail.class.getName(), next.getComponent().getClassName());
        assertEquals("CODE1", ((kupon) next.getSerializableExtra("data")).getCode());
        assertTrue(detail.isFinishing());

        // A second activity checks the back button on its own: it only finishes.
        Detail other = open(coupon("8"));
        other.findViewById(R.id.back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void aFailedRequestAsksToCheckTheConnection() throws Exception {
        // With the server stopped the request fails; waitFor polls until any toast appears, and
        // the assertion then pins its text.
        server.stop();
        open(coupon("9"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Cek Your Connection !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVoucherMissingAKeyDropsTheWholeList() throws Exception {
        // The second row has only id and name. The null adapter asserted below shows that one bad
        // row leaves no list at all, not even the rows parsed before it.
        server.vouchers.put(voucher("1")).put(StubServer.row("id", "2", "name", "No code"));
        Detail detail = open(coupon("9"));
        // The progress dialog closing marks that the response was handled, so the null adapter
        // afterwards is not just a slow request.
        waitFor(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
        assertNull(((RecyclerView) detail.findViewById(R.id.recyclekupon)).getAdapter());
    }

    @Test
    public void theCodeDialogShowsTheCodeUntilOk() {
        // Tapping the code button shows the coupon code in a dialog, and the dialog's ok button
        // dismisses it.
        Detail detail = open(coupon("9"));
        detail.findViewById(R.id.btnkupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("CODE9", ((TextView) dialog.findViewById(R.id.codekupon)).getText().toString());
        dialog.findViewById(R.id.btnok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theImageOpensInTheViewer() {
        Detail detail = open(coupon("9"));
        // Tapping the big image hands ImageViewAct a one-item Gambar list holding image_big, with
        // index 0.
        detail.findViewById(R.id.voucherimage).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewAct.class.getName(), viewer.getComponent().getClassName());
        ArrayList<Gambar> gambars = (ArrayList<Gambar>) viewer.getSerializableExtra("data");
        assertEquals(1, gambars.size());
        assertEquals("big9", gambars.get(0).getImage());
        assertEquals(0, viewer.getIntExtra("current", -1));

        // Starting the viewer with that very intent checks the hand-off end to end; a non-null
        // drawable shows something was loaded into the image view.
        ImageViewAct shown = Robolectric.buildActivity(ImageViewAct.class, viewer).setup().get();
        assertNotNull(((ImageView) shown.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void changeDataShowsTheNewCouponAndFetchesAgain() throws Exception {
        server.vouchers.put(voucher("1"));
        Detail detail = open(coupon("9"));
        RecyclerView list = detail.findViewById(R.id.recyclekupon);
        waitFor(() -> list.getAdapter() != null);
        // The second row is added before ChangeData, so a count of 2 can only come from a new
        // fetch, not from the first response.
        server.vouchers.put(voucher("2"));
        detail.ChangeData(coupon("7"));
        // The header texts change at once, without waiting for the network.
        assertEquals("Coupon 7", text(detail, R.id.vouchername));
        assertEquals("CODE7", text(detail, R.id.btnkupon));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }
}
