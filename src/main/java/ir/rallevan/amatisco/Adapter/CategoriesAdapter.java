/*
 * Shows categories, each with a name, an optional image and a selection marker. Clicking an
 * unselected category marks every entry with its id as selected and clears the rest. It then
 * redraws the list and sends a local "categor" broadcast. Clicking the already selected category
 * does nothing.
 */
package ir.rallevan.amatisco.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.amatisco.Model.HoriCate;
import ir.rallevan.amatisco.R;
import ir.rallevan.amatisco.webService.userInfo;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {
    public Context context;
    private List<HoriCate> myCates;


    public CategoriesAdapter(List<HoriCate> myCate, Context cntx) {
        this.myCates = myCate;
        this.context = cntx;
    }
    @Override
    public CategoriesAdapter.MyViewHolder onCreateViewHolder(final ViewGroup p, int viewType) {
        final View v=LayoutInflater.from(context).inflate(R.layout.lay_onmain_category, p, false);

        return new CategoriesAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Typeface type = Typeface.createFromAsset(context.getAssets(),"iransans.ttf");
        holder.name.setTypeface(type);
        final HoriCate detail = myCates.get(position);
        // Swaps one character for another in the name and stores the result back into the model,
        // so later binds find the name already changed.
        detail.setCatname(detail.getCatname().replace("\u064a","\u06cc"));
        holder.name.setText(detail.getCatname());
        // Image paths of 7 characters or fewer hide the image, an empty path included. Longer
        // paths are loaded relative to userInfo's base URL.
        if(detail.getImg().length()>7){
            Glide.with(context).load(userInfo.getBaseUrl()+detail.getImg()).into(holder.img);
            holder.img.setVisibility(View.VISIBLE);
        }else{
            holder.img.setVisibility(View.GONE);
        }
        if(detail.getSelected()){
            holder.selected.setVisibility(View.VISIBLE);
        }else{
            holder.selected.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!detail.getSelected()){
                    for(int i=0;i<myCates.size();i++){
                        // Ids are compared with equals, so every entry that shares the clicked id
                        // becomes selected.
                        if(myCates.get(i).getId().equals(detail.getId())){
                            myCates.get(i).setSelected(true);
                        }else{
                            myCates.get(i).setSelected(false);
                        }
                    }
                    CategoriesAdapter.this.notifyDataSetChanged();
                    // The broadcast carries no extras; it only signals that the selection changed.
                    Intent intent=new Intent("categor");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return myCates.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout selected;
        ImageView img;
        public MyViewHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            selected=itemView.findViewById(R.id.back1);
            img=itemView.findViewById(R.id.img);
        }

    }
}
