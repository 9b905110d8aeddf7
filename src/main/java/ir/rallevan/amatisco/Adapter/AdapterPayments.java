/*
 * Lists payment methods in a RecyclerView and lets the user pick one. Each bind styles a row from
 * its Payment: a highlight and comment for the selected row, a gateway logo chosen by paytype, and
 * an online or offline label. A click copies that payment's merchant id, user, pass and paytype
 * into the static userInfo holder. It then marks only rows with the same id as selected and
 * redraws the whole list, so the old highlight clears.
 */
package ir.rallevan.amatisco.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.amatisco.Model.Payment;
import ir.rallevan.amatisco.R;
import ir.rallevan.amatisco.myClasses.PersianNumber;
import ir.rallevan.amatisco.webService.userInfo;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterPayments extends RecyclerView.Adapter<AdapterPayments.MyViewHolder> {
    public Context context;
    private List<Payment> mPays;
    static DecimalFormat intFormatter = new DecimalFormat("#");

    public AdapterPayments(List<Payment> mypay, Context cntx) {
        this.mPays = mypay;
        this.context = cntx;
    }
    @Override
    public AdapterPayments.MyViewHolder onCreateViewHolder(final ViewGroup p, int viewType) {
        final View v=LayoutInflater.from(context).inflate(R.layout.payment_lay, p, false);
        return new AdapterPayments.MyViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final Payment detail = mPays.get(position);
        // The font is loaded from assets on every bind and set on the three text views.
        Typeface type = Typeface.createFromAsset(context.getAssets(),"iransans.ttf");
        holder.name.setTypeface(type);
        holder.comment.setTypeface(type);
        holder.paytype.setTypeface(type);
        // The comment line shows only on the selected row and only when its text is non-empty.
        // Every other row hides it, so a recycled view never keeps a comment from the row it
        // showed before.
        if(detail.isSelected()){
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimarylamLight));
            if(detail.getComments().length()>0){
                holder.comment.setVisibility(View.VISIBLE);
            }else{
                holder.comment.setVisibility(View.GONE);
            }
        }else{
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorTitleInvert));
            holder.comment.setVisibility(View.GONE);
        }
        holder.name.setText(detail.getPayname());
        holder.comment.setText(detail.getComments());
        String bankname="";

        // Only these two gateway hosts get a logo and bank name. Any other paytype leaves bankname
        // empty and clears the image.
        switch (detail.getPaytype()) {
            case "zarinpal.com":
                holder.img.setImageResource(R.mipmap.zplogo);
                bankname="زرین پال";
                break;
            case "bankmellat.ir":
                holder.img.setImageResource(R.mipmap.mltlogo);
                bankname="بانک ملت";
                break;
            default:
                holder.img.setImageDrawable(null);
        }
        // Online rows, where isIsonline returns 1, swap the name for the online layout and put
        // bankname in the label. For a paytype outside the two known hosts that label ends with an
        // empty name. Any other value is treated as offline.
        if(detail.isIsonline()==1){
            holder.layonline.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.GONE);
            holder.paytype.setText("پرداخت آنلاین توسط درگاه "+bankname);

        }else{
            holder.layonline.setVisibility(View.GONE);
            holder.name.setVisibility(View.VISIBLE);
            holder.paytype.setText("نوع پرداخت: آفلاین");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value goes through PersianNumber.ChangeToEnglish before it is stored. These
                // static fields hold whichever payment was clicked last.
                userInfo.setMerchentid(PersianNumber.ChangeToEnglish(detail.getMerchentid()));
                userInfo.setUser(PersianNumber.ChangeToEnglish(detail.getUser()));
                userInfo.setPass(PersianNumber.ChangeToEnglish(detail.getPass()));
                userInfo.setPaymant(PersianNumber.ChangeToEnglish(detail.getPaytype()));
                // Ids are compared with ==, so if two payments share an id both end up selected.
                for(int i=0;i<mPays.size();i++){

                    if(mPays.get(i).getId()==detail.getId()){
                        mPays.get(i).setSelected(true);
                    }else{
                        mPays.get(i).setSelected(false);
                    }
                }
                // A full refresh is used because both the newly selected row and the previously
                // selected one need rebinding.
                AdapterPayments.this.notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return mPays.size();
    }

    /**
     * Caches the row's views, looked up once for each inflated payment_lay view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img ;
        TextView name;
        TextView comment;
        TextView paytype;
        LinearLayout layonline;
        public MyViewHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.txtname);
            comment=itemView.findViewById(R.id.txtcomment);
            paytype=itemView.findViewById(R.id.txtpaytype);
            layonline=itemView.findViewById(R.id.layonline);
            img=itemView.findViewById(R.id.img);
        }
    }
}
