/*
 * Feeds kupon items to a RecyclerView as cards. Each card shows a Glide-loaded thumbnail, the name
 * and the description. Tapping a card opens Detail with that kupon as the "data" extra. The kode
 * passed in decides whether the launching activity stays open: only 1 keeps it, and any other
 * value finishes it after launch.
 */
package com.mivavik.app.kupon.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.app.kupon.Detail;
import com.mivavik.app.kupon.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class adapter_list_kupon extends RecyclerView.Adapter<adapter_list_kupon.MyViewHolder> {

    private Activity context;
    private List<kupon> list;
    /**
     * Click mode. With 1 the activity stays open; with 0 or any other value it finishes after
     * opening Detail.
     */
    private int kode = 0;
    public adapter_list_kupon(Activity ctx, List<kupon> strings, int kod) {
        context = ctx;
        list = strings;
        kode = kod;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but false applies the parent's layout params without attaching
        // the view. RecyclerView attaches the view itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_kupon, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        kupon kupon = list.get(position);
        // Shows the picture drawable while the thumbnail loads, then center-crops the image to
        // fill the ImageView.
        Glide.with(context).load(kupon.getImage_thumb()).placeholder(R.drawable.picture)
                .centerCrop().into(holder.voucherimage);
        // The vouchervalue view is looked up but never set here, so it keeps its layout text.
        holder.vouchername.setText(kupon.getName());
        holder.voucherdesc.setText(kupon.getDescription());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView vouchername, vouchervalue,voucherdesc;
        ImageView voucherimage;
        CardView vouchercard;

        public MyViewHolder(View itemView) {
            super(itemView);
            vouchercard = itemView.findViewById(R.id.vouchercard);
            voucherimage= itemView.findViewById(R.id.voucherimage);
            vouchername=itemView.findViewById(R.id.vouchername);
            vouchervalue=itemView.findViewById(R.id.vouchervalue);
            voucherdesc = itemView.findViewById(R.id.voucherdesc);
            // Only the card itself handles taps, so the click runs through onClick below.
            vouchercard.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if(kode == 1){
                Intent goto_detail = new Intent(context, Detail.class);
                // getLayoutPosition picks the item as currently laid out. putExtra needs kupon to
                // be Serializable or Parcelable.
                goto_detail.putExtra("data",list.get(getLayoutPosition()));
                context.startActivity(goto_detail);
            }else{
                Intent goto_detail = new Intent(context, Detail.class);
                goto_detail.putExtra("data",list.get(getLayoutPosition()));
                context.startActivity(goto_detail);
                // Removes the current activity from the back stack, so pressing Back from Detail
                // skips it.
                context.finish();
            }
        }
    }
}
