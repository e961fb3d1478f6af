/*
 * Robolectric tests for the home screen against the local server. They cover the banner pager with
 * its dot indicator and 30-second auto-slide, and a malformed banner row cutting the banners
 * short. They also cover the voucher list and its tap into Detail, sign-out with and without a
 * Facebook token, and the history list. The history list is filtered to the email NewHome was
 * opened with.
 */
package com.mivavik.app.kupon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NewHomeTest extends WithServer {

    private NewHome open() {
        return Robolectric.buildActivity(NewHome.class, new Intent().putExtra("email", "ana@example.com"))
                .setup().get();
    }

    /**
     * Returns the index of the first dot whose drawable was created from shape_circle, the filled
     * dot marking the current page, or -1 when no dot is filled.
     */
    private int filledDot(LinearLayout dots) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.shape_circle) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void bannersFillPagesAndDotsAndSlideEvery30Seconds() throws Exception {
        for (int i = 1; i <= 3; i++) {
            server.banners.put(StubServer.row("id", "" + i, "name", "B" + i, "image", Helper.GETBANNER + "/" + i));
        }
        // onCreate and onResume each fetch the banners: let both answers land before timing the slider.
        ActivityController<NewHome> controller = Robolectric.buildActivity(NewHome.class).create();
        ViewPager pager = controller.get().findViewById(R.id.pagerbanner);
        LinearLayout dots = controller.get().findViewById(R.id.layout_dots);
        // The first adapter comes from the fetch in onCreate; saving it lets the next wait detect
        // the one from onResume replacing it.
        waitFor(() -> pager.getAdapter() != null);
        PagerAdapter first = pager.getAdapter();
        controller.start().resume().visible();
        waitFor(() -> pager.getAdapter() != first);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Dot 0 filled shows the slider starts on the first page.
        assertEquals(0, filledDot(dots));
        // Each 30-second step advances one page: 0 to 1, then 2, then back to 0 after the last of
        // the three pages, with the filled dot following the page each time.
        for (int expected : new int[] {1, 2, 0}) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals(expected, pager.getCurrentItem());
            assertEquals(expected, filledDot(dots));
        }
        controller.pause().stop().destroy();
        // After destroy, the handler holds no pending slide runnable.
        assertFalse(controller.get().handler.hasCallbacks(controller.get().runnable));
    }

    @Test
    public void badBannerKeepsThoseParsedBeforeIt() throws Exception {
        server.banners.put(StubServer.row("id", "1", "name", "B1", "image", "i1"));
        // Row 2 has no image key. Parsing keeps row 1, and row 3 is not reached, so the pager ends
        // with one page.
        server.banners.put(StubServer.row("id", "2", "name", "B2"));
        server.banners.put(StubServer.row("id", "3", "name", "B3", "image", "i3"));
        ViewPager pager = open().findViewById(R.id.pagerbanner);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void vouchersAreListedAndATapOpensDetail() throws Exception {
        server.vouchers.put(voucher("1")).put(voucher("2"));
        NewHome home = open();
        RecyclerView list = home.findViewById(R.id.recyclekupon);
        // Waiting for two laid-out children, not just an adapter, makes getChildAt(1) non-null.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Voucher 2", ((TextView) list.getChildAt(1).findViewById(R.id.vouchername)).getText().toString());
        assertEquals("About 2", ((TextView) list.getChildAt(1).findViewById(R.id.voucherdesc)).getText().toString());

        // Tapping the second row passes that voucher, with code CODE2, to Detail.
        list.getChildAt(1).findViewById(R.id.vouchercard).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("CODE2", ((com.mivavik.app.kupon.model.kupon) detail.getSerializableExtra("data")).getCode());
    }

    @Test
    public void signOutReturnsToSignInByFacebookOrGoogle() {
        // A non-null current access token stands for a Facebook session, and the assertion below
        // requires logout to leave it null.
        AccessToken.setCurrentAccessToken(new AccessToken());
        NewHome facebook = open();
        facebook.findViewById(R.id.logout).performClick();
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(MainActivity.class.getName(), shadowOf(facebook).getNextStartedActivity().getComponent().getClassName());
        assertTrue(facebook.isFinishing());

        // With the token now null, this run checks sign-out without a Facebook session; it must
        // still return to MainActivity and finish.
        NewHome google = open();
        google.findViewById(R.id.logout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(google).getNextStartedActivity().getComponent().getClassName());
        assertTrue(google.isFinishing());
    }

    @Test
    public void historyListsTheSignedInEmailsRows() throws Exception {
        // The two rows have different emails. The server returns only the row whose email matches
        // the one NewHome was opened with, so the list count is 1.
        server.history.put(StubServer.row("name", "Ana", "email", "ana@example.com", "activity", "Redeem",
                "category", "Food", "note", "n", "address", "Jl. Satu", "dateentry", "2026-12-01"));
        server.history.put(StubServer.row("name", "Budi", "email", "budi@example.com", "activity", "Redeem",
                "category", "Food", "note", "n", "address", "Jl. Dua", "dateentry", "2026-12-02"));
        ListView histori = open().findViewById(R.id.lisHistori);
        waitFor(() -> histori.getAdapter() != null);
        assertEquals(1, histori.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row, so each of the seven text
        // views can be read by id.
        android.view.View row = histori.getAdapter().getView(0, null, histori);
        // ids and shown pair up by index: text view i must show value i.
        int[] ids = {R.id.Lnama, R.id.Lemail, R.id.Laktvitas, R.id.Lcategory, R.id.Lnote, R.id.Lalamat, R.id.Lwaktu};
        String[] shown = {"Ana", "ana@example.com", "Redeem", "Food", "n", "Jl. Satu", "2026-12-01"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
    }
}
