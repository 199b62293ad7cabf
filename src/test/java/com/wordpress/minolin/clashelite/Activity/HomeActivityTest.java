/*
 * Robolectric tests that drive HomeActivityNew through its enter-tag dialog, the chest cycle list,
 * the clan list, update and pull-to-refresh, editing the tag, and the preference cache, against
 * the server AppTest starts. The helpers build the activity, type into the newest dialog, and read
 * joined cell texts out of a RecyclerView, while AppTest's idleUntil runs the looper until network
 * answers land. Every tag flow depends on the order the activity follows: submit a tag, store and
 * show it, open a loading dialog, then fill the lists as answers arrive.
 */
package com.wordpress.minolin.clashelite.Activity;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wordpress.minolin.clashelite.AppTest;
import com.wordpress.minolin.clashelite.Bean.ChestCycle;
import com.wordpress.minolin.clashelite.Bean.MyMainResponse;
import com.wordpress.minolin.clashelite.R;
import com.wordpress.minolin.clashelite.Utils.AppConstants;
import com.wordpress.minolin.utils.CommonUtils;
import com.wordpress.minolin.utils.ObjectSerializer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    /**
     * Expected rows for the tag used by startWithTag: each row is the chest name and count of one
     * cell, joined by a space, so "silver next" is tv_chestName "silver" with tv_count "next".
     */
    private static final List<String> CYCLE = Arrays.asList("silver next", "silver + 1", "gold + 2", "silver + 3",
            "giant + 4", "silver + 5", "gold + 6", "silver + 7", "magical + 30", "superMagical + 120", "legendary + 180");

    private final Context context = RuntimeEnvironment.getApplication();

    private HomeActivityNew activity;

    private void start() {
        // setup runs create, start and resume and makes the views visible, so the first-run tag
        // dialog is already up on return.
        activity = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
    }

    private static Dialog enterTag(String tag) {
        // Acts on the newest dialog, so it must be called right after whatever opened the tag
        // dialog; the submit click runs synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_enterTag)).setText(tag);
        dialog.findViewById(R.id.btn_submit).performClick();
        return dialog;
    }

    private List<String> cells(int listId, int... textIds) {
        RecyclerView list = activity.findViewById(listId);
        List<String> cells = new ArrayList<>();
        // Checking the adapter makes a list without one yield an empty result instead of throwing;
        // each position must already be laid out, or findViewHolderForAdapterPosition returns
        // null.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View cell = list.findViewHolderForAdapterPosition(i).itemView;
            String text = "";
            for (int id : textIds) {
                // Texts are joined with single spaces and the leading space is trimmed, so
                // tv_clanName, tv_clanTag and tv_description give rows such as "Red Wolves #9GPC0Y
                // Friendly battles daily".
                text += " " + ((TextView) cell.findViewById(id)).getText();
            }
            cells.add(text.trim());
        }
        return cells;
    }

    private List<String> chests() {
        return cells(R.id.recyclerView, R.id.tv_chestName, R.id.tv_count);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Enters a known tag and waits for its chests and the clans. */
    private void startWithTag() throws InterruptedException {
        start();
        enterTag("#9Y#2VLQ");
        // The chest rows are checked after this same wait in the full-flow test, so waiting for
        // clans also covers the chests.
        idleUntil(() -> !cells(R.id.recyclerView_clans, R.id.tv_clanName).isEmpty());
    }

    @Test
    public void startFromManifestShowsEnterTagDialog() {
        // Reads the launcher activity from the merged manifest, so this fails if another activity
        // takes the launch intent.
        String launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
        assertEquals(HomeActivityNew.class.getName(), launcher);
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.et_enterTag));
        // The first-run dialog cannot be cancelled, unlike the one opened from the edit menu item.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void shortTagKeepsDialogOpen() {
        start();
        Dialog dialog = enterTag("#12AB");
        assertEquals(context.getString(R.string.enter_valid_tag), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A rejected tag stores nothing.
        assertNull(CommonUtils.getInstance().readValue(context, "PLAYER_TAG"));
    }

    @Test
    public void tagShowsChestCycleThenClansAndAd() throws InterruptedException {
        start();
        enterTag("#9Y#2VLQ");
        // Typed "#9Y#2VLQ" is shown as "#9Y2VLQ" with one leading # and stored as "9Y2VLQ" with
        // none.
        assertEquals("#9Y2VLQ", text(R.id.tv_tag));
        assertEquals("9Y2VLQ", CommonUtils.getInstance().readValue(context, "PLAYER_TAG"));
        // Taken right after submit, so this is the dialog the fetch opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idleUntil(() -> !cells(R.id.recyclerView_clans, R.id.tv_clanName).isEmpty());
        // The loading dialog must be gone once the lists have loaded.
        assertFalse(loading.isShowing());
        assertEquals(CYCLE, chests());
        assertTrue(text(R.id.tv_lastUpdateTime).startsWith("Last updated at "));
        // The cycle is cached under chestCycleKey for later launches.
        assertNotNull(CommonUtils.getInstance().loadObject(context, AppConstants.chestCycleKey, ChestCycle.class));
        assertEquals(Arrays.asList("Night Owls #2QVLJ8 Active war clan", "Red Wolves #9GPC0Y Friendly battles daily"),
                cells(R.id.recyclerView_clans, R.id.tv_clanName, R.id.tv_clanTag, R.id.tv_description));
        RecyclerView chests = activity.findViewById(R.id.recyclerView);
        RecyclerView clans = activity.findViewById(R.id.recyclerView_clans);
        // Waits for Glide to set drawables on the last chest row and the second clan row; both
        // rows must already be children of their lists.
        idleUntil(() -> ((ImageView) chests.getChildAt(10).findViewById(R.id.iv_chest)).getDrawable() != null
                && ((ImageView) clans.getChildAt(1).findViewById(R.id.iv_clan)).getDrawable() != null);
        assertTrue(ShadowToast.showedToast("Showing Ad"));
        // The ad load writes to the Ads log tag, and any entry there is enough.
        idleUntil(() -> !ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void unknownTagShowsErrorAndClosesLoading() throws InterruptedException {
        start();
        // A tag the server has nothing for; the error path must still close the loading dialog and
        // leave the chest list empty.
        enterTag("NOSUCHTAG");
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong"));
        assertTrue(chests().isEmpty());
    }

    @Test
    public void updateAndPullToRefreshFetchAgain() throws InterruptedException {
        startWithTag();
        // The stored request time must change with each fetch, so it is read before and after the
        // update click.
        String time = CommonUtils.getInstance().readValue(context, AppConstants.lastRequestTimeKey);
        activity.findViewById(R.id.btn_update).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idleUntil(() -> !loading.isShowing());
        String updated = CommonUtils.getInstance().readValue(context, AppConstants.lastRequestTimeKey);
        assertNotEquals(time, updated);

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        refresh.setRefreshing(true);
        // Called directly, as the swipe listener would; with refreshing already set, the layout's
        // spinner marks progress.
        activity.onRefresh();
        // Pull-to-refresh opens no new dialog, so the newest dialog is still the one from the
        // update.
        assertEquals(loading, ShadowDialog.getLatestDialog());
        idleUntil(() -> !refresh.isRefreshing());
        assertNotEquals(updated, CommonUtils.getInstance().readValue(context, AppConstants.lastRequestTimeKey));
        assertEquals(CYCLE, chests());
    }

    @Test
    public void restartShowsStoredDataWithoutRequest() throws Exception {
        startWithTag();
        MyMainResponse stored = (MyMainResponse) CommonUtils.getInstance().loadObject(context, AppConstants.mainResponseKey, MyMainResponse.class);
        // Editing the cached response makes the next launch read forceVersion 111, which must
        // bring up the update toast asserted below.
        stored.getMetaData().setForceVersion(111);
        CommonUtils.getInstance().saveObject(context, AppConstants.mainResponseKey, stored);
        Dialog loading = ShadowDialog.getLatestDialog();
        // A new activity on the same preferences: the newest dialog stays the old one, which shows
        // that neither a tag dialog nor a loading dialog opened and the data came from the cache.
        start();
        assertEquals(loading, ShadowDialog.getLatestDialog());
        assertEquals(CYCLE, chests());
        assertEquals("#9Y2VLQ", text(R.id.tv_tag));
        assertTrue(text(R.id.tv_lastUpdateTime).startsWith("Last updated at "));
        assertEquals(2, cells(R.id.recyclerView_clans, R.id.tv_clanName).size());
        assertEquals("Please update app to make it function properly", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editTagReplacesChests() throws InterruptedException {
        startWithTag();
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        enterTag("8CQ0RJU");
        // A new tag clears the old rows and the update time at once, before its request answers.
        assertTrue(chests().isEmpty());
        assertEquals("", text(R.id.tv_lastUpdateTime));
        idleUntil(() -> !chests().isEmpty());
        assertEquals(Arrays.asList("gold next", "silver + 1", "magical + 2", "silver + 3", "silver + 4", "gold + 5",
                "silver + 6", "silver + 7", "superMagical + 8", "giant + 12", "epic + 40"), chests());
        assertEquals("#8CQ0RJU", text(R.id.tv_tag));
    }

    @Test
    public void cacheRoundTrip() throws Exception {
        // Fields missing from the JSON keep their defaults in the parsed bean.
        ChestCycle cycle = (ChestCycle) ObjectSerializer.deserialize("{\"upcoming\":[\"gold\"],\"epic\":9}", ChestCycle.class);
        CommonUtils.getInstance().saveObject(context, AppConstants.chestCycleKey, cycle);
        ChestCycle loaded = (ChestCycle) CommonUtils.getInstance().loadObject(context, AppConstants.chestCycleKey, ChestCycle.class);
        assertEquals("gold", loaded.getUpcoming()[0]);
        assertEquals(9, loaded.getEpic());
        // Saving null stores the JSON text null, so the later load returns null instead of the old
        // cycle.
        CommonUtils.getInstance().saveObject(context, AppConstants.chestCycleKey, null);
        assertNull(CommonUtils.getInstance().loadObject(context, AppConstants.chestCycleKey, ChestCycle.class));
    }
}
