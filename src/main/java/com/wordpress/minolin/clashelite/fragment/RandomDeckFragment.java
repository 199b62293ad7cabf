/*
 * Fetches a random deck of cards, shows it in a four-column grid with the average elixir cost, and
 * lets the user open or share a deck link built from the cards' copy ids. onCreateView inflates
 * the layout, onViewCreated finds the views and wires the three buttons, and onActivityCreated
 * asks for the first deck and loads the interstitial and banner ads. Each deck response reaches
 * onResponse, which replaces the cards list, recomputes the average and sets a new adapter. The
 * clickCount field, kept across responses, decides when an interstitial is shown, and errors that
 * arrive as Strings are shown as toasts.
 */
package com.wordpress.minolin.clashelite.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.wordpress.minolin.network.RequestManager;
import com.wordpress.minolin.network.ResponseListener;
import com.wordpress.minolin.utils.CommonUtils;
import com.wordpress.minolin.clashelite.Bean.Card;
import com.wordpress.minolin.clashelite.R;
import com.wordpress.minolin.clashelite.Utils.AppConstants;
import com.wordpress.minolin.clashelite.adapter.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class RandomDeckFragment extends Fragment implements View.OnClickListener, ResponseListener{


    RecyclerView recyclerView;
    CardAdapter adapter;
    /**
     * Replaced whole on each deck response; buildDeckLink reads it, so before the first response
     * the link holds no ids.
     */
    List<Card> cards = new ArrayList<>();
    TextView avgElixirText;
    AdView adView;

    private InterstitialAd interstitialAd;
    /**
     * Cycles through 1 to 4 over deck responses, the initial load included.
     */
    int clickCount = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so recyclerView and avgElixirText are already set when the
        // response arrives.
        requestDeck();

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(AppConstants.admobAdUnitId);


        // The same request object loads both the interstitial here and the banner below.
        AdRequest adRequest = new AdRequest.Builder()
                 .tagForChildDirectedTreatment(true)
                .build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // load the next interstitial
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // adView was assigned in onViewCreated, which runs before this method.
        adView.loadAd(adRequest);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_random_deck_generator,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        adView = view.findViewById(R.id.adView);
        avgElixirText = view.findViewById(R.id.tv_avgElixerCost);

        view.findViewById(R.id.btn_copy).setOnClickListener(this);
        view.findViewById(R.id.iv_random).setOnClickListener(this);
        view.findViewById(R.id.btn_share).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch(view.getId()){

            case R.id.iv_random:
                requestDeck();
                break;

            case R.id.btn_share:

                shareDeck();
                break;

            case R.id.btn_copy:
                try {
                    // Opens the deck link with any app that handles ACTION_VIEW; failures such as
                    // no matching activity are printed and swallowed so the click does not crash.
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(buildDeckLink()));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }


    }

    @Override
    public void onResponse(Object response, String url) {

        // The listener may get other responses, so only URLs containing the random-deck endpoint
        // are handled and the rest are ignored.
        if (url.contains("http://www.clashapi.xyz/api/random-deck")){

            // The cast is unchecked and assumes RequestManager delivers this request's result as a
            // List<Card>.
            cards = (List<Card>) response;
            updateAverageElixir();
            setupRecyclerView();

            // an interstitial is offered on every fourth deck
            if (clickCount == 4){

                showAd();
                // Starting at 1, the first three responses raise the count to 2, 3 and 4, and the
                // fourth calls showAd and resets it to 1.
                clickCount = 1;
            }else {

                clickCount++;
            }


        }
    }

    @Override
    public void onError(Object e) {

        // Only String errors reach the user; errors of any other type are dropped without notice.
        if (e instanceof  String){

            Toast.makeText(getActivity(),""+e.toString(),Toast.LENGTH_SHORT).show();
        }

    }

    private void showAd(){
        // If the interstitial has not loaded yet, this turn is skipped, and because the count was
        // already reset the next try comes four decks later.
        if (interstitialAd.isLoaded()){

            Toast.makeText(getActivity(),"Showing Ad",Toast.LENGTH_SHORT).show();

            // A Handler created here posts to the thread that calls showAd, and the interstitial
            // appears one second after the toast.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    interstitialAd.show();

                }
            },1000);

        }

    }

    private void updateAverageElixir(){

        double elixirCost = 0;
        for (Card card: cards
             ) {

            // A null cost adds nothing but still counts in the divisor: eight cards summing to 28
            // average 3.5, and if one of them is null the other seven's sum is still divided by
            // eight.
            if (card.getElixirCost() != null){
                elixirCost = elixirCost + card.getElixirCost();
            }

        }

        // With no cards this is 0.0 / 0, which for doubles gives NaN rather than an exception.
        elixirCost = elixirCost/cards.size();

        avgElixirText.setText(CommonUtils.getInstance().formatNumber(elixirCost,1));
    }

    private void requestDeck(){

        // init is called before every request with the current activity.
        RequestManager.getInstance().init(getActivity());
        // A GET with no body; Card[].class is handed to RequestManager as the response type.
        RequestManager.getInstance().sendRequest(this, Card[].class,Request.Method.GET,"http://www.clashapi.xyz/api/random-deck", null);

    }

    private void setupRecyclerView() {

        // A new layout manager and adapter are set each time, so the whole grid is rebuilt for the
        // new list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new CardAdapter(getActivity(), cards);
        recyclerView.setAdapter(adapter);
    }

    private String buildDeckLink(){

        StringBuilder sb = new StringBuilder();
        sb.append("https://link.clashroyale.com/deck/en?deck=");

        // Ids are joined with ";" and no trailing separator, so copy ids a, b and c give
        // deck=a;b;c.
        for (int i = 0; i<cards.size();i++){

            sb.append(cards.get(i).getCopyId());

            if (i != cards.size()-1){
                sb.append(";");
            }

        }

        return sb.toString();
    }


    /**
     * Offers the same link as buildDeckLink as plain text through a system chooser, with a fixed
     * subject line.
     */
    private void shareDeck(){

        String link = buildDeckLink();
        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Random deck by ClashElite");
        sendIntent.putExtra(Intent.EXTRA_TEXT,link);

        Intent shareIntent = Intent.createChooser(sendIntent,"Share Using");
        startActivity(shareIntent);

    }
}
