/*
 * Walks the app path once. The local server gets two banners, three vouchers, and two history
 * rows: one for the chosen email and one for another address. The launcher activity is resolved
 * from the package manager and its sign-in is answered with that email. NewHome is then opened
 * with the intent sign-in produced. Once all three lists have loaded, it prints the email, the
 * page and dot counts, each voucher and each history row.
 */
package com.mivavik.app.kupon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as its users do, under Robolectric, fed by the stub server, and prints what the
 * home screen shows: mvn -q test -Dtest=StartApp -Demail=you@example.com
 */
public class StartApp extends WithServer {

    @Test
    public void start() throws Exception {
        // The email comes from the email system property, with a fixed example address when it is
        // unset.
        String email = System.getProperty("email", "ana@example.com");
        server.banners.put(StubServer.row("id", "1", "name", "Sale", "image", Helper.GETBANNER + "/1"))
                .put(StubServer.row("id", "2", "name", "New", "image", Helper.GETBANNER + "/2"));
        server.vouchers.put(voucher("1")).put(voucher("2")).put(voucher("3"));
        // The row for the other address exercises the server's email filter: only the signed-in
        // email's row should print.
        for (String who : new String[] {email, "someone.else@example.com"}) {
            // The name is the part of the email before the at sign.
            server.history.put(StubServer.row("name", who.split("@")[0], "email", who, "activity", "Redeem",
                    "category", "Food", "note", "Voucher 1", "address", "Jl. Merdeka 1", "dateentry", "2026-12-01"));
        }

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name, so this starts whatever activity the manifest marks as
        // launcher; asSubclass gives buildActivity the Activity type it needs.
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        main.findViewById(R.id.signin).performClick();
        ShadowActivity signIn = shadowOf(main);
        signIn.receiveResult(signIn.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT, email));
        // NewHome is built from the intent sign-in started, so it gets the email extra exactly as
        // the app passes it.
        NewHome home = Robolectric.buildActivity(NewHome.class, signIn.getNextStartedActivity()).setup().get();

        ViewPager pager = home.findViewById(R.id.pagerbanner);
        RecyclerView vouchers = home.findViewById(R.id.recyclekupon);
        ListView histori = home.findViewById(R.id.lisHistori);
        // The three lists fill from separate requests in any order; waiting on all three adapters
        // keeps a half-loaded screen from being printed.
        waitFor(() -> pager.getAdapter() != null && vouchers.getAdapter() != null && histori.getAdapter() != null);

        System.out.println("Signed in as " + home.getIntent().getStringExtra("email"));
        System.out.println("Banners: " + pager.getAdapter().getCount() + " pages, "
                + ((LinearLayout) home.findViewById(R.id.layout_dots)).getChildCount() + " dots");
        RecyclerView.Adapter adapter = vouchers.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound by hand, not read from laid-out children, so every
            // voucher prints even if the RecyclerView has not laid them all out.
            RecyclerView.ViewHolder row = adapter.createViewHolder(vouchers, 0);
            adapter.bindViewHolder(row, i);
            System.out.println("Voucher: " + text(row.itemView, R.id.vouchername) + " - " + text(row.itemView, R.id.voucherdesc));
        }
        ListAdapter rows = histori.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // A null convertView makes the adapter inflate a new row view each time.
            android.view.View row = rows.getView(i, null, histori);
            System.out.println("History: " + text(row, R.id.Lnama) + " | " + text(row, R.id.Lemail) + " | "
                    + text(row, R.id.Laktvitas) + " | " + text(row, R.id.Lcategory) + " | " + text(row, R.id.Lnote)
                    + " | " + text(row, R.id.Lalamat) + " | " + text(row, R.id.Lwaktu));
        }
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
