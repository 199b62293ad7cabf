/*
 * Shows a list of Card objects as a RecyclerView, one sub_card row per card with its image and
 * elixir cost. onCreateViewHolder hands off to createCardHolder and onBindViewHolder to bindCard,
 * which reads the card at the bound position from the list given to the constructor. The adapter
 * stores that list by reference, so what the rows show depends on the caller's list when each row
 * is bound.
 */
package com.wordpress.minolin.clashelite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wordpress.minolin.clashelite.Bean.Card;
import com.wordpress.minolin.clashelite.R;
import com.wordpress.minolin.clashelite.Utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter{


    /**
     * The empty initial list is replaced by the constructor's argument, so getItemCount and
     * bindCard both work on the caller's list.
     */
    List<Card> cards = new ArrayList<>();
    /**
     * Only used to obtain the Glide request manager in bindCard.
     */
    Context context;

    public CardAdapter(Context context, List<Card> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return createCardHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createCardHolder makes a CardViewHolder for every viewType.
        bindCard((CardViewHolder)holder,position);

    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder{

        TextView elixirCostText;
        ImageView cardImage;

        public CardViewHolder(View itemView) {
            super(itemView);

            elixirCostText = itemView.findViewById(R.id.tv_elixerCost);
            cardImage = itemView.findViewById(R.id.iv_card);
        }
    }

    /**
     * viewType is ignored; inflating with attachToRoot false leaves adding the row to the
     * RecyclerView itself.
     */
    public CardViewHolder createCardHolder(ViewGroup parent, int viewType){

        CardViewHolder cardViewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_card,parent,false);
        cardViewHolder = new CardViewHolder(view);

        return cardViewHolder;

    }

    public void bindCard(CardViewHolder holder, int position){

        // The card's idName is substituted into the URL template, so an idName of "knight" gives
        // .../images/cards/knight.png.
        String imageUrl = "http://www.clashapi.xyz/images/cards/{idName}.png".replace("{idName}",cards.get(position).getIdName());

        GlideUtils.getRequestManager(context)
                .load(imageUrl)
                .thumbnail(.1f)
                .placeholder(R.drawable.card_place_holder)
                .error(R.drawable.card_place_holder)
                .into(holder.cardImage);

        // The cost is turned into a String because setText(int) would treat the number as a string
        // resource id.
        holder.elixirCostText.setText(String.valueOf(cards.get(position).getElixirCost()));


    }
}
