/*
 * Adapts a list of history records to a ListView, showing seven text fields per row. FragmentThree
 * builds it from the parsed server response. Rows are inflated fresh on each getView call, and the
 * LayoutInflater is static, so it is shared across instances.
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

public class adapter_history extends BaseAdapter {

    private static LayoutInflater inflater = null;
    Context contx;
    ArrayList<history> ary;

    public adapter_history(Context ctx, ArrayList<history> d) {
        contx = ctx;
        ary = d;
        // Replaces the static inflater shared by all instances with one from this context.
        inflater = (LayoutInflater) contx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows. A null list passed to the constructor fails here.
        return ary.size();
    }

    @Override
    public Object getItem(int position) {
        return ary.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View child, ViewGroup parent) {
        // Always inflates a new layout_history row and ignores the recyclable child view, so
        // scrolling allocates a view per bind.
        View rowview = inflater.inflate(R.layout.layout_history, null);

        TextView  tv1=rowview.findViewById(R.id.Lnama);
        TextView  tv2=rowview.findViewById(R.id.Lemail);
        TextView  tv3=rowview.findViewById(R.id.Laktvitas);
        TextView  tv4=rowview.findViewById(R.id.Lcategory);
        TextView  tv5=rowview.findViewById(R.id.Lnote);
        TextView  tv6=rowview.findViewById(R.id.Lalamat);
        TextView  tv7=rowview.findViewById(R.id.Lwaktu);

        // Each field comes from the item at this position. A null getter result shows as empty
        // text.
        tv1.setText(ary.get(position).getName());
        tv2.setText(ary.get(position).getEmail());
        tv3.setText(ary.get(position).getAktivitas());
        tv4.setText(ary.get(position).getCategory());
        tv5.setText(ary.get(position).getNote());
        tv6.setText(ary.get(position).getAddress());
        tv7.setText(ary.get(position).getDate());

        return rowview;
    }

    public class viewSpinner {
        TextView tv;
        TextView tv2;

    }
}
