/*
 * Shows the launch screen and configures the tracking SDK. After 600 ms the imgSite view slides
 * up, then the logo, sublogo and "ama" view appear with a fade. onCreate also reads an optional
 * "prd" extra. After 3500 ms it opens MainActivity with that value, starts ServiceNotification and
 * finishes itself.
 */
package ir.rallevan.amatisco;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceConfig;

public class splash extends AppCompatActivity {
    ImageView imgLogo, imgSublogo, imgSite;
    Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // getSupportActionBar is called without a check, so the theme must supply an action bar or
        // this line throws.
        getSupportActionBar().hide();
        String appToken = "YOUR_APP_TOKEN";
        String environment = "sandbox";
        AdTraceConfig config = new AdTraceConfig(this, appToken, environment);
        AdTrace.onCreate(config);
        // "0" is the value MainActivity receives when no prd extra is given.
        String prd="0";
        imgLogo = findViewById(R.id.img_logo_main);
        imgSublogo = findViewById(R.id.img_sublogo);
        imgSite = findViewById(R.id.img_site);
        final Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translateup);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final Animation fade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
                imgSublogo.setVisibility(View.VISIBLE);
                imgSite.setVisibility(View.GONE);
                imgLogo.setVisibility(View.VISIBLE);
                imgLogo.startAnimation(fade);
                findViewById(R.id.ama).setVisibility(View.VISIBLE);
                findViewById(R.id.ama).startAnimation(fade);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        imgLogo.setVisibility(View.INVISIBLE);
        imgSublogo.setVisibility(View.INVISIBLE);
        imgSite.setVisibility(View.VISIBLE);
        // After 600 ms imgSite slides up. When that animation ends, the listener hides imgSite and
        // fades in imgLogo and the "ama" view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imgSite.setVisibility(View.VISIBLE);
                imgSite.startAnimation(slideUp);

            }

        }, 600);
        try{
            // With no "prd" extra, getStringExtra returns null and calling equals on it throws.
            // The catch swallows that, so prd stays "0". Any non-null value is copied.
            if(!getIntent().getStringExtra("prd").equals(null)){
                prd = getIntent().getStringExtra("prd");

            }
        }catch (Exception e){
        }


        String finalId = prd;
        // Posted on the handler field, unlike the 600 ms slide, so onDestroy can remove it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("prd", finalId);
                startActivity(intent);
                Intent service = new Intent(getApplicationContext(), ServiceNotification.class);
                getApplicationContext().startService(service);
                // Finishing removes the splash from the back stack, so Back in MainActivity does
                // not return here.
                finish();
            }
        }, 3500);
    }

    /**
     * Left empty, so Back is ignored while the splash runs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A splash recreated on rotation posts its own hand-off, so this one's is dropped.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

};
