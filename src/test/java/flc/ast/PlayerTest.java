/*
 * Robolectric tests that drive the app's local-video screens against a fake media store backed by
 * one cache folder, then check files on disk, list contents, dialogs, toasts and started intents.
 * Before each test, setUp makes Rx io work synchronous, creates that folder, registers Store as
 * the "media" provider and grants the storage permissions. Tests open screens with start, act with
 * tap, menu, rename and row, and wait for posted work with idle. The static store folder is shared
 * between the test and Store, so setUp must run before any screen queries the provider. The
 * landscape and portrait tests share one scenario in player, which finds its views by id names
 * built from an infix.
 */
package flc.ast;

import static flc.ast.TestSupport.toast;
import static android.Manifest.permission.MANAGE_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.PlayActivity;
import flc.ast.activity.PlayHengActivity;
import flc.ast.activity.PlaySearchActivity;
import flc.ast.activity.PlayShuActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.VideoCompressActivity;
import flc.ast.activity.VideoEditActivity;
import flc.ast.activity.VideoExtraActivity;
import flc.ast.activity.VideoFormatActivity;
import flc.ast.activity.VideoSplitActivity;
import flc.ast.bean.MyPlayBean;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import yyyy.xyqk.yqkk.R;

/** Local videos: search and its dialogs, the players, my records and the video picker. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Static because Robolectric creates the Store instance itself, so the provider can only reach
     * the folder through this field; each setUp points it at a fresh path.
     */
    private static File store;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media store: the videos of one folder; deleting a row deletes its file. */
    public static class Store extends ContentProvider {
        /**
         * Sorting fixes the row order, so row id i + 1 always maps to files()[i] in both query and
         * delete. This relies on setUp having created the folder, because listFiles returns null
         * for a missing directory.
         */
        private static File[] files() {
            File[] f = store.listFiles();
            Arrays.sort(f);
            return f;
        }

        @Override
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The projection, selection and sort arguments are ignored, and every row reports a
            // duration of 1000 ms whatever the file's real length. The size column is the file's
            // real length. For example, clip1, clip2 and other get ids 1, 2 and 3.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data", "_display_name", "duration", "_size"});
            File[] f = files();
            for (int i = 0; i < f.length; i++) {
                c.addRow(new Object[]{i + 1, f[i].getPath(), f[i].getName(), 1000, f[i].length()});
            }
            return c;
        }

        @Override
        public int delete(Uri u, String s, String[] a) {
            return files()[(int) ContentUris.parseId(u) - 1].delete() ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri u) {
            return null;
        }

        @Override
        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        @Override
        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // With the trampoline scheduler, io work runs on the calling thread, so results are ready
        // as soon as a click returns. tearDown undoes this so the handler does not leak into other
        // test classes.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        store = new File(app.getCacheDir(), "store");
        store.mkdirs();
        Robolectric.buildContentProvider(Store.class).create("media");
        // All four are granted so permission checks do not block the screens; the picker test
        // takes one back to exercise the prompt.
        shadowOf(app).grantPermissions(READ_MEDIA_VIDEO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,
                MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void searchFindsLocalVideosAndItsMenuActs() throws Exception {
        // Three files, of which only two match the search term "clip".
        for (String n : new String[]{"clip1", "clip2", "other"}) {
            TestSupport.makeVideo(store, n + ".mp4", 1, 160, 120);
        }
        PlaySearchActivity a = start(PlaySearchActivity.class);
        ((EditText) a.findViewById(R.id.etPlaySearch)).setText("clip");
        tap(a.findViewById(R.id.ivPlaySearchStart));
        RecyclerView rv = a.findViewById(R.id.rvPlaySearch);
        BaseQuickAdapter<MyPlayBean, ?> list = adapter(rv);
        assertEquals("[clip1.mp4, clip2.mp4]", names(list));

        // Each menu call reopens row 0's more dialog and taps one action in it.
        menu(rv, 0, R.id.ivVideoItemMore, R.id.llDialogEditInfo);
        assertInfo("tvDialogInfo1Text", new File(store, "clip1.mp4").getPath());
        menu(rv, 0, R.id.ivVideoItemMore, R.id.llDialogEditShare);
        assertEquals(Uri.parse(list.getItem(0).uri), shared(a));
        menu(rv, 0, R.id.ivVideoItemMore, R.id.llDialogEditPrivacy);
        // Privacy in search copies the file: the copy has the same byte count, and clip1.mp4 is
        // still found on disk by the rename checks below.
        File[] copies = new File(PathUtils.getFilesPathExternalFirst(), "myPrivacy").listFiles();
        assertEquals(1, copies.length);
        assertEquals(new File(store, "clip1.mp4").length(), copies[0].length());

        // An empty name raises a toast and leaves the rename dialog open.
        rename(rv, R.id.ivVideoItemMore, "");
        assertEquals(app.getString(R.string.please_input_new_file_name), toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Renaming to a name that already exists, clip2, changes nothing on disk.
        rename(rv, R.id.ivVideoItemMore, "clip2");
        assertTrue(new File(store, "clip1.mp4").exists() && new File(store, "clip2.mp4").exists());
        rename(rv, R.id.ivVideoItemMore, "clip9");
        assertFalse(new File(store, "clip1.mp4").exists());
        assertEquals("[clip2.mp4, clip9.mp4]", names(list));

        // By this point row 0 holds clip2.mp4, as the file check below shows.
        menu(rv, 0, R.id.ivVideoItemMore, R.id.llDialogEditDelete);
        assertFalse(new File(store, "clip2.mp4").exists());
        assertEquals("[clip9.mp4]", names(list));
    }

    @Test
    public void searchHidesTheLastVideoDeleted() throws Exception {
        TestSupport.makeVideo(store, "solo.mp4", 1, 160, 120);
        PlaySearchActivity a = start(PlaySearchActivity.class);
        ((EditText) a.findViewById(R.id.etPlaySearch)).setText("solo");
        tap(a.findViewById(R.id.ivPlaySearchStart));
        RecyclerView rv = a.findViewById(R.id.rvPlaySearch);
        menu(rv, 0, R.id.ivVideoItemMore, R.id.llDialogEditDelete);
        assertFalse(new File(store, "solo.mp4").exists());
        // Deleting the only result hides the list instead of showing an empty one.
        assertEquals(View.GONE, rv.getVisibility());
    }

    @Test
    public void landscapePlayer() throws Exception {
        // The landscape player uses more-dialog 1 and info-dialog 2, and its switch button leads
        // to the portrait player.
        player(PlayHengActivity.class, "Heng", 1, 2, PlayShuActivity.class);
    }

    @Test
    public void portraitPlayer() throws Exception {
        player(PlayShuActivity.class, "Shu", 2, 3, PlayHengActivity.class);
    }

    @Test
    public void fullScreenPlayerPlaysPausesAndGoesBack() throws Exception {
        // The path is a static that the screen reads when it is created, so it must be set before
        // start.
        PlayActivity.videoPlayUrl = TestSupport.makeVideo(store, "f.mp4", 1, 160, 120);
        PlayActivity a = start(PlayActivity.class);
        VideoView vv = a.findViewById(R.id.vvPlay);
        assertEquals(PlayActivity.videoPlayUrl, shadowOf(vv).getVideoPath());
        // The label reads position/length, so "00:01" shows the one-second clip.
        assertEquals("00:00/00:01", ((TextView) a.findViewById(R.id.tvPlayTime)).getText().toString());
        assertTrue(vv.isPlaying());
        tap(a.findViewById(R.id.ivPlayStart));
        assertFalse(vv.isPlaying());
        tap(a.findViewById(R.id.ivPlayStart));
        assertTrue(vv.isPlaying());
        tap(a.findViewById(R.id.ivPlayBack));
        assertTrue(a.isFinishing());
    }

    @Test
    public void myRecordsListPlayAndMenu() throws Exception {
        // Records live in myRecord, with myTemp next to it; note.txt checks that non-video files
        // are left out of the list.
        File rec = new File(PathUtils.getFilesPathExternalFirst(), "myRecord");
        File temp = new File(rec.getParentFile(), "myTemp");
        String r1 = TestSupport.makeVideo(rec, "r1.mp4", 1, 160, 120);
        String r2 = TestSupport.makeVideo(rec, "r2.mp4", 1, 160, 120);
        new File(rec, "note.txt").createNewFile();
        temp.mkdirs();
        new File(temp, "t.mp4").createNewFile();
        HomeActivity h = start(HomeActivity.class);
        tap(h.findViewById(R.id.tvHomeTabEdit));
        // Opening the edit tab empties the temp folder.
        assertEquals(0, temp.list().length);
        RecyclerView rv = h.findViewById(R.id.recordList);
        BaseQuickAdapter<MyPlayBean, ?> list = adapter(rv);
        assertEquals("[r1.mp4, r2.mp4]", names(list));

        // Tapping a record's image opens the landscape player with the static list and position
        // set to that record.
        tap(row(rv, at(list, "r1.mp4"), R.id.ivRecordItemImg));
        assertEquals(PlayHengActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        assertEquals(r1, PlayHengActivity.listPlay.get(PlayHengActivity.playPosition).getPath());
        menu(rv, at(list, "r1.mp4"), R.id.ivRecordItemMore, R.id.llDialogEditInfo);
        assertInfo("tvDialogInfo1Text", r1);
        menu(rv, at(list, "r1.mp4"), R.id.ivRecordItemMore, R.id.llDialogEditRename);
        ((EditText) dialog("etDialogRename")).setText("r3");
        tap(dialog("tvDialogRenameRight"));
        assertTrue(new File(rec, "r3.mp4").exists());
        assertEquals("[r2.mp4, r3.mp4]", names(list));

        // The size is taken before the move so the moved copy can be compared with it.
        long size = new File(r2).length();
        // A file where the privacy folder goes: the copy fails, and the original stays.
        File blocked = new File(rec.getParentFile(), "myPrivacy");
        blocked.createNewFile();
        menu(rv, at(list, "r2.mp4"), R.id.ivRecordItemMore, R.id.llDialogEditPrivacy);
        assertEquals(app.getString(R.string.add_def), toast());
        assertTrue(new File(r2).exists());
        blocked.delete();
        // With the blocker gone, privacy from records moves the file: the copy keeps its size, the
        // original is removed and its row disappears. This differs from search, which only copies.
        menu(rv, at(list, "r2.mp4"), R.id.ivRecordItemMore, R.id.llDialogEditPrivacy);
        File[] moved = new File(rec.getParentFile(), "myPrivacy").listFiles();
        assertEquals(1, moved.length);
        assertEquals(size, moved[0].length());
        assertFalse(new File(r2).exists());
        assertEquals("[r3.mp4]", names(list));

        // Deleting the last record hides the list and shows the empty view.
        menu(rv, 0, R.id.ivRecordItemMore, R.id.llDialogEditDelete);
        assertFalse(new File(rec, "r3.mp4").exists());
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, h.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void pickerListsAfterPermissionAndRoutesByKind() throws Exception {
        String v = TestSupport.makeVideo(store, "p.mp4", 1, 160, 120);
        // READ_MEDIA_VIDEO is denied so the picker has to ask for it.
        shadowOf(app).denyPermissions(READ_MEDIA_VIDEO);
        HomeActivity h = start(HomeActivity.class);
        tap(h.findViewById(R.id.tvHomeTabEdit));
        // Refused, then granted at the system's prompt: the list fills with no second tap.
        for (boolean grant : new boolean[]{false, true}) {
            tap(h.findViewById(R.id.ivEditStart));
            SelVideoActivity picker = Robolectric.buildActivity(SelVideoActivity.class,
                    shadowOf(h).getNextStartedActivity()).setup().get();
            RecyclerView rv = picker.findViewById(R.id.rvSelVideoList);
            assertEquals(0, rv.getAdapter().getItemCount());
            Activity prompt = Robolectric.buildActivity(UtilsTransActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(prompt).getLastRequestedPermission();
            assertEquals(READ_MEDIA_VIDEO, asked.requestedPermissions[0]);
            if (grant) {
                shadowOf(app).grantPermissions(READ_MEDIA_VIDEO);
            }
            prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            idle();
            assertEquals(grant ? 1 : 0, rv.getAdapter().getItemCount());
        }
        // Kinds 0 to 4 index this array in order. Kind 5 returns a result instead of opening an
        // editor.
        Class<?>[] to = {VideoEditActivity.class, VideoFormatActivity.class, VideoExtraActivity.class,
                VideoCompressActivity.class, VideoSplitActivity.class};
        for (int k = 0; k <= 5; k++) {
            SelVideoActivity.kind = k;
            SelVideoActivity a = start(SelVideoActivity.class);
            RecyclerView rv = a.findViewById(R.id.rvSelVideoList);
            assertEquals(1, rv.getAdapter().getItemCount());
            if (k < 5) {
                // Each editor's videoPath is a public static field reached by reflection. It is
                // cleared to "" first so the assertion proves that the tap set it.
                Field path = to[k].getField("videoPath");
                path.set(null, "");
                tap(row(rv, 0, 0));
                assertEquals(to[k].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                assertEquals(v, path.get(null));
            } else {
                // Kind 5 hands the path back as the VIDEO_PATH extra with RESULT_OK and finishes.
                tap(row(rv, 0, 0));
                assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
                assertEquals(v, shadowOf(a).getResultIntent().getStringExtra("VIDEO_PATH"));
                assertTrue(a.isFinishing());
            }
        }
    }

    /** The shared player jobs; m and n name the player's more and info dialogs. */
    private void player(Class<? extends Activity> cls, String p, int m, int n, Class<?> other) throws Exception {
        // The app's own files go in dir; only v1 goes in the store folder.
        File dir = new File(app.getCacheDir(), "p");
        List<MyPlayBean> list = new ArrayList<>();
        // v1 is in the device's media store, the others are the app's own files.
        for (int i = 0; i < 3; i++) {
            // v2 is 65 seconds long and the others 1 second. v1's URI has id 1, and since v1.mp4
            // is the only file in the store, Store maps it to files()[0], which is v1.mp4.
            String v = TestSupport.makeVideo(i == 1 ? store : dir, "v" + i + ".mp4", i == 2 ? 65 : 1, 160, 120);
            list.add(new MyPlayBean(v, i == 1 ? "content://media/external/video/media/1" : "", "v" + i + ".mp4", 1000,
                    new File(v).length(), i != 1, false));
        }
        // Both players read the same static list and index, so the same list object is shared with
        // the screen and its removals show up in it. Index 2 starts on v2.
        PlayHengActivity.listPlay = PlayShuActivity.listPlay = list;
        PlayHengActivity.playPosition = PlayShuActivity.playPosition = 2;
        Activity a = start(cls);
        VideoView vv = a.findViewById(id("vvPlay" + p));
        assertPlaying(a, p, "v2.mp4");
        SeekBar bar = a.findViewById(id("sbPlay" + p));
        // The bar counts seconds: progress 62 followed by a stop-tracking event seeks to 62000 ms.
        assertEquals(65, bar.getMax());
        bar.setProgress(62);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertEquals(62000, vv.getCurrentPosition());
        assertEquals(62, bar.getProgress());
        // Next from the last index wraps to index 0 (v0), and Last from index 0 wraps back to v2.
        tap(a.findViewById(id("ivPlay" + p + "Next")));
        assertPlaying(a, p, "v0.mp4");
        tap(a.findViewById(id("ivPlay" + p + "Last")));
        assertPlaying(a, p, "v2.mp4");
        tap(a.findViewById(id("ivPlay" + p + "List")));
        // Choosing row 0 in the play-list dialog plays v0 and moves the selected flag from v2 to
        // v0.
        tap(row((RecyclerView) dialog("rvDialogPlayList"), 0, R.id.llPlayListItemPlay));
        assertPlaying(a, p, "v0.mp4");
        assertTrue(list.get(0).selected && !list.get(2).selected);
        // When a video completes, the player moves on to the next one, v1.
        shadowOf(vv).getOnCompletionListener().onCompletion(null);
        assertPlaying(a, p, "v1.mp4");

        View lock = a.findViewById(id("ivPlay" + p + "Lock"));
        View top = a.findViewById(id("llPlay" + p + "Top"));
        // Locking hides the top bar. A tap on the cover brings the lock button back, and a second
        // tap on the lock restores the bar.
        tap(lock);
        assertEquals(View.INVISIBLE, top.getVisibility());
        tap(a.findViewById(id("tvPlay" + p + "Cover")));
        assertEquals(View.VISIBLE, lock.getVisibility());
        tap(lock);
        assertEquals(View.VISIBLE, top.getVisibility());

        tap(a.findViewById(id("ivPlay" + p + "Info")));
        assertInfo("tvDialogInfo" + n + "PlayText", list.get(1).getPath());
        tap(a.findViewById(id("ivPlay" + p + "More")));
        // The first confirm has an empty field and only toasts; the second renames v1 in the store
        // to w.mp4, and the info dialog then shows the new path.
        tap(dialog("tvDialogMore" + m + "Rename"));
        tap(dialog("tvDialogRenameRight"));
        assertEquals(app.getString(R.string.please_input_new_file_name), toast());
        ((EditText) dialog("etDialogRename")).setText("w");
        tap(dialog("tvDialogRenameRight"));
        File w = new File(store, "w.mp4");
        assertTrue(w.exists() && !new File(store, "v1.mp4").exists());
        tap(a.findViewById(id("ivPlay" + p + "Info")));
        assertInfo("tvDialogInfo" + n + "PlayText", w.getPath());
        // Deleting another row leaves the playing video alone, and the list without the row.
        tap(a.findViewById(id("ivPlay" + p + "List")));
        RecyclerView rows = (RecyclerView) dialog("rvDialogPlayList");
        // Row 0 is v0, which is not playing. Removing it leaves [w, v2] in the shared list, so
        // with w at index 0, Next plays v2.
        tap(row(rows, 0, R.id.tvPlayListItemDelete));
        assertTrue(w.exists() && !new File(dir, "v0.mp4").exists());
        assertEquals("[v2.mp4, w.mp4]", names(adapter(rows)));
        assertEquals(2, list.size());
        tap(a.findViewById(id("ivPlay" + p + "Next")));
        assertPlaying(a, p, "v2.mp4");
        // Deleting the playing video plays the next one.
        tap(a.findViewById(id("ivPlay" + p + "More")));
        // v2 is now at the last index, so deleting it while it plays wraps to w at index 0.
        tap(dialog("tvDialogMore" + m + "Delete"));
        assertFalse(new File(dir, "v2.mp4").exists());
        assertEquals("[w.mp4]", names(adapter(rows)));
        assertPlaying(a, p, "w.mp4");

        // Only the landscape player has a speed control.
        if (p.equals("Heng")) {
            TextView speed = a.findViewById(R.id.tvPlayHengSpeed);
            StringBuilder seen = new StringBuilder();
            // Speed taps cycle 1x to 2x to 0.5x to 1x, and the position set here must survive
            // every change.
            vv.seekTo(500);
            for (int i = 0; i < 3; i++) {
                tap(speed);
                seen.append(speed.getText()).append(' ');
            }
            assertEquals("2x 0.5x 1x ", seen.toString());
            assertEquals(500, vv.getCurrentPosition());
            tap(speed);
            // The one-element array lets the anonymous MediaPlayer record the speed it receives.
            float[] set = new float[1];
            // After the fourth tap the speed is 2x again, and it is applied only when the video is
            // prepared; the fake player captures the value passed to setPlaybackParams.
            shadowOf(vv).getOnPreparedListener().onPrepared(new MediaPlayer() {
                @Override
                public PlaybackParams getPlaybackParams() {
                    return new PlaybackParams();
                }

                @Override
                public void setPlaybackParams(PlaybackParams params) {
                    set[0] = params.getSpeed();
                }
            });
            assertEquals(2f, set[0], 0);
        }
        // Switching starts the other orientation's player and finishes this one.
        tap(a.findViewById(id("ivPlay" + p + "Switch")));
        assertEquals(other.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * A video counts as playing when the name label, the end of the video path and the playing
     * state all match.
     */
    private void assertPlaying(Activity a, String p, String name) {
        VideoView vv = a.findViewById(id("vvPlay" + p));
        assertEquals(name, ((TextView) a.findViewById(id("tvPlay" + p + "Name"))).getText().toString());
        assertTrue(shadowOf(vv).getVideoPath().endsWith("/" + name));
        assertTrue(vv.isPlaying());
    }

    /** The info dialog's file name, path, size in bytes, extension and length, by id prefix. */
    private void assertInfo(String prefix, String path) {
        // Fields 1 to 6 are checked except 4. Size must end with "(N bytes)" for the real length,
        // and the length "00:01" comes from the 1000 ms that both the store rows and the player
        // beans report.
        File f = new File(path);
        assertEquals(f.getName(), text(prefix + 1));
        assertEquals(f.getAbsolutePath(), text(prefix + 2));
        assertTrue(text(prefix + 3).endsWith("(" + f.length() + " bytes)"));
        assertEquals("mp4", text(prefix + 5));
        assertEquals("00:01", text(prefix + 6));
    }

    /**
     * Share must open a chooser that wraps an ACTION_SEND intent; the stream URI is returned for
     * the caller to compare.
     */
    private static Uri shared(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Always acts on row 0 through its edit dialog.
     */
    private void rename(RecyclerView rv, int more, String name) {
        menu(rv, 0, more, R.id.llDialogEditRename);
        ((EditText) dialog("etDialogRename")).setText(name);
        tap(dialog("tvDialogRenameRight"));
    }

    /**
     * The action id is looked up in the most recent dialog, which is the one the more button just
     * opened.
     */
    private static void menu(RecyclerView rv, int pos, int more, int action) {
        tap(row(rv, pos, more));
        tap(ShadowDialog.getLatestDialog().findViewById(action));
    }

    /**
     * setup runs create, start and resume, and idle then runs any work those steps posted.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        T a = Robolectric.buildActivity(cls).setup().get();
        idle();
        return a;
    }

    private static void tap(View v) {
        v.performClick();
        idle();
    }

    /**
     * Moves the main looper's clock forward three seconds, running every task posted or delayed
     * within that time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** A row's view (id 0) or a view inside it, after laying the list out. */
    private static View row(RecyclerView rv, int pos, int id) {
        // In Robolectric a RecyclerView has no children until it is measured and laid out; a 1080
        // by 3000 pixel frame binds every row these tests use. A position that is not laid out has
        // no view holder, and findViewHolderForAdapterPosition returns null for it.
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        rv.measure(w, View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        View v = rv.findViewHolderForAdapterPosition(pos).itemView;
        return id == 0 ? v : v.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<MyPlayBean, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<MyPlayBean, ?>) rv.getAdapter();
    }

    private static String names(BaseQuickAdapter<MyPlayBean, ?> list) {
        // Names are sorted so the check does not depend on adapter order, giving text such as
        // "[clip1.mp4, clip2.mp4]".
        return list.getData().stream().map(b -> b.name).sorted().collect(Collectors.toList()).toString();
    }

    /**
     * Returns the first adapter position whose name matches, or fails the test with the missing
     * name.
     */
    private static int at(BaseQuickAdapter<MyPlayBean, ?> list, String name) {
        for (int i = 0; i < list.getData().size(); i++) {
            if (list.getItem(i).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    private int id(String name) {
        // Ids are looked up by name so the player checks can build them from the orientation
        // infix, such as "vvPlay" + "Heng".
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private View dialog(String id) {
        // Only the most recently shown dialog is searched.
        return ShadowDialog.getLatestDialog().findViewById(id(id));
    }

    private String text(String id) {
        return ((TextView) dialog(id)).getText().toString();
    }

}
