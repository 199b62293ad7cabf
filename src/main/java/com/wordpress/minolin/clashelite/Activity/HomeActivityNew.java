/*
 * Shows a player's upcoming chest cycle and a clan list, and caches both so the screen can fill
 * without a network call. onCreate reads the saved tag, the cached ChestCycle, the cached
 * MyMainResponse and the last request time, and calls makeRequest when the cycle or the time is
 * missing. A successful chest response is stored and rendered by populateChests, then triggers an
 * interstitial ad and a second request for MyMainResponse, whose arrival fills the clan list. Both
 * responses come through onResponse and failures through onError, and each stops the swipe-refresh
 * spinner. Entering a new tag wipes the cached cycle and time before refetching.
 */
package com.wordpress.minolin.clashelite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.wordpress.minolin.network.RequestManager;
import com.wordpress.minolin.network.ResponseListener;
import com.wordpress.minolin.clashelite.Bean.Chest;
import com.wordpress.minolin.clashelite.Bean.ChestCycle;
import com.wordpress.minolin.clashelite.Bean.MyMainResponse;
import com.wordpress.minolin.clashelite.R;
import com.wordpress.minolin.clashelite.Utils.AppConstants;
import com.wordpress.minolin.clashelite.Utils.TagDialogs;
import com.wordpress.minolin.clashelite.adapter.ChestAdapter;
import com.wordpress.minolin.clashelite.adapter.ClanAdapter;
import com.wordpress.minolin.clashelite.callback.ResponseCallback;
import com.wordpress.minolin.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for pull-to-refresh, button clicks, network results and the tag
 * dialog's callback, so every request and dialog is handed this instance.
 */
public class HomeActivityNew extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ResponseListener, ResponseCallback {

    String playerTag;
    /**
     * Epoch milliseconds of the last successful chest fetch; 0 means none, which forces a fetch in
     * onCreate and leaves the last-updated label unset.
     */
    long lastUpdateTime;


    ChestCycle chestCycle;
    RecyclerView chestRecyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView tagText;
    private InterstitialAd interstitialAd;
    ChestAdapter chestAdapter;
    RecyclerView clanRecyclerView;
    ClanAdapter clanAdapter;




