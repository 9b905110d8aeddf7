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

/**
 * Splash screen that plays a two-stage logo animation, then after 3.5 s opens MainActivity with
 * the "prd" extra, starts ServiceNotification and finishes itself.
 */
public class splash extends AppCompatActivity {
    ImageView img1, img2, img3;
    Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        String appToken = "YOUR_APP_TOKEN";
        String environment = "sandbox";
        AdTraceConfig config = new AdTraceConfig(this, appToken, environment);
        AdTrace.onCreate(config);
        // "0" is forwarded when the launching intent has no "prd" extra. getStringExtra then
        // returns null, the equals call throws, and the empty catch leaves this default.
        String prd="0";
        img1 = findViewById(R.id.img_logo_main);
        img2 = findViewById(R.id.img_sublogo);
        img3 = findViewById(R.id.img_site);
        final Animation fadeot = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translateup);
        fadeot.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final Animation fade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                img1.setVisibility(View.VISIBLE);
                img1.startAnimation(fade);
                findViewById(R.id.ama).setVisibility(View.VISIBLE);
                findViewById(R.id.ama).startAnimation(fade);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.VISIBLE);
        // After 600 ms img3 slides up. When that animation ends, the listener hides img3 and fades
        // in img1 and the "ama" view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                img3.setVisibility(View.VISIBLE);
                img3.startAnimation(fadeot);

            }

        }, 600);
        try{
            if(!getIntent().getStringExtra("prd").equals(null)){
                prd = getIntent().getStringExtra("prd");

            }
        }catch (Exception e){
        }


        // An effectively final copy, so the delayed Runnable can capture it.
        String finalId = prd;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("prd", finalId);
                startActivity(intent);
                Intent I = new Intent(getApplicationContext(), ServiceNotification.class);
                getApplicationContext().startService(I);
                // Finishing here means Back from MainActivity does not return to the splash.
                finish();
            }
        }, 3500);
    }

    /**
     * Back is ignored while the splash shows, so the timed hand-off always runs.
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
