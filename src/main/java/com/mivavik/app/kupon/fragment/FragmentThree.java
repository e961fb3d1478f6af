/*
 * Loads and shows the history entries for the email passed in the host activity's intent.
 * onCreateView inflates the layout, stores that email and calls Load. Load sends a GET request
 * through the shared CustomVolleyRequest queue. The response listener turns the "result" JSON
 * array into history objects and sets a new adapter_history on the ListView. Failures are only
 * logged, so the list stays as it was.
 */
package com.mivavik.app.kupon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivavik.app.kupon.CustomVolleyRequest;
import com.mivavik.app.kupon.Helper;
import com.mivavik.app.kupon.R;
import com.mivavik.app.kupon.model.adapter_history;
import com.mivavik.app.kupon.model.history;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FragmentThree extends Fragment {

    ArrayList<history> ar;
    ListView lisHistori;
    /**
     * Starts empty and is overwritten in onCreateView. Load builds its URL from this field, not
     * from the map it receives.
     */
    String email="";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=    inflater.inflate(R.layout.fragment_three, container, false);
        ar=new ArrayList<>();

        lisHistori=v.findViewById(R.id.lisHistori);
        Map<String, String> map = new HashMap<String, String>();
        // Copies the same intent extra into the map that getParams returns.
        map.put("email", getActivity().getIntent().getStringExtra("email"));

        // Must be assigned before Load runs, because the request URL reads this field.
        email=getActivity().getIntent().getStringExtra("email");
        Load(map);
        return v;
    }

    public void Load(final Map<String, String> param) {

        try {
            StringRequest historyReq = new StringRequest(Request.Method.GET,Helper.GETHISTORY+"?email="+URLEncoder.encode(String.valueOf(email), "UTF-8"), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Regist",response);
                    // Rows are collected in a fresh list so the adapter is only replaced once
                    // parsing finishes.
                    ArrayList<history> arIni = new ArrayList<>();
                    try {
                        JSONObject json = new JSONObject(response);

                        // A missing "result" key, or any missing field in an entry, throws a
                        // JSONException. That is caught below, so a single bad entry leaves the
                        // whole list unchanged.
                        for(int i=0; i<json.getJSONArray("result").length();i++){
                            history item = new history();

                            item.setName(json.getJSONArray("result").getJSONObject(i).getString("name"));
                            item.setEmail(json.getJSONArray("result").getJSONObject(i).getString("email"));
                            item.setAktivitas(json.getJSONArray("result").getJSONObject(i).getString("activity"));
                            item.setCategory(json.getJSONArray("result").getJSONObject(i).getString("category"));
                            item.setNote(json.getJSONArray("result").getJSONObject(i).getString("note"));
                            item.setAddress(json.getJSONArray("result").getJSONObject(i).getString("address"));
                            item.setDate(json.getJSONArray("result").getJSONObject(i).getString("dateentry"));
                            arIni.add(item);
                        }

                        // Each successful response swaps in a new adapter and does not add to the
                        // rows already shown.
                        lisHistori.setAdapter(new adapter_history(getActivity(),arIni));
                    }catch(Exception e){
                        Log.d("Regist",e.toString());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    Log.d("Regist Volley",error.toString());
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return param;
                }

            };

            CustomVolleyRequest.getInstance().addToRequestQueue(historyReq);
        }catch (Exception e){
            Log.d("error",e.toString());
        }
    }
}
