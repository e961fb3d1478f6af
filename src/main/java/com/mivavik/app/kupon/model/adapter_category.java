/*
 * Adapts a list of category objects to a view with one TextView per row. It shares a static
 * inflater that each new instance replaces.
 */
package com.mivavik.app.kupon.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivavik.app.kupon.R;

import java.util.ArrayList;

public class adapter_category extends BaseAdapter {

    /**
     * Static, so it is shared by every instance and reassigned by each constructor.
     */
    private static LayoutInflater inflater = null;
    Context contx;
    ArrayList<category> ary;

    public adapter_category(Context ctx, ArrayList<category> d) {
        contx = ctx;
        ary = d;
        inflater = (LayoutInflater) contx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return ary.size();
    }

    @Override
    public Object getItem(int position) {
        return ary.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View child, ViewGroup parent) {
        adapter_category.viewSpinner v = new adapter_category.viewSpinner();
        // Inflates a new row on every call and ignores the recycled child view passed in.
        View rowview = inflater.inflate(R.layout.layout_category, null);

        v.tv = rowview.findViewById(R.id.textCategory);
        v.tv.setText(ary.get(position).getCategory());

        return rowview;
    }

    public class viewSpinner {
        TextView tv;
        TextView tv2;

    }
}
