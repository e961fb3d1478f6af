/*
 * Shows one voucher passed in through the launching intent, then fetches the full voucher list
 * into a RecyclerView below it. onCreate binds the views and reads the voucher before calling
 * init. init fills the header, wires the image and code buttons, and queues a GET request whose
 * response is parsed into voucher objects for the list adapter. ChangeData swaps in another
 * voucher and runs init again, so the header and list are rebuilt and a fresh request and progress
 * dialog start each time. The code dialog reads the same shared voucher field.
 */
package com.mivavik.app.kupon;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivavik.app.kupon.model.Gambar;
import com.mivavik.app.kupon.model.adapter_list_kupon;
import com.mivavik.app.kupon.model.kupon;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONObject;

public class Detail extends AppCompatActivity {
    private adapter_list_kupon adapter_list_kupon;
    private AppCompatButton btnkupon;
    private RecyclerView recyclekupon;
    ImageView voucherimage;
    TextView voucherdesc,vouchername,vouchervalue;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The voucher being shown. It is null until onCreate reads the extra, is replaced by
     * ChangeData, and is read by init and by the code dialog.
     */
    kupon kupon = null;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        btnkupon = findViewById(R.id.btnkupon);
        voucherimage = findViewById(R.id.voucherimage);
        vouchername = findViewById(R.id.vouchername);
        vouchervalue = findViewById(R.id.vouchervalue);
        voucherdesc = findViewById(R.id.voucherdesc);
        recyclekupon = findViewById(R.id.recyclekupon);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        recyclekupon.setHasFixedSize(true);
        recyclekupon.setLayoutManager(linearLayoutManager);

        // This must come before init, which dereferences the field. If the extra is absent the
        // field stays null, the first getter in init throws, the outer catch absorbs it and no
        // request is queued.
        kupon = (kupon)getIntent().getSerializableExtra("data");

        init();
    }

    public void init(){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.show();
        try {
            Glide.with(this)
                    .load(kupon.getImage_big())
                    .placeholder(R.drawable.picture)
                    .centerCrop()
                    .into(voucherimage);

            // Opens the image viewer with a one-element list holding the big image, so the start
            // index is always 0.
            voucherimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<Gambar> gambars = new  ArrayList<Gambar>();
                    gambars.add(new Gambar("Detail",kupon.getImage_big()));
                    Intent intent = new Intent(Detail.this, ImageViewAct.class);
                    intent.putExtra("data", gambars);
                    intent.putExtra("current",0);
                    startActivity(intent);
                }
            });

            vouchername.setText(kupon.getName());
            voucherdesc.setText(kupon.getDescription());
            // The button shows the code itself; tapping it opens a dialog that repeats the code.
            btnkupon.setText(kupon.getCode());
            btnkupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        showCustomDialog();
                }
            });

            // Fetches the same voucher endpoint as the home screen. Whichever listener runs closes
            // the progress dialog.
            StringRequest stringRequestVoucher = new StringRequest(
                    Request.Method.GET, Helper.GETVOUCHER,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The progress dialog is dismissed on both success and error, before
                            // parsing, so a parse failure still clears it.
                            progressDialog.dismiss();
                            ArrayList<kupon> items = new  ArrayList<kupon>();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                        // Each item needs all seven string keys. getString throws
                                        // on a missing one, which abandons the whole list, so no
                                        // adapter is set and any earlier list stays on screen. The
                                        // array is looked up again on every pass.
                                        for(int i=0;i<jsonObject.getJSONArray("data").length();i++){
                                            JSONObject dataObj = jsonObject.getJSONArray("data").getJSONObject(i);
                                            kupon kupon = new kupon(dataObj.getString("id"),
                                                                    dataObj.getString("name"),
                                                                    dataObj.getString("info"),
                                                                    dataObj.getString("description"),
                                                                    dataObj.getString("image_big"),
                                                                    dataObj.getString("image_thumb"),
                                                                    dataObj.getString("code"));
                                            items.add(kupon);
                                        }
                                // Passes 2 as the last argument where the home screen passes 1.
                                adapter_list_kupon = new adapter_list_kupon(Detail.this, items,2);
                                recyclekupon.setAdapter(adapter_list_kupon);
                            }catch (Exception e){

                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            Helper.ShowError(Detail.this);
                        }
                    });
            CustomVolleyRequest.getInstance().addToRequestQueue(stringRequestVoucher);
        }catch (Exception e){

        }
    }

    /**
     * Builds a title-less dialog that repeats the current voucher code. It can be closed by its OK
     * button or, because it is cancelable, by the back key.
     */
    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.modal_kupon);
        dialog.setCancelable(true);

        final TextView codekupon  = dialog.findViewById(R.id.codekupon);
        final AppCompatButton btnok = dialog.findViewById(R.id.btnok);
        // With a null voucher the code text stays as laid out.
        if (kupon != null){
            codekupon.setText(kupon.getCode());
        }
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Copies the window's current attributes and changes only the size, so the other window
        // settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.show();
        // Applied after show(), once the dialog window exists on screen, so the wrap-content size
        // is used for the shown window.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Replaces the shown voucher and reruns init, which re-binds the header and queues another
     * list request under a new progress dialog.
     */
    public void ChangeData(kupon kupon){
        this.kupon = kupon;
        init();
    }

}
