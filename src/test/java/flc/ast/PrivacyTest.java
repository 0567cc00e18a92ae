/*
 * Robolectric tests for the privacy album and the gesture lock in front of it, reached from the
 * home screen's my tab. With no values saved, the entry opens the question-and-answer dialog.
 * After store() saves the ANSWER, PROBLEM and PASSWORD preferences, it opens the gesture dialog.
 * The helpers tap views, run the main looper so posted work finishes, take ShadowDialog's latest
 * dialog as the one a tap showed, and send touches at cell centres of a 3x3 grid. The album test
 * imports an ffmpeg-made video through the picker result, then plays, renames, shares, inspects
 * and deletes it.
 */
package flc.ast;

import static flc.ast.TestSupport.toast;
import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import flc.ast.activity.PlayHengActivity;
import flc.ast.activity.PrivacyAlbumActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stark.common.basic.utils.SPUtil;

import yyyy.xyqk.yqkk.R;

/** The privacy album behind its gesture lock: setup, check, forgotten gesture, and the album's actions. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the first entry() call and kept, so reopening the album within one test taps the
     * same activity, and shadowOf(home) sees every activity it starts.
     */
    private HomeActivity home;

    /** Taps the privacy album entry of the my tab; returns the dialog it shows. */
    private Dialog entry() {
        // Only the first call builds HomeActivity and switches to the my tab; later calls just tap
        // the album entry again.
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.tvHomeTabMy).performClick();
            idle();
        }
        home.findViewById(R.id.ivMyPrivacyAlbum).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        // Clicks and touches post work to the main looper, so toasts, dialog changes and started
        // activities appear only after this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Formats a resource with arguments, e.g. gesture_wrong with the number of tries left.
     */
    private String str(int id, Object... args) {
        return app.getString(id, args);
    }

    private String pref(String key) {
        // The null default lets tests assert with assertNull that a key was never saved.
        return SPUtil.getString(app, key, null);
    }

    /**
     * Seeds the saved state that the setup test produces, with the question set to text2 and the
     * gesture as the cell list "[0,1,2,5]", so tests can start at the gesture check.
     */
    private void store() {
        SPUtil.putString(app, "ANSWER", "cat");
        SPUtil.putString(app, "PROBLEM", str(R.string.dialog_problem_text2));
        SPUtil.putString(app, "PASSWORD", "[0,1,2,5]");
    }

    private static void touch(View lock, int action, int p) {
        // c is one cell's side, a third of the lock's shorter side, with the grid centred. For a
        // 300x450 view, c=100 and the y offset is (450-300)/2=75, so cell 5 (row 1, column 2) is
        // touched at x=250, y=225.
        float c = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                (lock.getWidth() - 3 * c) / 2 + (p % 3 + .5f) * c, (lock.getHeight() - 3 * c) / 2 + (p / 3 + .5f) * c, 0));
    }

    /** Drags a finger over the lock's cells (0-8, row by row) and lifts it. */
    private static void draw(Dialog dialog, int... cells) {
        View lock = dialog.findViewById(R.id.lockView);
        for (int i = 0; i < cells.length; i++) {
            // The first cell starts the gesture with ACTION_DOWN; every later cell is a move.
            touch(lock, i == 0 ? ACTION_DOWN : ACTION_MOVE, cells[i]);
        }
        // Lifting at the last cell's spot ends the gesture there, so the lock judges exactly the
        // cells listed.
        touch(lock, ACTION_UP, cells[cells.length - 1]);
        idle();
    }

    @Test
    public void setsQuestionAnswerAndGesture() {
        Dialog answer = entry();
        // With nothing saved, the answer dialog starts on the default question, text1.
        assertEquals(str(R.string.dialog_problem_text1), text(answer, R.id.tvDialogAnswerProblem));
        click(answer, R.id.ivDialogAnswerSwitch);
        // The switch opens a question picker; choosing text3 replaces the question in the
        // still-open answer dialog.
        click(ShadowDialog.getLatestDialog(), R.id.tvDialogProblemText3);
        assertEquals(str(R.string.dialog_problem_text3), text(answer, R.id.tvDialogAnswerProblem));
        click(answer, R.id.ivDialogAnswerNext);
        // An empty answer is refused with a toast and no gesture dialog.
        assertEquals(str(R.string.please_set_answer), toast());
        ((EditText) answer.findViewById(R.id.etDialogAnswer)).setText("cat");
        click(answer, R.id.ivDialogAnswerNext);
        Dialog pass = ShadowDialog.getLatestDialog();
        assertFalse(answer.isShowing());
        // Three cells are too few; the first valid four-cell draw only asks for a repeat.
        draw(pass, 0, 1, 2);
        assertEquals(str(R.string.gesture_too_short), toast());
        draw(pass, 0, 1, 2, 5);
        assertEquals(str(R.string.gesture_draw_again), toast());
        draw(pass, 0, 1, 2, 4);
        assertEquals(str(R.string.gesture_not_same), toast());
        // A mismatching repeat saves nothing, and the next draw is again compared with 0,1,2,5.
        assertNull(pref("PASSWORD"));
        draw(pass, 0, 1, 2, 5);
        assertEquals(str(R.string.password_set_comp), toast());
        assertFalse(pass.isShowing());
        assertEquals("cat", pref("ANSWER"));
        assertEquals(str(R.string.dialog_problem_text3), pref("PROBLEM"));
        // All three values are saved only after the matching repeat; the gesture is stored as its
        // cell indices.
        assertEquals("[0,1,2,5]", pref("PASSWORD"));
    }

    @Test
    public void checksGestureAndRefusesFifthWrongTry() {
        store();
        Dialog pass = entry();
        assertEquals(str(R.string.dialog_pass_text3), text(pass, R.id.tvDialogPassReset));
        // Four wrong tries count down the tries left in the toast, 4 to 1.
        for (int left = 4; left > 0; left--) {
            draw(pass, 3, 4, 5, 8);
            assertEquals(str(R.string.gesture_wrong, left), toast());
        }
        // The fifth wrong try closes the dialog without opening the album.
        draw(pass, 3, 4, 5, 8);
        assertEquals(str(R.string.password_err_more), toast());
        assertFalse(pass.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        entry();
        draw(pass, 3, 4, 5, 8);
        // After reopening, the count starts again at 4.
        assertEquals(str(R.string.gesture_wrong, 4), toast());
        draw(pass, 0, 1, 2, 5);
        assertFalse(pass.isShowing());
        assertEquals(PrivacyAlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetsForgottenGestureAfterRightAnswer() {
        store();
        Dialog pass = entry();
        // The reset link swaps the gesture dialog for the answer dialog with the stored question,
        // and its switch is hidden so the question can't change.
        click(pass, R.id.tvDialogPassReset);
        Dialog answer = ShadowDialog.getLatestDialog();
        assertFalse(pass.isShowing());
        assertEquals(str(R.string.dialog_problem_text2), text(answer, R.id.tvDialogAnswerProblem));
        assertEquals(View.INVISIBLE, answer.findViewById(R.id.ivDialogAnswerSwitch).getVisibility());
        EditText field = answer.findViewById(R.id.etDialogAnswer);
        field.setText("dog");
        click(answer, R.id.ivDialogAnswerNext);
        // A wrong answer keeps the answer dialog open.
        assertEquals(str(R.string.answer_error), toast());
        assertTrue(answer.isShowing());
        field.setText("cat");
        click(answer, R.id.ivDialogAnswerNext);
        draw(pass, 0, 1, 2, 5);
        click(pass, R.id.tvDialogPassReset);
        draw(pass, 3, 4, 5, 8);
        draw(pass, 3, 4, 5, 8);
        // After the repeated 3,4,5,8 draws, only PASSWORD has changed; the answer and question
        // stay as they were.
        assertEquals("[3,4,5,8]", pref("PASSWORD"));
        assertEquals("cat", pref("ANSWER"));
        assertEquals(str(R.string.dialog_problem_text2), pref("PROBLEM"));
    }

    @Test
    public void lockDropsCancelledGestureAndCountsRevisitedPointOnce() {
        store();
        Dialog pass = entry();
        View lock = pass.findViewById(R.id.lockView);
        for (int p : new int[]{0, 1, 2, 5}) {
            touch(lock, p == 0 ? ACTION_DOWN : ACTION_MOVE, p);
        }
        // A cancel after the correct cells drops the gesture, so the dialog stays and nothing
        // starts.
        touch(lock, ACTION_CANCEL, 5);
        idle();
        assertTrue(pass.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Returning to cell 0 adds nothing, so the path still matches the stored 0,1,2,5 and the
        // album opens.
        draw(pass, 0, 1, 0, 2, 5);
        assertEquals(PrivacyAlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static String shown(RecyclerView list) {
        // Null while the list has no rows, which lets idleUntil wait for the first item to appear.
        View row = list.getChildAt(0);
        return row == null ? null : ((TextView) row.findViewById(R.id.tvVideoItemName)).getText().toString();
    }

    private static Dialog more(RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.ivVideoItemMore).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void albumAddsPlaysRenamesSharesShowsAndDeletes() throws Exception {
        // Storage permissions are granted up front, yet adding still first asks for all-files
        // access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<PrivacyAlbumActivity> screen =
                Robolectric.buildActivity(PrivacyAlbumActivity.class).setup();
        PrivacyAlbumActivity album = screen.get();
        RecyclerView list = album.findViewById(R.id.rvPrivacyAlbum);
        View empty = album.findViewById(R.id.privacyAlbumEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        album.findViewById(R.id.ivPrivacyAlbumAdd).performClick();
        // All-files access is given on its settings screen; back on the album, the picker opens.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(album).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Pausing and resuming stands for coming back from the settings screen, after which the
        // album starts the picker.
        screen.pause().resume();
        String src = TestSupport.makeVideo(app.getCacheDir(), "a.mp4", 2, 160, 120);
        // The picker's result is fed back with a file URI of a real 2-second, 160x120 video.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(src))));
        TestSupport.idleUntil(() -> shown(list) != null);
        assertEquals(str(R.string.add_succ), toast());
        File dir = new File(PathUtils.getFilesPathExternalFirst(), "myPrivacy");
        // The album chooses the copy's name, so the test reads it back from the myPrivacy folder.
        String name = dir.list()[0];
        assertEquals(name, shown(list));

        list.getChildAt(0).findViewById(R.id.ivVideoItemImg).performClick();
        assertEquals(PlayHengActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        // The player gets the clip through the static PlayHengActivity.listPlay rather than
        // through the intent.
        assertEquals(new File(dir, name).getPath(), PlayHengActivity.listPlay.get(0).getPath());

        Dialog menu = more(list);
        assertEquals(name, text(menu, R.id.tvDialogEditName));
        click(menu, R.id.llDialogEditRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        click(rename, R.id.tvDialogRenameRight);
        assertEquals(str(R.string.please_input_new_file_name), toast());
        ((EditText) rename.findViewById(R.id.etDialogRename)).setText("clip");
        click(rename, R.id.tvDialogRenameRight);
        TestSupport.idleUntil(() -> "clip.mp4".equals(shown(list)));
        assertEquals(str(R.string.rename_succ), toast());
        assertTrue(new File(dir, "clip.mp4").isFile());

        click(more(list), R.id.llDialogEditShare);
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing wraps an ACTION_SEND intent in a chooser; the stream URI ends in the current
        // file name.
        assertEquals("clip.mp4", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        click(more(list), R.id.llDialogEditInfo);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("clip.mp4", text(info, R.id.tvDialogInfo1Text1));
        assertEquals("mp4", text(info, R.id.tvDialogInfo1Text5));
        // The 2-second length is shown as mm:ss.
        assertEquals("00:02", text(info, R.id.tvDialogInfo1Text6));

        click(more(list), R.id.llDialogEditDelete);
        // Deleting finishes in the background, so the test waits for the empty view before
        // checking the folder.
        TestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.delete_succ), toast());
        assertEquals(0, dir.list().length);
    }
}
