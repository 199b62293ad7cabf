/*
 * Robolectric tests of RandomDeckFragment inside RandomDeckActivity: reaching it from the home
 * screen's try-now button, the card grid and average cost, the random button with an ad by the
 * fourth deck, and the copy and share intents. start waits until the fragment has built an
 * adapter, which marks the first deck's arrival. link rebuilds the expected deck link from the
 * fragment's cards, so the intent checks follow whatever deck was dealt.
 */
package com.wordpress.minolin.clashelite.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wordpress.minolin.clashelite.Activity.HomeActivityNew;
import com.wordpress.minolin.clashelite.Activity.RandomDeckActivity;
import com.wordpress.minolin.clashelite.AppTest;
import com.wordpress.minolin.clashelite.Bean.Card;
import com.wordpress.minolin.clashelite.R;
import com.wordpress.minolin.utils.ObjectSerializer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RandomDeckTest extends AppTest {

    /**
     * Passed as the request URL when a deck is fed to the fragment directly.
     */
    private static final String DECK_URL = "http://www.clashapi.xyz/api/random-deck";

    private RandomDeckActivity activity;

    private RandomDeckFragment fragment;

    private void start(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(RandomDeckActivity.class, intent).setup().get();
        // The activity adds the fragment to android.R.id.content, so it is found by that container
        // id.
        fragment = (RandomDeckFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The adapter exists only once a deck has been delivered.
        idleUntil(() -> fragment.adapter != null);
    }

    private View cell(int position) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String link() {
        List<String> ids = new ArrayList<>();
        for (Card card : fragment.cards) {
            ids.add(card.getCopyId());
        }
        // Copy ids are joined by semicolons in card order.
        return "https://link.clashroyale.com/deck/en?deck=" + String.join(";", ids);
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the click started, or null if none, and removes it from the shadow's
        // queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tryNowShowsRandomDeck() throws InterruptedException {
        HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
        home.findViewById(R.id.btn_trynow).performClick();
        // The intent captured from the home screen starts the activity, so any extras it carries
        // reach the fragment.
        start(shadowOf(home).getNextStartedActivity());
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Four columns and eight cards make two rows.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(8, grid.getAdapter().getItemCount());
        // Waits until the last cell is bound before reading all eight.
        idleUntil(() -> cell(7) != null);
        double sum = 0;
        for (int i = 0; i < 8; i++) {
            Card card = fragment.cards.get(i);
            // A missing cost adds 0 to the sum, while String.valueOf shows it as null in the cell.
            sum += card.getElixirCost() == null ? 0 : card.getElixirCost();
            assertEquals(String.valueOf(card.getElixirCost()), ((TextView) cell(i).findViewById(R.id.tv_elixerCost)).getText());
            ImageView image = cell(i).findViewById(R.id.iv_card);
            // Waits until Glide replaces the placeholder with the loaded image.
            idleUntil(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.card_place_holder);
        }
        // The average covers all eight cards with one decimal; for example, a sum of 30 gives
        // 3.75, which prints as 3.8.
        assertEquals(String.format(Locale.US, "%.1f", sum / 8), ((TextView) activity.findViewById(R.id.tv_avgElixerCost)).getText());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText());
    }

    @Test
    public void randomButtonDealsNewDecksWithAdOnFourth() throws InterruptedException {
        start(null);
        // Three clicks deal decks 2 to 4, and the ad toast must not appear before the click that
        // deals the fourth.
        for (int deck = 2; deck <= 4; deck++) {
            assertFalse(ShadowToast.showedToast("Showing Ad"));
            Object shown = fragment.adapter;
            activity.findViewById(R.id.iv_random).performClick();
            // Each deck gets a new adapter, so the reference captured before the click is compared
            // by identity.
            idleUntil(() -> fragment.adapter != shown);
        }
        assertTrue(ShadowToast.showedToast("Showing Ad"));
        idleUntil(() -> !ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void copyOpensDeckLink() throws InterruptedException {
        start(null);
        Intent intent = click(R.id.btn_copy);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link(), intent.getDataString());
    }

    @Test
    public void shareOpensChooserWithLink() throws InterruptedException {
        start(null);
        Intent chooser = click(R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(link(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void averageCountsCardWithoutCostAndLinkJoinsIds() throws Exception {
        start(null);
        List<Card> cards = new ArrayList<>();
        for (String json : new String[] {"{\"elixirCost\":3,\"copyId\":\"1\"}", "{\"elixirCost\":4,\"copyId\":\"2\"}",
                "{\"copyId\":\"3\"}", "{\"elixirCost\":5,\"copyId\":\"4\"}"}) {
            // The third card has no cost, so the average is (3 + 4 + 0 + 5) / 4 = 3.0.
            cards.add((Card) ObjectSerializer.deserialize(json, Card.class));
        }
        // Calls the listener method directly, without the network, passing a List just as
        // RequestManager delivers array responses.
        fragment.onResponse(cards, DECK_URL);
        assertEquals("3.0", ((TextView) activity.findViewById(R.id.tv_avgElixerCost)).getText());
        assertEquals("https://link.clashroyale.com/deck/en?deck=1;2;3;4", click(R.id.btn_copy).getDataString());
    }
}
