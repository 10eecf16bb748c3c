/*
 * Shows an animated splash screen, posts the stored FCM token to the server, and forwards to
 * NewMainActivity three seconds later if a network is available. onCreate starts the GIF and the
 * token upload once. onResume runs on every return to the foreground: it either shows a closing
 * dialog when getWhatKindOfNetwork reports no connection, or schedules goWeb's delayed hand-off on
 * mHandler. onPause clears that Handler, so leaving before the delay ends cancels the hand-off,
 * and the next onResume starts a fresh three-second wait.
 */
package com.alrazo.android.atgmall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alrazo.android.atgmall.Util.ServerApiAdapter;
import com.alrazo.android.atgmall.Util.ServerApiInterface;
import com.alrazo.android.atgmall.Util.SharedPreUtil;
import com.alrazo.android.atgmall.Util.TokenRegisterData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroActivity extends AppCompatActivity {

    /**
     * getWhatKindOfNetwork returns exactly one of these three strings; onResume tests for
     * NONE_STATE with contains, which neither of the other two values matches.
     */
    public static final String WIFI_STATE = "WIFE";

    public static final String MOBILE_STATE = "MOBILE";

    public static final String NONE_STATE = "NONE";

    String mUUID, mStrPushToken;
    Context mContext;
    /**
     * Shared by goWeb and onPause: clearing this one instance is what cancels a pending hand-off.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        mContext = this;

        ImageView imageViewGif = findViewById(R.id.splash_img);
        Glide.with(this).asGif()
                .load(R.raw.splashscreen)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageViewGif);

        new TokenRegisterAsyncTask().execute();
    }


    @Override
    protected void onResume() {
        super.onResume();

        String state = getWhatKindOfNetwork(this);
        if(state.contains(NONE_STATE)){
            // No network: tell the user and close
            AlertDialog.Builder builder = new AlertDialog.Builder(IntroActivity.this);
            builder.setTitle("네트워크");
            builder.setMessage("네트워크에 일시적으로 접근하지 못했습니다. 네트워크 확인 후 다시 시도해 주세요.");
            builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // finish closes the splash without goWeb ever being scheduled, so no hand-off
                    // to NewMainActivity happens on this path.
                    finish();
                }
            });
            builder.show();
        }else{
            // Runs on every onResume; onPause drops the pending hand-off, so only one is scheduled.
            goWeb();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void goWeb(){
        int SPLASH_TIME_OUT = 3000;
        // The Handler binds to the main looper, so run() executes on the UI thread after 3000 ms
        // unless onPause removes it first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(getApplication(), NewMainActivity.class);
                // A push notification that launched this activity can carry aza_push_url; it is
                // forwarded under the key url, and when it is absent NewMainActivity gets no url
                // extra.
                String url = getIntent().getStringExtra("aza_push_url");
                if (url!= null){
                    i.putExtra("url", url);
                }
                startActivity(i);
                // finish removes the splash from the back stack, so Back from the main screen does
                // not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
    /**
     * Any exception, a null active network, or a connection of another type such as Ethernet all
     * fall through to NONE_STATE; for example, an active Wi-Fi network returns WIFI_STATE.
     */
    public static String getWhatKindOfNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (null != activeNetwork) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return WIFI_STATE;
                }
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return MOBILE_STATE;
                }
            }
        } catch(Exception e){
        }
        return NONE_STATE;
    }


    private class TokenRegisterAsyncTask extends AsyncTask<Void,Void,Void>{
        TokenRegisterData tokenRegisterData;

        @Override
        protected Void doInBackground(Void... voids) {
            // doInBackground only enqueues the call; Retrofit runs it on OkHttp's own threads, so
            // this method returns null at once and the task ends before any reply arrives.
            ServerApiInterface serverApiInterface = ServerApiAdapter.getInstance();
            HashMap<String,String> params = new HashMap<>();
            // An unset token is read as the empty string and is still sent.
            params.put("fcm_token", SharedPreUtil.getFcmToken(mContext));

            Call<TokenRegisterData> registerCall = serverApiInterface.registerFcmToken(params);
            registerCall.enqueue(new Callback<TokenRegisterData>() {
                @Override
                public void onResponse(Call<TokenRegisterData> call, Response<TokenRegisterData> response) {
                    if (response.body() != null) {
                        String code = response.body().getCode();
                    }
                }

                @Override
                public void onFailure(Call<TokenRegisterData> call, Throwable t) {

                }
            });
            return null;
        }
    }
}
