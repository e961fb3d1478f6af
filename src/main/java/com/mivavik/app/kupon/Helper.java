/*
 * Holds shared values: the private preferences file name and token key used by the install
 * receiver, the endpoint strings the screens request, and a long-toast helper that the detail
 * screen calls on request errors.
 */
package com.mivavik.app.kupon;

import android.app.Activity;
import android.widget.Toast;

public class Helper {

    public String tokenInstall = "";
    public static final String MYPREFERENCES = "mypreferences";
    public static final String MYTOKEN = "token";

    /**
     * These endpoints are static but not final, so any code can reassign them at run time.
     */
    public static String GETTOKEN = "https://api-dev.backend-one.example/api/v1/campaign/token";
    public static String POSTCAMPAIGN = "https://api-dev.backend-one.example/api/v1/campaign";
    public static String GETBANNER = "https://content-two.example/api/scm/banner";
    public static String GETVOUCHER = "https://content-two.example/api/scm/voucher";
    public static String GETHISTORY = "http://192.168.0.16/servicetest/cek_aktivitas.php";

    public static void ShowError(Activity activity) {
        Toast.makeText(activity,"Cek Your Connection !!",Toast.LENGTH_LONG).show();
    }


}
