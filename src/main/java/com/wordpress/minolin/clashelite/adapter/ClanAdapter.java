/*
 * Lists clans, one sub_clan row per clan with its name, tag, description and a badge image loaded
 * from the clan's badge value. onCreateViewHolder and onBindViewHolder hand off to
 * createClanHolder and bindClan, which read the clan at the bound position from the list passed to
 * the constructor. Text is set at once, while the badge is loaded through Glide into the row's
 * image view.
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
import com.wordpress.minolin.clashelite.Bean.Clan;
import com.wordpress.minolin.clashelite.R;
import com.wordpress.minolin.clashelite.Utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ClanAdapter extends RecyclerView.Adapter{

    /**
     * Replaced by the constructor's argument, so the adapter shows the caller's list.
     */
    List<Clan> clans = new ArrayList<>();
    /**
     * Only used to obtain the Glide request manager in bindClan.
     */
    Context context;


    public ClanAdapter(Context context,List<Clan> clans) {
        this.context = context;
        this.clans = clans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return createClanHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createClanHolder makes a ClanViewHolder for every viewType.
        bindClan((ClanViewHolder) holder,position);

    }

    @Override
    public int getItemCount() {
        return clans.size();
    }

    public ClanViewHolder createClanHolder(ViewGroup parent, int viewType){

        // viewType is ignored; attachToRoot false leaves adding the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_clan,parent,false);
        ClanViewHolder holder = new ClanViewHolder(view);
        return holder;
    }

    /**
     * Every view is set again on each bind because reused rows still hold the previous clan's
     * values.
     */
    public void bindClan(ClanViewHolder holder, int position){

        holder.nameText.setText(clans.get(position).getName());
        holder.tagText.setText(clans.get(position).getTag());
        holder.descriptionText.setText(clans.get(position).getDescription());

        // The badge value is passed to Glide as it is, and DiskCacheStrategy.DATA keeps the
        // downloaded bytes on disk for later binds of the same badge.
        GlideUtils.getRequestManager(context)
                .load(clans.get(position).getBadge())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.badgeImage);

    }

    /**
     * Looks up the four row views once per inflated row so that each bind only sets values.
     */
    public class ClanViewHolder extends RecyclerView.ViewHolder{

        ImageView badgeImage;
        TextView nameText, tagText, descriptionText;

        public ClanViewHolder(View itemView) {
            super(itemView);
            badgeImage = itemView.findViewById(R.id.iv_clan);
            nameText = itemView.findViewById(R.id.tv_clanName);
            tagText = itemView.findViewById(R.id.tv_clanTag);
            descriptionText = itemView.findViewById(R.id.tv_description);

        }
    }
}
