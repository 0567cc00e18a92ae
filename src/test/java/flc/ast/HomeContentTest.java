/*
 * Runs the movie screens under Robolectric against a local HTTP server from TestSupport, started
 * before and stopped after each test, and checks the home pages, the more list's paging, the
 * details screen, the collection kept under SPUtil's HOME_COLL key, movie search, the settings
 * switch and the my page's links. Robolectric records the intents a tap starts without launching
 * them, so open reads the next recorded intent and builds that activity itself. Loads finish
 * asynchronously, so checks go through await, which idles the main looper until a count or text
 * reaches the expected value.
 */
package flc.ast;

import static flc.ast.TestSupport.idle;
import static flc.ast.TestSupport.idleUntil;
import static flc.ast.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.stark.more.about.DefAboutActivity;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import flc.ast.activity.HomeCollActivity;
import flc.ast.activity.HomeDetailsActivity;
import flc.ast.activity.SettingsActivity;
import flc.ast.adapter.Home2Adapter;
import flc.ast.utils.MyStkResMovieExtra;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.utils.SPUtil;
import stark.common.bean.StkResBeanExtraData;
import yyyy.xyqk.yqkk.R;

/** Home pages, more list, details, collection, movie search, settings and the my page's links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeContentTest {

    /**
     * base() builds expected web links from this server's port, which differs per run.
     */
    private HttpServer server;
    /**
     * Set by home(); open, click and the SPUtil reads all go through it, whichever screen was
     * tapped.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Covers the home tab's banner, ranking and paged list, then the kind3 tab's dropdown and
     * list; items from the home tab must open details with kind false, those from kind3 with kind
     * true.
     */
    @Test
    public void homePagesOpenDetails() throws Exception {
        home();
        Banner<?, ?> banner = home.findViewById(R.id.homeKind4Banner);
        assertEquals(4, banner.getRealCount());
        // ViewPager2's first child is its inner RecyclerView, where row finds the page at the
        // banner's current item.
        View page = row((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getCurrentItem());
        String name = text(page, R.id.tvHomeBannerItemName);
        // The shown page varies with the banner's current item, so any of the four names passes.
        assertTrue(name, Arrays.asList("The Long Summer", "Rain over Maple Hill", "Copper Moon", "Morning Tide").contains(name));
        assertEquals(HomeDetailsActivity.class, open(page).getClass());
        assertEquals(name, HomeDetailsActivity.bean.name);
        assertFalse(HomeDetailsActivity.bean.kind);

        RecyclerView rank = home.findViewById(R.id.rvHomeKind4List1);
        assertEquals(6, rank.getAdapter().getItemCount());
        assertEquals("Harvest Moon Road", text(row(rank, 0), R.id.tvHome5ItemName));
        int[] badges = {R.drawable.atop1, R.drawable.atop2, R.drawable.atop3, R.drawable.atop4};
        for (int i = 0; i < 5; i++) {
            View top = row(rank, i).findViewById(R.id.ivHome5ItemTop);
            assertEquals(i < 4 ? View.VISIBLE : View.GONE, top.getVisibility());
            // i == 4 skips the lookup, since badges holds four entries and the fifth row's badge
            // view is gone.
            assertTrue(i == 4 || badges[i] == res(top));
        }

        RecyclerView list = home.findViewById(R.id.rvHomeKind4List2);
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshHomeKind4);
        pull(refresh, true);
        // One load more adds a second page of 10 (10 + 10 = 20); row 10 is the first of that page,
        // and the refresh below drops back to 10.
        await(() -> list.getAdapter().getItemCount(), 20);
        assertEquals("Iron Bridge", text(row(list, 10), R.id.tvHome2ItemName));
        pull(refresh, false);
        await(() -> list.getAdapter().getItemCount(), 10);

        click(R.id.tvHomeKind3Tab);
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeKind3).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.homeKind4).getVisibility());
        View dropdown = home.findViewById(R.id.llHomeKind3SelView);
        click(R.id.llHomeKind3Sel);
        assertEquals(View.VISIBLE, dropdown.getVisibility());
        click(R.id.llHomeKind3Sel2);
        assertEquals(View.GONE, dropdown.getVisibility());
        assertEquals(R.drawable.axuanzhong, res(home.findViewById(R.id.ivHomeKind3Sel2)));
        assertEquals(R.drawable.aweixuanz, res(home.findViewById(R.id.ivHomeKind3Sel1)));
        assertEquals(home.getString(R.string.screens_kind3_sel2), text(home.getWindow().getDecorView(), R.id.tvHomeKind3SelName));
        RecyclerView kind3 = home.findViewById(R.id.rvHomeKind3List2);
        await(() -> text(row(kind3, 0), R.id.tvHome4ItemName), "The Violin Workshop");
        open(row(kind3, 0));
        assertEquals("The Violin Workshop", HomeDetailsActivity.bean.name);
        assertTrue(HomeDetailsActivity.bean.kind);
    }

    /**
     * The first page has 12 items; each load more should add 12 until 30, where the third pull
     * adds nothing, and a refresh returns to the first 12.
     */
    @Test
    public void moreListRefreshAndLoadMore() throws Exception {
        home();
        Activity more = open(home.findViewById(R.id.tvHomeMore));
        RecyclerView list = more.findViewById(R.id.rvHomeMoreList);
        SmartRefreshLayout refresh = more.findViewById(R.id.refreshLayout);
        await(() -> list.getAdapter().getItemCount(), 12);
        for (int n : new int[]{24, 30, 30}) {
            pull(refresh, true);
            // For the last pull the count is already 30, so await alone would pass at once; the
            // pause lets a late page arrive and fail it.
            idle(300);
            await(() -> list.getAdapter().getItemCount(), n);
        }
        assertEquals("Winter Orchestra", text(row(list, 12), R.id.tvHome1ItemName));
        pull(refresh, false);
        await(() -> list.getAdapter().getItemCount(), 12);
        assertEquals("Harbor Lights", text(row(list, 0), R.id.tvHome1ItemName));
    }

    /**
     * Checks the details of the home list's first movie, its description toggle and related list,
     * then opens a related movie on top and expects the first screen's web link and collect button
     * to act on its own movie.
     */
    @Test
    public void detailsStarsDescriptionRelatedAndWebPage() throws Exception {
        home();
        Activity details = open(row(home.findViewById(R.id.rvHomeKind4List2), 0));
        View screen = details.getWindow().getDecorView();
        assertEquals("Glass Garden", text(screen, R.id.tvHomeDetailsName));
        // The info line joins release date, tag and region with a middle dot.
        assertEquals("2019-06-10·Romance·Asia", text(screen, R.id.tvHomeDetailsInfo));
        assertEquals("6.6", text(screen, R.id.tvHomeDetailsScore));
        assertEquals(3, stars(screen, "ivHomeDetailsStar"));
        View desc = details.findViewById(R.id.tvHomeDetailsDesc);
        View all = details.findViewById(R.id.tvHomeDetailsAllDesc);
        TextView toggle = details.findViewById(R.id.tvHomeDetailsMoreInfo);
        toggle.performClick();
        assertEquals(View.GONE, desc.getVisibility());
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(details.getString(R.string.retract_text), toggle.getText().toString());
        toggle.performClick();
        assertEquals(View.VISIBLE, desc.getVisibility());
        assertEquals(details.getString(R.string.more_info), toggle.getText().toString());

        RecyclerView related = details.findViewById(R.id.rvHomeDetailsList);
        await(() -> related.getAdapter().getItemCount(), 6);
        assertEquals("Sand and Stone", text(row(related, 1), R.id.tvHome4ItemName));

        // A related movie opens on top; back on the first screen, its buttons act on its own movie.
        row(related, 1).performClick();
        Activity other = Robolectric.buildActivity(HomeDetailsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("Sand and Stone", text(other.getWindow().getDecorView(), R.id.tvHomeDetailsName));
        details.findViewById(R.id.tvHomeDetailsLookDetails).performClick();
        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(BaseWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(base() + "/movie/11", web.getStringExtra("url"));
        details.findViewById(R.id.ivHomeDetailsColl).performClick();
        idle(700);
        String stored = SPUtil.getString(home, "HOME_COLL", "");
        // split with limit -1 keeps a trailing empty part, so a length of 2 means the name occurs
        // exactly once.
        assertEquals(2, stored.split("Glass Garden", -1).length);
        assertFalse(stored.contains("Sand and Stone"));
    }

    /**
     * The collection screen starts empty, then collects one kind4 and one kind3 movie and expects
     * each in its own list; uncollecting the kind3 one must empty and hide its list while the
     * other list keeps its entry.
     */
    @Test
    public void collectUncollectAndCollectionList() throws Exception {
        home();
        click(R.id.tvHomeTabMy);
        home.findViewById(R.id.ivMyMovie).performClick();
        ActivityController<HomeCollActivity> coll = Robolectric.buildActivity(HomeCollActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        assertEquals(View.VISIBLE, coll.get().findViewById(R.id.tvHomeCollEmpty).getVisibility());
        click(R.id.tvHomeTabHome);
        collect(row(home.findViewById(R.id.rvHomeKind4List2), 0));
        click(R.id.tvHomeKind3Tab);
        collect(row(home.findViewById(R.id.rvHomeKind3List2), 0));
        assertTrue(SPUtil.getString(home, "HOME_COLL", "").contains("Harbor Lights"));

        // Pausing and resuming the collection screen is expected to reload its lists from the
        // stored collection.
        coll.pause().resume();
        HomeCollActivity c = coll.get();
        assertEquals(View.GONE, c.findViewById(R.id.tvHomeCollEmpty).getVisibility());
        RecyclerView list1 = c.findViewById(R.id.rvHomeCollList1);
        RecyclerView list2 = c.findViewById(R.id.rvHomeCollList2);
        assertEquals(1, list1.getAdapter().getItemCount());
        assertEquals("Glass Garden", text(row(list1, 0), R.id.tvHomeColl1ItemName));
        assertEquals(1, list2.getAdapter().getItemCount());
        View entry = row(list2, 0);
        assertEquals("Harbor Lights", text(entry, R.id.tvHomeColl2ItemName));
        Activity details = open(entry);
        assertTrue(HomeDetailsActivity.bean.kind);
        ImageView icon = details.findViewById(R.id.ivHomeDetailsColl);
        // The collected movie's details must open with the icon in its collected state.
        assertEquals(R.drawable.ayizhuih, res(icon));
        RecyclerView related = details.findViewById(R.id.rvHomeDetailsList);
        await(() -> related.getAdapter().getItemCount(), 9);
        icon.performClick();
        idle(700);
        // A second tap must flip the icon back and drop the movie from storage.
        assertEquals(R.drawable.azhuiju, res(icon));
        assertFalse(SPUtil.getString(home, "HOME_COLL", "").contains("Harbor Lights"));
        coll.pause().resume();
        assertEquals(0, list2.getAdapter().getItemCount());
        assertEquals(View.GONE, list2.getVisibility());
        assertEquals(1, list1.getAdapter().getItemCount());
    }

    @Test
    public void movieSearch() throws Exception {
        home();
        ((EditText) home.findViewById(R.id.etHomeSearch)).setText("harbor");
        Activity search = open(home.findViewById(R.id.tvHomeSearch));
        RecyclerView list = search.findViewById(R.id.rvHomeSearchList);
        await(() -> list.getAdapter().getItemCount(), 2);
        assertEquals("Harbor Lights", text(row(list, 0), R.id.tvHome3ItemName));
        assertEquals("A Quiet Harbor Town", text(row(list, 1), R.id.tvHome3ItemName));
        EditText field = search.findViewById(R.id.etHomeSearchText);
        View start = search.findViewById(R.id.ivHomeSearchStart);
        field.setText("zzz");
        start.performClick();
        await(TestSupport::toast, search.getString(R.string.no_search_key_movie));
        // A search with no match shows a toast and leaves the earlier two results in place.
        assertEquals(2, list.getAdapter().getItemCount());
        field.setText("");
        start.performClick();
        await(TestSupport::toast, search.getString(R.string.please_input_key_text));
    }

    @Test
    public void settingsSwitchIsKept() throws Exception {
        home();
        click(R.id.tvHomeTabMy);
        Activity settings = open(home.findViewById(R.id.ivMySettings));
        Switch sw = settings.findViewById(R.id.swSettingsRecommend);
        // The switch starts on; a newly built screen must read it back off, so the change is
        // stored, not just shown.
        assertTrue(sw.isChecked());
        sw.performClick();
        Activity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.swSettingsRecommend)).isChecked());
    }

    /**
     * About opens DefAboutActivity; privacy and terms open bundled asset pages in the web view,
     * and feedback opens the local server's page.
     */
    @Test
    public void aboutPrivacyTermsAndFeedback() throws Exception {
        home();
        click(R.id.tvHomeTabMy);
        home.findViewById(R.id.ivMyAbout).performClick();
        assertEquals(DefAboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        int[] ids = {R.id.ivMyPrivacy, R.id.ivMyAgreement, R.id.ivMyOpinion};
        String[] urls = {"file:///android_asset/privacy.html", "file:///android_asset/terms.html", base() + "/feedback"};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(BaseWebviewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("url"));
        }
    }

    @Test
    public void home2StarBandsScoreDefaultAndTagLine() throws Exception {
        home();
        RecyclerView list = home.findViewById(R.id.rvHomeKind4List2);
        // Pairs of score_total and score_count; {0, 0} has no votes and {35000, 3500} the largest
        // count.
        int[][] scores = {{0, 0}, {1, 1}, {2, 1}, {4, 1}, {6, 1}, {8, 1}, {35000, 3500}};
        StringBuilder json = new StringBuilder("[");
        for (int[] s : scores) {
            // Every item but the first gets a leading comma, since the builder then holds more
            // than "[", and only the no-vote item gets tags B and C after A.
            json.append(json.length() > 1 ? "," : "").append("{\"score_total\":").append(s[0]).append(",\"score_count\":")
                    .append(s[1]).append(",\"tagNameList\":[\"A\"").append(s[0] == 0 ? ",\"B\",\"C\"" : "")
                    .append("],\"extraData\":{\"releaseDate\":\"D\"}}");
        }
        ((Home2Adapter) list.getAdapter()).setList(new Gson().fromJson(json + "]",
                new TypeToken<List<StkResBeanExtraData<MyStkResMovieExtra>>>() {}.getType()));
        String[] texts = {"7.2", "1.0", "2.0", "4.0", "6.0", "8.0", "10.0"};
        // Per the expectations, total/count gives the score (35000 / 3500 = 10.0, 5 stars), and no
        // votes gives 7.2 with 2 stars.
        int[] stars = {2, 0, 1, 2, 3, 4, 5};
        for (int i = 0; i < scores.length; i++) {
            View row = row(list, i);
            assertEquals(texts[i], text(row, R.id.tvHome2ItemScore));
            assertEquals(stars[i], stars(row, "ivHome2ItemStar"));
            // With tags A, B and C the expected line is the date followed by B and C; with A alone
            // it is the date only.
            assertEquals(i == 0 ? "D·B·C" : "D", text(row, R.id.tvHome2ItemDesc));
        }
        String suffix = home.getString(R.string.all_score_text);
        assertEquals("1.2" + suffix, text(row(list, 0), R.id.tvHome2ItemAllScore));
        // A count of 3500 is expected to show as 3.5, and a count of 0 as 1.2.
        assertEquals("3.5" + suffix, text(row(list, 6), R.id.tvHome2ItemAllScore));
    }

    /**
     * The seventh kind3 movie has no score, so details must show the default 7.2, 2 stars and 1.2;
     * opening it again must give the same info line.
     */
    @Test
    public void detailsDefaultScoreAndSameTagLineOnReopening() throws Exception {
        home();
        click(R.id.tvHomeKind3Tab);
        RecyclerView kind3 = home.findViewById(R.id.rvHomeKind3List2);
        View screen = open(row(kind3, 6)).getWindow().getDecorView();
        assertEquals("The Clock Tower Room", text(screen, R.id.tvHomeDetailsName));
        assertEquals("7.2", text(screen, R.id.tvHomeDetailsScore));
        assertEquals(2, stars(screen, "ivHomeDetailsStar"));
        assertEquals("1.2" + home.getString(R.string.all_score_text), text(screen, R.id.tvHomeDetailsAllScore));
        assertEquals("2015-02-22·Animation·Americas", text(screen, R.id.tvHomeDetailsInfo));
        View again = open(row(kind3, 6)).getWindow().getDecorView();
        assertEquals("2015-02-22·Animation·Americas", text(again, R.id.tvHomeDetailsInfo));
    }

    private void home() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView kind4 = home.findViewById(R.id.rvHomeKind4List2);
        RecyclerView kind3 = home.findViewById(R.id.rvHomeKind3List2);
        // Both lists' first pages together hold 22 items; waiting for that keeps later row lookups
        // from hitting empty lists.
        await(() -> kind4.getAdapter().getItemCount() + kind3.getAdapter().getItemCount(), 22);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        // The pause lets tab and dropdown changes settle before visibility is checked.
        idle(100);
    }

    /** Taps the view and starts the activity that the tap asks for. */
    @SuppressWarnings("unchecked")
    private Activity open(View tap) throws Exception {
        tap.performClick();
        // Read through home's shadow even when the tap is on another screen, as in the collection
        // test.
        Intent intent = shadowOf(home).getNextStartedActivity();
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(100);
        return activity;
    }

    private void collect(View tap) throws Exception {
        Activity details = open(tap);
        ImageView icon = details.findViewById(R.id.ivHomeDetailsColl);
        assertEquals(R.drawable.azhuiju, res(icon));
        icon.performClick();
        idle(700);
        assertEquals(R.drawable.ayizhuih, res(icon));
    }

    /** Pulls the list down (refresh) or up (load more) once the last pull has finished. */
    private static void pull(SmartRefreshLayout refresh, boolean more) {
        // A pull started while the last one is still running could be refused; autoLoadMore and
        // autoRefresh return false when they do not start, which assertTrue catches.
        idleUntil(() -> refresh.getState() == RefreshState.None);
        assertTrue(more ? refresh.autoLoadMore() : refresh.autoRefresh());
    }

    private static View row(RecyclerView list, int position) {
        // A row off screen has no view holder, so the list scrolls to it and lays out first.
        list.scrollToPosition(position);
        idle(60);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int res(View image) {
        // Compares by the resource the drawable was made from, not by pixels.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** How many of the five stars named prefix1..prefix5 are filled. */
    private static int stars(View parent, String prefix) {
        int filled = 0;
        for (int i = 1; i <= 5; i++) {
            // Star ids are found by name, so "ivHome2ItemStar" looks up ivHome2ItemStar1 to
            // ivHome2ItemStar5, and only those showing axingx count.
            int id = parent.getResources().getIdentifier(prefix + i, "id", parent.getContext().getPackageName());
            filled += res(parent.findViewById(id)) == R.drawable.axingx ? 1 : 0;
        }
        return filled;
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void await(Supplier<Object> value, Object expected) {
        idleUntil(() -> expected.equals(value.get()));
        // Asserting again means that if the wait stops without a match, the failure shows both
        // values.
        assertEquals(expected, value.get());
    }
}
