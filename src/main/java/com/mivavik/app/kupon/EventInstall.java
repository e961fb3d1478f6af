/*
 * Stores the string extra named referrer from a received broadcast in the app's private
 * preferences under Helper's token key. A missing extra is stored as an empty string, and any
 * failure only shows a long toast.
 */
package com.mivavik.app.kupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class EventInstall extends BroadcastReceiver {
    private SharedPreferences preferences;
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            preferences = context.getSharedPreferences(Helper.MYPREFERENCES, Context.MODE_PRIVATE);
            String referrerString = intent.getStringExtra("referrer");
            SharedPreferences.Editor editor = preferences.edit();
            if (referrerString == null) {
                editor.putString(Helper.MYTOKEN, "");
            } else {
                editor.putString(Helper.MYTOKEN, referrerString);
            }
            // apply() writes in the background, so the value may not be on disk yet when onReceive
            // returns.
            editor.apply();
        }catch (Exception e){
            Toast.makeText(context,"Error token after install",Toast.LENGTH_LONG).show();
        }
    }
}
