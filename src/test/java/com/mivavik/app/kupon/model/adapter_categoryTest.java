/*
 * Checks adapter_category. Built with a context and a list of category items, it reports one row
 * per item. getView for a position fills textCategory with that item's category, here "Travel" at
 * index 1.
 */
package com.mivavik.app.kupon.model;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.mivavik.app.kupon.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class adapter_categoryTest {

    @Test
    public void eachRowShowsItsCategory() {
        ArrayList<category> categories = new ArrayList<>();
        for (String name : new String[] {"Food", "Travel"}) {
            category item = new category();
            item.setCategory(name);
            categories.add(item);
        }
        // The application context is enough to build the adapter and inflate its rows; no activity
        // is started.
        adapter_category adapter = new adapter_category(RuntimeEnvironment.getApplication(), categories);
        assertEquals(2, adapter.getCount());
        // A null convertView and null parent make getView inflate a new row.
        assertEquals("Travel", ((TextView) adapter.getView(1, null, null).findViewById(R.id.textCategory)).getText().toString());
    }
}
