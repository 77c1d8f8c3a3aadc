/*
 * Robolectric tests, on a 360x640 dp screen, of a sheet detail page and a compilation page, each
 * opened from a launched MainActivity. open runs the given start action, checks that the next
 * activity started from main is the expected class and launches it. openSheet uses open for
 * SheetListDetailActivity. The want state is checked on the backend by counting rows in its ops
 * table. The list tests drive SheetListAdapter directly: they append a page, and they rebind one
 * view holder from an ungraded title to a graded one to check that the reused row shows the new
 * title's grade, cover and colour.
 */
package com.tencent.txentertainment.discover;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.FilmDynamicsInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.everythinghouse.HotSetActivity;
import com.tencent.txentertainment.testing.AppTestSupport;
import com.tencent.txentproto.contentserivice.FilmDynamicsInfo;
import com.tencent.txentproto.contentserivice.SimItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sheets: a sheet's titles with want / cancel-want stored on the server, and an answer compilation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SheetJobsTest {

    /**
     * start is a Runnable so each caller can use its own static actionStart. The intent is read
     * from main's shadow because the start is made with main as its context.
     */
    private static Activity open(Class<? extends Activity> cls, Runnable start, MainActivity main) {
        start.run();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return AppTestSupport.launch(cls, next);
    }

    /**
     * Counts rows of the backend's ops table that target sheetId, have op_type 1 and carry the
     * current GlobalInfo.mUserId. After the want tap the test expects one such row, and after the
     * cancel none.
     */
    private static int wants(String sheetId) {
        int n = 0;
        for (JsonElement e : AppTestSupport.backendTable("ops")) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("target_id").getAsString().equals(sheetId) && op.get("op_type").getAsInt() == 1
                    && op.get("user_id").getAsLong() == GlobalInfo.mUserId) {
                n++;
            }
        }
        return n;
    }

    private static Activity openSheet(final String sheetId) {
        // A bare Intent is enough to launch MainActivity here.
        final MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        return open(SheetListDetailActivity.class, new Runnable() {
            public void run() {
                SheetListDetailActivity.actionStart(main, sheetId);
            }
        }, main);
    }

    @Test
    public void sheetDetailWantThenCancel() {
        // Sheet 200002 from the test backend; its author and a title are checked among the shown
        // texts.
        Activity sheet = openSheet("200002");
        List<String> texts = AppTestSupport.texts(sheet.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("剧集达人") && texts.contains("长街往事"));
        assertTrue(AppTestSupport.withinWindow(sheet.findViewById(R.id.rl_sheetlist)));

        // The button is found by its text: an empty heart before the want and a filled one after,
        // so the second tap hits the same button in its wanted state.
        AppTestSupport.tap(sheet.getWindow().getDecorView(), "♡");
        AppTestSupport.settle();
        // The settle lets the request reach the backend before its ops table is counted.
        assertEquals(1, wants("200002"));
        AppTestSupport.tap(sheet.getWindow().getDecorView(), "♥");
        AppTestSupport.settle();
        assertEquals(0, wants("200002"));
    }

    @Test
    public void aTitleCardOpensTheTitle() {
        Activity sheet = openSheet("200002");
        AppTestSupport.tap(sheet.getWindow().getDecorView(), "长街往事");
        // The title card starts the detail page from the sheet activity, so the intent is read
        // from that activity's shadow.
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFurtherPageOfTitlesIsInsertedAfterTheFirst() {
        Activity sheet = openSheet("200002");
        RecyclerView list = sheet.findViewById(R.id.rl_sheetlist);
        SheetListAdapter adapter = (SheetListAdapter) list.getAdapter();
        // The first page of sheet 200002 holds two titles.
        assertEquals(2, adapter.getItemCount());
        final List<String> inserted = new ArrayList<>();
        // Records each insertion as "start+count", so the assertion can check that addData reports
        // an insert after the existing rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        // the next page, three titles, as showMoreItem hands it on
        ArrayList<FilmDynamicsInfoBean> page = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The page repeats the first title three times; only the count and the position of the
            // insert matter.
            page.add(adapter.mOldDatas.get(0));
        }
        adapter.addData(page);
        // The insert starts at position 2, right after the two existing rows, and is three rows
        // long, giving 5 rows in all.
        assertEquals("[2+3]", inserted.toString());
        assertEquals(5, adapter.getItemCount());
    }

    /** The sheet's list, with a further title, not graded yet, at position 2. */
    private static RecyclerView listWithAnUngradedTitle(String coverFile) {
        // Appends one title at position 2: item type 2, id 100099, grade 0, with its cover served
        // by the local test backend at /files/coverFile on port PORT.
        RecyclerView list = openSheet("200002").findViewById(R.id.rl_sheetlist);
        ArrayList<FilmDynamicsInfoBean> page = new ArrayList<>();
        page.add(new FilmDynamicsInfoBean(new FilmDynamicsInfo.Builder()
                .film(new SimItemInfo.Builder().item_type(2).item_id("100099").title("新片").grade(0)
                        .cover_url("http://127.0.0.1:" + AppTestSupport.PORT + "/files/" + coverFile).build()).build()));
        ((SheetListAdapter) list.getAdapter()).addData(page);
        return list;
    }

    /** A row first shown for a title with no grade yet and then for a graded one shows that grade. */
    @Test
    public void aReusedRowShowsTheGradeOfTheNextTitle() {
        RecyclerView list = listWithAnUngradedTitle("cover_100098.jpg");
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder of position 2's view type is made by hand, outside the list's recycling, so the
        // rebinding below happens on this holder alone.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(2));
        // The holder is first bound to the grade-0 title and then rebound to position 0.
        adapter.bindViewHolder(row, 2);
        adapter.bindViewHolder(row, 0);     // 长街往事, grade 91
        TextView score = row.itemView.findViewById(R.id.tv_item_score);
        assertEquals(View.VISIBLE, score.getVisibility());
        // The score view must be visible again, and grade 91 is shown as 9.1.
        assertEquals("9.1", score.getText().toString());
    }

    /** A row reused before its earlier title's cover has arrived keeps the cover and colour of its new title. */
    @Test
    public void aReusedRowKeepsTheCoverOfItsNewTitle() {
        // The ungraded title asks for cover_100099.jpg from the test backend.
        RecyclerView list = listWithAnUngradedTitle("cover_100099.jpg");
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 2);     // its cover is still on its way
        adapter.bindViewHolder(row, 0);     // 长街往事, whose cover the list shows already
        // The settle gives the earlier title's cover time to arrive. The row must still show
        // position 0's cover afterwards.
        AppTestSupport.settle();
        // Position 0's row as the list laid it out is the reference for the expected cover and
        // background colour.
        View shown = list.findViewHolderForAdapterPosition(0).itemView;
        // Compares one cover pixel and the two ColorDrawable background colours of the reference
        // row and the reused row.
        assertEquals(coverPixel(shown), coverPixel(row.itemView));
        assertEquals(((ColorDrawable) shown.findViewById(R.id.rl_bg_container).getBackground()).getColor(),
                ((ColorDrawable) row.itemView.findViewById(R.id.rl_bg_container).getBackground()).getColor());
    }

    private static int coverPixel(View row) {
        ImageView cover = row.findViewById(R.id.iv_item_cover);
        // Casts the cover to BitmapDrawable and samples the pixel at (2, 2).
        return ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(2, 2);
    }

    @Test
    public void shareOpensTheShareSheet() {
        Activity sheet = openSheet("200002");
        // The share text is tapped, and the latest dialog Robolectric recorded must be a
        // ShareDialog that is showing.
        AppTestSupport.tap(sheet.getWindow().getDecorView(), "分享");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void compilationListsItsQuestions() {
        final MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent());
        // HotSetActivity is started for compilation 200004 with main as its context, so open reads
        // the intent from main's shadow.
        Activity set = open(HotSetActivity.class, new Runnable() {
            public void run() {
                HotSetActivity.actionStart(main, "200004");
            }
        }, main);
        List<String> texts = AppTestSupport.texts(set.getWindow().getDecorView());
        // The compilation's question text must be among the page's texts.
        assertTrue(texts.toString(), texts.contains("星河远航的结局怎么理解？"));
    }
}
