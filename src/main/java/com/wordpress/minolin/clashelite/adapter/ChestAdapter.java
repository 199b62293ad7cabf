/*
 * Shows a chest cycle, one sub_chest_cycle row per chest with its name, how far ahead it is in the
 * cycle and an image picked by the chest's name. onCreateViewHolder and onBindViewHolder hand off
 * to createChestHolder and bindChest, which read the chest at the bound position from the list
 * given to the constructor. Rows are reused, so each bind sets every view again from the current
 * chest.
 */
package com.wordpress.minolin.clashelite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wordpress.minolin.clashelite.Bean.Chest;
import com.wordpress.minolin.clashelite.R;
import com.wordpress.minolin.clashelite.Utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ChestAdapter extends RecyclerView.Adapter{

    /**
     * Replaced by the constructor's argument; getItemCount and bindChest read the caller's list.
     */
    List<Chest> chests = new ArrayList<>();
    /**
     * Only used to obtain the Glide request manager in bindChest.
     */
    Context context;


    public ChestAdapter(Context context,List<Chest> chests) {
        this.context = context;
        this.chests = chests;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createChestHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createChestHolder makes a ChestViewHolder for every viewType.
        bindChest((ChestViewHolder) holder,position);

    }

    @Override
    public int getItemCount() {
        return chests.size();
    }

    public ChestViewHolder createChestHolder(ViewGroup parent, int viewType){

        // viewType is ignored; attachToRoot false leaves adding the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_chest_cycle,parent,false);
        ChestViewHolder holder = new ChestViewHolder(view);
        return holder;
    }

    public void bindChest(ChestViewHolder holder, int position){

        holder.nameText.setText(chests.get(position).getName());

        // Position 0 is the chest that comes next and reads "next"; any other value is shown as an
        // offset, so position 3 reads "+ 3".
        if (chests.get(position).getPosition() == 0){

            holder.countText.setText("next");

        }else {

            holder.countText.setText("+ "+chests.get(position).getPosition());
        }

        // stays "null" for chest names without a known image
        String imageUrl = "null";

        // A String switch compares with equals, so names must match exactly, including case as in
        // "superMagical"; a null name would throw a NullPointerException here.
        switch (chests.get(position).getName()){

            case "epic":
                imageUrl = "https://imgur.com/download/61YGoMg";
                break;

            case "giant":
                imageUrl = "https://imgur.com/download/Qdbw5bc";
                break;

            case "legendary":
                imageUrl = "https://imgur.com/download/2qQJdXt";
                break;

            case "superMagical":
                imageUrl = "https://imgur.com/download/fwUBjMK";
                break;

            case "magical":
                imageUrl = "https://imgur.com/download/eZCgP9s";
                break;

            case "silver":
                imageUrl = "https://imgur.com/download/Yt2fo0u";
                break;

            case "gold":
                imageUrl = "https://imgur.com/download/1swmUDI";
                break;

        }

        // DiskCacheStrategy.DATA keeps the downloaded bytes on disk, so the same chest image is
        // not fetched again for later rows or binds.
        GlideUtils.getRequestManager(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.chestImage);

    }

    /**
     * Looks up the three row views once per inflated row so that each bind only sets values.
     */
    public class ChestViewHolder extends RecyclerView.ViewHolder{

        ImageView chestImage;
        TextView nameText, countText;

        public ChestViewHolder(View itemView) {
            super(itemView);
            chestImage = itemView.findViewById(R.id.iv_chest);
            nameText = itemView.findViewById(R.id.tv_chestName);
            countText = itemView.findViewById(R.id.tv_count);
        }
    }
}
