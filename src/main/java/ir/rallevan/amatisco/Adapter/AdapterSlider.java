/*
 * Shows slider banners built from tag/value meta pairs: "img" gives a picture path under
 * userInfo's base URL, "id" a product id, "timer" an optional countdown and "url" a link. Binding
 * reads these pairs, hides banners whose image path is under three characters, and starts a
 * per-holder CountDownTimer whose ticks update the holder's time and second fields. A click acts
 * on the slider type. A product sends a local broadcast, a site opens ActivityBrowser, and an app
 * type hands the URL to the system viewer.
 */
package ir.rallevan.amatisco.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.amatisco.ActivityBrowser;
import ir.rallevan.amatisco.Model.Slider;
import ir.rallevan.amatisco.R;
import ir.rallevan.amatisco.myClasses.PersianNumber;
import ir.rallevan.amatisco.webService.userInfo;

import java.util.List;

public class AdapterSlider extends RecyclerView.Adapter<AdapterSlider.MyViewHolder> {
    public Context context;
    private List<Slider> mySlider;
    /**
     * When the list was loaded. A "timer" value counts down from then, so a rebind goes on with
     * the count rather than starting it again.
     */
    long loaded=SystemClock.elapsedRealtime();

    public AdapterSlider(List<Slider> my, Context cntx) {
        this.mySlider = my;
        this.context = cntx;
    }
    @Override
    public AdapterSlider.MyViewHolder onCreateViewHolder(final ViewGroup p, int viewType) {
        final View v=LayoutInflater.from(context).inflate(R.layout.lay_slider, p, false);

        return new AdapterSlider.MyViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Typeface type = Typeface.createFromAsset(context.getAssets(),"iransans.ttf");
        holder.txttimer.setTypeface(type);
        // A recycled holder stops the timer of the item that it showed before.
        if(holder.countDownTimer!=null){ holder.countDownTimer.cancel(); }
        holder.txttimer.setVisibility(View.GONE);
        // Ticks once a second for 10 minutes, then onFinish restarts it. It is started only when a
        // "timer" meta value is above 0, and stops at 0:0:0.
        CountDownTimer countDownTimer = new CountDownTimer(600000, 1000) {

            public void onTick(long millisUntilFinished) {
                holder.second--;
                if(holder.second<0){
                    holder.second=59;
                    holder.time--;
                }
                if(holder.time<0){ holder.time=0; holder.second=0; cancel(); }
                // time holds minutes, so the text reads hours:minutes:seconds with no zero
                // padding. For example, time 75 and second 9 give "1:15:9" before the digits are
                // passed to PersianNumber.ChangeToPersian.
                String timer=holder.time/60+":"+holder.time%60+":"+holder.second;
                holder.txttimer.setText(PersianNumber.ChangeToPersian(timer));
            }

            public void onFinish() {
                try{
                    // Restarting when the 10 minutes end keeps the countdown ticking; any
                    // exception from start is ignored.
                    start();
                }catch (Exception e){

                }
            }
        };
        // Kept on the holder so the cancel above can reach it when the holder is rebound.
        holder.countDownTimer=countDownTimer;
        final Slider detail = mySlider.get(position);
        String imgurl="";
        String id="";
        // When a tag appears more than once, the last value wins for img and id.
        for( int i=0;i<detail.getMeta().size();i++){
            if (detail.getMeta().get(i).getTag().equals("img")) {
                imgurl=detail.getMeta().get(i).getValue();
            }
            if (detail.getMeta().get(i).getTag().equals("id")) {
                id=detail.getMeta().get(i).getValue();
            }
            if (detail.getMeta().get(i).getTag().equals("timer")) {
                // Integer.parseInt throws on a non-numeric value, and nothing in this method
                // catches it.
                holder.time=Integer.parseInt(detail.getMeta().get(i).getValue());
                if(holder.time>0){
                    // Remaining seconds are the timer minutes plus one extra minute, minus the
                    // seconds since loaded. With timer 5 and 30 s gone, left is 300+60-30=330, so
                    // time is 5 and second 30, and the first tick shows 0:5:29. With timer 1 and
                    // 200 s gone, left is -80, so time is -1 and second -20. The first tick then
                    // takes time below 0, clamps both to 0, cancels and shows 0:0:0.
                    long left=holder.time*60L+60-(SystemClock.elapsedRealtime()-loaded)/1000;
                    holder.time=(int)(left/60);
                    holder.second=(int)(left%60);
                    holder.txttimer.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                }
            }
        }
        // The row is hidden, but Glide still loads the path. A failed load shows default_products.
        if(imgurl.length()<3){
            holder.itemView.setVisibility(View.GONE);
        }else{
            holder.itemView.setVisibility(View.VISIBLE);
        }
        try{
            Glide.with(context).load(userInfo.getBaseUrl() + imgurl).error(R.mipmap.default_products).into(holder.img);
        }catch (Exception e){

        }
        // Copied into a final local so the click listener can read it.
        final String finalId = id;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Types other than the three cases below do nothing on click.
                 switch(detail.getType()){
                    case "_product_":
                        Intent intent=new Intent("getproduct");
                        intent.putExtra("id", finalId);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                          break;
                    case "_site_":
                        try {
                            // "O" is the fallback when no url tag exists. At one character it
                            // fails the length check, so the click does nothing.
                            String url1="O";
                            for( int i=0;i<detail.getMeta().size();i++){
                                if (detail.getMeta().get(i).getTag().equals("url")) {
                                    url1=detail.getMeta().get(i).getValue();
                                }
                            }
                            if(url1.length()>3&&url1!=null){
                                if(!url1.contains("http://")&&!url1.contains("https://")){
                                    url1="http://"+url1;
                                }
                                Intent intent2= new Intent(context,ActivityBrowser.class);
                                intent2.putExtra("url",url1);
                                // NEW_TASK lets startActivity work when the adapter's context is
                                // not an Activity.
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent2);

                            }
                        }catch (Exception e){
                            Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "_app_":
                        try {
                            String url="O";
                            for( int i=0;i<detail.getMeta().size();i++){
                                if (detail.getMeta().get(i).getTag().equals("url")) {
                                    url=detail.getMeta().get(i).getValue();
                                }
                            }
                            if(url.length()>3&&url!=null){
                                if(!url.contains("http://")&&!url.contains("https://")){
                                    url="http://"+url;
                                }
                                // The system picks an app that can view this URI. Any exception,
                                // including none being found, is shown as a toast.
                                Uri uri = Uri.parse(url);
                                Intent intent3 = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent3);
                            }
                        }catch (Exception e){
                            Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mySlider.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txttimer;
        /** This row's countdown. time counts minutes and drops by one each time second wraps below 0. */
        CountDownTimer countDownTimer;
        /**
         * second starts at 60 and time at 0 until a "timer" value sets them.
         */
        int second=60;
        int time=0;
        public MyViewHolder(View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.img);
            txttimer=itemView.findViewById(R.id.txttimer);
        }

    }
}
