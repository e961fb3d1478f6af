/*
 * Home screen that shows a paged banner slider, the voucher list and a logout control. onCreate
 * binds the views, builds a Google sign-in client tied to the activity and calls init. onResume
 * calls init again, so a fresh launch sends both requests twice and each response rebuilds its
 * adapter. init queues a banner GET and a voucher GET. The banner response goes to succBanner,
 * which sets the pager adapter, draws the dots, keeps one page listener and restarts the
 * auto-slider. The handler and runnable fields are shared between startAutoSlider and onDestroy.
 */
package com.mivavik.app.kupon;

import android.app.Activity;
import android.content.Intent;
import android.media.Image;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivavik.app.kupon.model.Banner;
import com.mivavik.app.kupon.model.adapter_list_kupon;
import com.mivavik.app.kupon.model.kupon;
import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewHome extends AppCompatActivity {

    private ViewPager pagerbanner;
    private RecyclerView recyclekupon;
    private adapter_list_kupon adapter_list_kupon;
    private LinearLayoutManager linearLayoutManager;
    public AdapterImageSliderNew AdapterImageSliderNew;
    private LinearLayout layout_dots;
    /**
     * Created on the first slider start and reused afterwards, so later starts can cancel the
     * runnable queued on it.
     */
    Handler handler;
    Runnable runnable;
    private ImageView logout;
    private GoogleApiClient mGoogleApiClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);

        pagerbanner = findViewById(R.id.pagerbanner);
        recyclekupon = findViewById(R.id.recyclekupon);
        layout_dots = findViewById(R.id.layout_dots);
        logout = findViewById(R.id.logout);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclekupon.setHasFixedSize(true);
        recyclekupon.setLayoutManager(linearLayoutManager);

        // The client built from these options is used in this class only for sign-out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage connects and disconnects the client along with this activity; a failed
        // connection is only logged.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        Log.d("Err",connectionResult.getErrorMessage());
                    }
                }).addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A current Facebook token decides the path. With a token, the Facebook logout and
                // the return to MainActivity happen at once. Otherwise a Google sign-out is
                // requested, and the return waits for its result callback.
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                    Intent back = new Intent(NewHome.this, MainActivity.class);
                    startActivity(back);
                    finish();
                }else{
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                            new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {
                                    Intent back = new Intent(NewHome.this, MainActivity.class);
                                    startActivity(back);
                                    finish();
                                }
                            });
                }
            }

        });

        init();
    }

    /**
     * Queues two independent requests whose responses can arrive in either order. Both error
     * listeners do nothing, so on failure the previous banner and list stay in place.
     */
    public void init(){

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, Helper.GETBANNER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ArrayList<Banner> items = new  ArrayList<Banner>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A parse failure stops the loop and is absorbed by the catch. Banners
                            // parsed before the failure are still shown, and an unparsable body
                            // yields an empty list.
                            for(int i=0;i<jsonObject.getJSONArray("data").length();i++){
                                JSONObject dataobj = jsonObject.getJSONArray("data").getJSONObject(i);
                                Banner banner = new Banner(dataobj.getString("id"),
                                        dataobj.getString("name"),
                                        dataobj.getString("image"));
                                items.add(banner);
                            }
                        }catch (Exception e){

                        }
                        // This runs outside the try, so the slider is rebuilt even from an empty
                        // or partial list.
                        succBanner(items);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        StringRequest stringRequestVoucher = new StringRequest(
                Request.Method.GET, Helper.GETVOUCHER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ArrayList<kupon> items = new  ArrayList<kupon>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                                // Unlike the banner path, the adapter is set only when every item
                                // parses; one missing key leaves the earlier list on screen.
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
                            // Passes 1 as the last argument where the detail screen passes 2.
                            adapter_list_kupon = new adapter_list_kupon(NewHome.this, items,1);
                            recyclekupon.setAdapter(adapter_list_kupon);
                        }catch (Exception e){

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        CustomVolleyRequest.getInstance().addToRequestQueue(stringRequest);
        CustomVolleyRequest.getInstance().addToRequestQueue(stringRequestVoucher);
    }

    /**
     * Redraws one outline dot per banner and fills the dot at current. For example, size 3 and
     * current 1 give three dots with the middle one filled. Size 0 leaves the row empty, and an
     * out-of-range current throws, which is absorbed after the outline dots are added.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];
        try {
            layout_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new ImageView(this);
                // The size and margins are raw pixels, since LayoutParams and setMargins take
                // pixels, so the dots look smaller on denser screens.
                int width_height = 15;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width_height, width_height));
                params.setMargins(10, 10, 10, 10);
                dots[i].setLayoutParams(params);
                dots[i].setImageResource(R.drawable.shape_circle_outline);
                layout_dots.addView(dots[i]);
            }
            if (dots.length > 0) {
                dots[current].setImageResource(R.drawable.shape_circle);
            }
        }catch (Exception E){

        }
    }

    // Advances the banner every 30 seconds, wrapping back to the first one
    private void startAutoSlider(final int count) {
        try {
            // Only one handler is ever made. On later starts the previous runnable is removed
            // first, so repeated banner loads do not stack several advancing loops.
            if (handler == null) {
                handler = new Handler();
            } else {
                handler.removeCallbacks(runnable);
            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    int pos = pagerbanner.getCurrentItem();
                    pos = pos + 1;
                    // With count 3 the pages go 0, 1, 2, then pos 3 meets the bound and wraps to
                    // 0. With count 0, every tick sets page 0.
                    if (pos >= count)
                        pos = 0;
                    pagerbanner.setCurrentItem(pos);
                    // The runnable reposts itself, so the loop runs until onDestroy or the next
                    // startAutoSlider removes it.
                    handler.postDelayed(runnable, 30000);
                }
            };
            handler.postDelayed(runnable, 30000);
        }catch (Exception e){

        }
    }

    /**
     * Each call builds a new adapter from the parsed list and starts at page 0.
     */
    private void succBanner(ArrayList<Banner> item){
        AdapterImageSliderNew = new AdapterImageSliderNew(NewHome.this,item);
        pagerbanner.setAdapter(AdapterImageSliderNew);
        pagerbanner.setCurrentItem(0);
        addBottomDots(layout_dots, AdapterImageSliderNew.getCount(), 0);
        // Clears earlier listeners so that repeated init calls leave exactly one dot updater
        // attached.
        pagerbanner.clearOnPageChangeListeners();
        pagerbanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            }
            public void onPageSelected(int pos) {
                addBottomDots(layout_dots, AdapterImageSliderNew.getCount(), pos);
            }
            public void onPageScrollStateChanged(int state) {
            }
        });
        startAutoSlider(AdapterImageSliderNew.getCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches both lists whenever the screen comes back to the foreground after another
        // activity in front of it closes.
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops the slider's reposting runnable so it no longer holds this activity.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * Pager adapter that inflates one image page per banner and loads its picture with Glide. The
     * inflated page view itself serves as the key object the pager tracks.
     */
    private static class AdapterImageSliderNew extends PagerAdapter {


        private interface OnItemClickListener {
            void onItemClick(View view, Image obj);
        }

        private OnItemClickListener onItemClickListener;
        private Activity act;
        private ArrayList<Banner> items;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        private AdapterImageSliderNew(Activity activity, ArrayList<Banner> items) {
            this.act = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public Banner getItem(int pos) {
            return items.get(pos);
        }

        /**
         * Replaces the list and tells the pager to recount its pages.
         */
        public void setItems(ArrayList<Banner> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Casts the key to RelativeLayout, so the root of item_slider_image must be a
            // RelativeLayout or both this method and destroyItem throw.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Banner o = items.get(position);
            LayoutInflater inflater = (LayoutInflater) act.getSystemService(LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.item_slider_image, container, false);
            ImageView image = v.findViewById(R.id.image);
            Glide.with(act)
                    .load(o.getImage())
                    .into(image);
            // The inflated view is added to the container here and returned as the key, which
            // destroyItem later removes.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }

    }

}