    /**
     * Cleared and refilled in place by populateChests; each new ChestAdapter is given this same
     * list.
     */
    List<Chest> chests = new ArrayList<>();
    MyMainResponse mainResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile);
        MobileAds.initialize(this, AppConstants.admobAppId);
        chestRecyclerView = findViewById(R.id.recyclerView);
        clanRecyclerView = findViewById(R.id.recyclerView_clans);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        tagText=findViewById(R.id.tv_tag);

        chestRecyclerView.setNestedScrollingEnabled(false);
        clanRecyclerView.setNestedScrollingEnabled(false);
        findViewById(R.id.btn_update).setOnClickListener(this);
        findViewById(R.id.btn_trynow).setOnClickListener(this);
        // Stored without '#', because onResult strips it before saving.
        playerTag = CommonUtils.getInstance().readValue(HomeActivityNew.this, "PLAYER_TAG");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConstants.admobAdUnitId);
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAd.loadAd(adRequest);
        // Reloading after each close lets the next showInterstitialAd call find a loaded ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // load the next ad
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // With no tag, nothing is fetched here; the dialog's result arrives in onResult, which
        // starts the first request.
        if (TextUtils.isEmpty(playerTag)) {
            TagDialogs.showEnterTagDialog(HomeActivityNew.this,HomeActivityNew.this,false);

        } else {
            tagText.setText("#"+playerTag);

            chestCycle = (ChestCycle) CommonUtils.getInstance().loadObject(this, AppConstants.chestCycleKey, ChestCycle.class);
            mainResponse = (MyMainResponse) CommonUtils.getInstance().loadObject(HomeActivityNew.this, AppConstants.mainResponseKey, MyMainResponse.class);
            String lastRequestTimeString =CommonUtils.getInstance().readValue(HomeActivityNew.this,AppConstants.lastRequestTimeKey);

            // A missing key leaves lastUpdateTime at 0.
            if(lastRequestTimeString!=null){
                lastUpdateTime =Long.parseLong(lastRequestTimeString);
            }
            // A cached cycle is only reused when a fetch time was also stored; a cycle without a
            // time is fetched again.
            if (chestCycle!=null && lastUpdateTime!=0) {
                populateChests();
            } else {
                makeRequest(true);
            }
            if(mainResponse!=null){
                // The warning appears when the cached metadata's force version is above 110; the
                // clan list is still shown.
                if(110<mainResponse.getMetaData().getForceVersion()){
                    Toast.makeText(HomeActivityNew.this,"Please update app to make it function properly",Toast.LENGTH_SHORT).show();
                }
                setupClanList();
            }

        }

    }

    private void makeRequest(boolean showProgress) {
        Log.i("makeRequest",""+System.currentTimeMillis());

        // The check below passes whenever lastUpdateTime is not ahead of the clock, so the request
        // is sent; the wait branch runs only for a stored time in the future.
        Log.i("makeRequest",""+lastUpdateTime);

        // Pull-to-refresh passes false and so skips the progress dialog.
        if ((System.currentTimeMillis() - lastUpdateTime) >= 0) {
            if(showProgress){
                RequestManager.getInstance().showProgress(HomeActivityNew.this);
            }
            // The tag is inserted as stored, without the leading '#'.
            String url="https://api.royaleapi.com/player/{tag}/chests".replace("{tag}",playerTag);
            RequestManager.getInstance().sendRequest(this, ChestCycle.class, Request.Method.GET, url, null);
        } else {

            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // Rounds the remaining wait up to whole minutes: a last time 90,000 ms ahead gives
            // 90000 / 60000 = 1, plus 1 = 2 minutes.
            int minm =(int)((0 - (System.currentTimeMillis() - lastUpdateTime)) / (60 * 1000))+1;
            Toast.makeText(HomeActivityNew.this, "Please wait "+minm+" min more for refreshing", Toast.LENGTH_SHORT).show();
        }

    }




    /**
     * Needs a non-null chestCycle. Builds the list from the upcoming chests plus selected special
     * chests, then shows the grid.
     */
    private void populateChests() {
        if (lastUpdateTime != 0) {
            Date resultdate = new Date(lastUpdateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("hh-mm a dd-MMM ");
            ((TextView)findViewById(R.id.tv_lastUpdateTime)).setText("Last updated at " +sdf.format(resultdate));
        }

        tagText.setText("#"+playerTag);
        if (chests != null) {
            chests.clear();
        }

        // Each upcoming chest name gets its index as its position, so the positions run 0 to
        // length-1.
        for (int i = 0; i < chestCycle.getUpcoming().length; i++) {
            chests.add(new Chest(chestCycle.getUpcoming()[i], i));
        }

        // A special chest is added only when its counter is above 7, and it uses that counter as
        // its position. For example, 8 upcoming chests take positions 0-7, and an epic counter of
        // 12 adds epic at position 12.
        if (chestCycle.getEpic() > 7) {
            chests.add(new Chest("epic", chestCycle.getEpic()));
        }

        if (chestCycle.getGiant() > 7) {
            chests.add(new Chest("giant", chestCycle.getGiant()));
        }

        if (chestCycle.getMagical() > 7) {
            chests.add(new Chest("magical", chestCycle.getMagical()));
        }

        if (chestCycle.getSuperMagical() > 7) {
            chests.add(new Chest("superMagical", chestCycle.getSuperMagical()));
        }

        if (chestCycle.getLegendary() > 7) {
            chests.add(new Chest("legendary", chestCycle.getLegendary()));
        }

        // Sorting by position puts the added special chests after the upcoming ones, in counter
        // order.
        Collections.sort(chests, new Comparator<Chest>() {
            @Override
            public int compare(Chest o1, Chest o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        // A new adapter is created on every call rather than notifying the old one.
        setupChestGrid();
    }

    /**
     * onResponse recognises this response by matching the same URL.
     */
    private void fetchMainResponse(){
        RequestManager.getInstance().sendRequest(HomeActivityNew.this, MyMainResponse.class, Request.Method.GET, "https://jsonblob.com/api/jsonBlob/4aaa8912-682c-11e8-894b-09fa21dabd27", null);

    }

    private void setupClanList(){
        clanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        clanAdapter = new ClanAdapter(this, mainResponse.getClans());
        clanRecyclerView.setAdapter(clanAdapter);
    }
    private void setupChestGrid() {
        // Shows the chests in four columns.
        chestRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        chestAdapter = new ChestAdapter(this, chests);
        chestRecyclerView.setAdapter(chestAdapter);
    }

    /**
     * Does nothing when no ad has loaded yet; otherwise the toast is shown first and the ad
     * follows one second later.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            Toast.makeText(HomeActivityNew.this,"Showing Ad",Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.show();
                }
            }, 1000L);
        }
    }

    @Override
    public void onResult(int requestCode, Object result) {
        // Only the tag dialog's submit result is handled; other request codes are ignored.
        if (requestCode == R.id.btn_submit) {
            playerTag = (String) result;
            // Removes every '#' so the value can be placed straight into the request URL.
            if (playerTag.contains("#")) {
                playerTag = playerTag.replaceAll("#", "");
            }
            tagText.setText("#"+playerTag);
            ((TextView)findViewById(R.id.tv_lastUpdateTime)).setText("");
            lastUpdateTime = 0;
            chestCycle = null;

            // Saving null replaces the previous player's cached cycle, so a restart fetches
            // instead of showing old chests.
            CommonUtils.getInstance().saveObject(this, AppConstants.chestCycleKey,chestCycle);
            chestRecyclerView.setAdapter(null);
            CommonUtils.getInstance().storeValue(HomeActivityNew.this, AppConstants.lastRequestTimeKey, "0");

          // makeRequest reads the playerTag field, which already holds the new tag; the tag is
          // persisted after the request is queued.
          makeRequest(true);

            CommonUtils.getInstance().storeValue(HomeActivityNew.this, "PLAYER_TAG", playerTag);
        }

    }

    @Override
    public void onResponse(Object response, String url) {
        // Chest responses are identified by their type, and the clan data by its request URL.
        if(response instanceof ChestCycle) {
            this.chestCycle = (ChestCycle) response;
            CommonUtils.getInstance().saveObject(HomeActivityNew.this, AppConstants.chestCycleKey, chestCycle);
            lastUpdateTime=System.currentTimeMillis();
            CommonUtils.getInstance().storeValue(HomeActivityNew.this, AppConstants.lastRequestTimeKey, String.valueOf(System.currentTimeMillis()));

            Log.i("onVolleyResultListener", "" + chestCycle.toString());
            populateChests();

            // Every successful chest fetch is followed by an ad attempt and a fresh fetch of the
            // clan data.
            showInterstitialAd();
            fetchMainResponse();
        }
        else if(url.contains("https://jsonblob.com/api/jsonBlob/4aaa8912-682c-11e8-894b-09fa21dabd27")){
            mainResponse = (MyMainResponse) response;
            Log.i("onVolleyResultListener", "" + mainResponse.toString());
            CommonUtils.getInstance().saveObject(HomeActivityNew.this, AppConstants.mainResponseKey, mainResponse);
            RequestManager.getInstance().getRequestQueue().getCache().remove(AppConstants.mainResponseKey);
            setupClanList();
        }
        // Runs for both branches, so the spinner stops whichever response arrives.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Object aError) {
        Log.i("onVolleyErrorListener", "" + aError.toString());
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Shown for any failure, including a failed clan-data fetch.
        Toast.makeText(HomeActivityNew.this, "Something went wrong please check if tag is correct or try again later", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRefresh() {
          // The swipe spinner already shows progress, so no dialog is requested.
          makeRequest(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            TagDialogs.showEnterTagDialog(HomeActivityNew.this,HomeActivityNew.this,true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_trynow:
                startActivity(new Intent(HomeActivityNew.this, RandomDeckActivity.class));
                break;
            // Fetches with the progress dialog; execution falls into default, which only breaks.
            case R.id.btn_update:
                makeRequest(true);
            default:
                break;
        }
    }
}
