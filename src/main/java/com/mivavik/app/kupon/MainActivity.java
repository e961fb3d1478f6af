/*
 * Sign-in screen. onCreate builds a Google API client for email sign-in before any tap, because
 * the button's handler needs that client to get the sign-in intent. The sign-in result then comes
 * back to onActivityResult, where a success opens NewHome carrying the account email.
 * enableAutoManage ties the client's connection to this activity's lifecycle.
 */
package com.mivavik.app.kupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Sign-in screen: Google sign-in opens NewHome with the account's email.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code for the sign-in launch; onActivityResult acts only on results carrying it.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // requestEmail is what lets getEmail on the signed-in account supply the value handed to
        // NewHome.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // Connection failures are only logged, with no message on screen.
                        Log.d("Err",connectionResult.getErrorMessage());
                    }
                }).addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        AppCompatButton signin = findViewById(R.id.signin);
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A cancelled sign-in comes back without an account, so it is not a success: nothing
            // starts and this screen stays open.
            if (result.isSuccess()) {
                Intent home = new Intent(MainActivity.this, NewHome.class);
                home.putExtra("email", result.getSignInAccount().getEmail());
                startActivity(home);
                // finish drops the sign-in screen so that Back from NewHome does not return to it.
                finish();
            }
        }
    }
}
