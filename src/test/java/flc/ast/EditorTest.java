/*
 * Runs the editing screens under Robolectric on videos made with the real ffmpeg tool, drives them
 * with clicks, seek-bar callbacks and touch events, and checks what the engine writes with ffmpeg
 * and probe. Each screen keeps its current video in a static videoPath field, so the helpers note
 * that field, act, then idle the main looper until it changes. Saving goes through save, which
 * captures the bytes written into the media store and waits for the home screen, then record,
 * which finds the one file in the myRecord folder and checks it against that copy. ffmpeg must be
 * on the PATH.
 */
package flc.ast;

import static flc.ast.TestSupport.idle;
import static flc.ast.TestSupport.idleUntil;
import static flc.ast.TestSupport.makeVideo;
import static flc.ast.TestSupport.probe;
import static flc.ast.TestSupport.seconds;
import static flc.ast.TestSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import engineholder.VideoEngineHolder;
import ffmpegengine.FfmpegVideoProcessor;
import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.VideoCompressActivity;
import flc.ast.activity.VideoEditActivity;
import flc.ast.activity.VideoExtraActivity;
import flc.ast.activity.VideoFormatActivity;
import flc.ast.activity.VideoSplitActivity;
import flc.ast.adapter.VideoSplitAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stark.common.basic.media.audio.AudioFormat;
import videoengine.ProcessCallback;
import yyyy.xyqk.yqkk.R;

/** The editing screens and the ffmpeg engine on real videos, checked with ffprobe. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * The media-store collection that save watches for video copies; the test expects the copy at
     * the entry with id 1 under it.
     */
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Output arguments that crop the first frame to 160x40 (centred by ffmpeg's default) and print
     * it as raw 8-bit gray, so diff compares 6400 brightness bytes.
     */
    private static final String[] FRAME = {"-vf", "crop=160:40", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-"};
    /**
     * Output arguments for the first half second as mono, 8 kHz, unsigned 8-bit samples: 0.5 ×
     * 8000 = 4000 bytes on stdout.
     */
    private static final String[] SOUND = {"-t", "0.5", "-ac", "1", "-ar", "8000", "-f", "u8", "-"};

    /**
     * A fresh folder per test holds the generated sources, so files never leak between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each tool works on the previous tool's result, so every assertion compares a result with the
     * one before it; the final save must match the last result in size.
     */
    @Test
    public void editWithEveryToolThenSave() throws Exception {
        VideoEditActivity.videoPath = makeVideo(tmp.getRoot(), "a.mp4", 2, 320, 240);
        VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        // Feeds the VideoView's prepared callback a 320x240 player, since Robolectric never
        // prepares a real one.
        prepared(a, R.id.videoView);
        String cut = tool(a, R.id.ivVideoEditCut, () -> drag(a.findViewById(R.id.trackView)));
        // Dragging the right handle from the end to the middle of the 2 s track should leave about
        // 1 s.
        assertEquals(1, seconds(cut), .2);
        String filtered = tool(a, R.id.ivVideoEditFilter, () -> preview(item(a, R.id.rvFilter, 3)));
        // A mean gray change above 40 out of 255 shows that filter 3 altered the picture, not just
        // re-encoded it.
        assertTrue(diff(ff(filtered, FRAME), ff(cut, FRAME)) > 40);
        String music = tool(a, R.id.ivVideoEditMusic, () -> preview(item(a, R.id.rvMusic, 0)));
        byte[] sound = ff(music, SOUND);
        // The new audio's first half second must be at least three times closer to the raw m1
        // resource than to the sound of the previous result.
        assertTrue(diff(sound, ff("src/main/res/raw/m1.m4a", SOUND)) * 3 < diff(sound, ff(filtered, SOUND)));
        String slow = tool(a, R.id.ivVideoEditSpeed, () -> {
            SeekBar bar = a.findViewById(R.id.sbSpeed);
            bar.setProgress(0);
            // Setting progress alone does not run the listener's stop callback, so the test calls
            // it as the end of a real drag would; progress 0 is expected to halve the speed,
            // doubling the length.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        });
        assertEquals(2 * seconds(music), seconds(slow), .3);
        String sticker = tool(a, R.id.ivVideoEditSticker, () -> item(a, R.id.rvSticker, 0).performClick());
        assertTrue(diff(ff(sticker, FRAME), ff(slow, FRAME)) > 5);
        String text = tool(a, R.id.ivVideoEditText, () -> {
            ((EditText) a.findViewById(R.id.etText)).setText("HELLO");
            a.findViewById(R.id.ivTextShow).performClick();
            item(a, R.id.rvColor, 1).performClick();
        });
        assertTrue(diff(ff(text, FRAME), ff(sticker, FRAME)) > 5);
        // record also checks that the myRecord file and the media-store copy have the same length.
        String saved = record(save(a, R.id.tvVideoEditSave, VIDEOS));
        assertEquals(new File(text).length(), new File(saved).length());
    }

    /**
     * Picking track 1, then 2, then 1 again must give the same sound bytes as the first pick of 1,
     * so a pick cannot be layered over what an earlier pick added.
     */
    @Test
    public void musicPickReplacesTheEarlierTrack() throws Exception {
        VideoEditActivity.videoPath = makeVideo(tmp.getRoot(), "a.mp4", 1, 160, 120);
        VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        a.findViewById(R.id.ivVideoEditMusic).performClick();
        a.findViewById(R.id.llMusicOpen).performClick();
        preview(item(a, R.id.rvMusic, 1));
        byte[] first = ff(VideoEditActivity.videoPath, SOUND);
        preview(item(a, R.id.rvMusic, 2));
        preview(item(a, R.id.rvMusic, 1));
        assertArrayEquals(first, ff(VideoEditActivity.videoPath, SOUND));
    }

    /**
     * Heavy temporal noise at the ultrafast preset gives a source with a high bit rate;
     * compression option 5 must at least halve it while keeping 320x240.
     */
    @Test
    public void compressWithPresetThenSave() throws Exception {
        String src = tmp.getRoot() + "/noisy.mp4";
        ff(makeVideo(tmp.getRoot(), "a.mp4", 2, 320, 240), "-vf", "noise=alls=60:allf=t+u", "-preset", "ultrafast", src);
        VideoCompressActivity.videoPath = src;
        VideoCompressActivity a = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        preview(item(a, R.id.rvVideoCompressList, 5));
        String saved = record(save(a, R.id.tvVideoCompressSave, VIDEOS));
        assertTrue(videoBitrate(saved) * 2 < videoBitrate(src));
        assertEquals("320,240", probe(saved, "stream=width,height"));
    }

    @Test
    public void convertFormatAndResolution() throws Exception {
        VideoFormatActivity.videoPath = makeVideo(tmp.getRoot(), "a.mp4", 2, 320, 240);
        VideoFormatActivity a = Robolectric.buildActivity(VideoFormatActivity.class).setup().get();
        prepared(a, R.id.videoView);
        // Each choose opens a setting's dialog and taps one option; the three together should give
        // mkv, the size asserted below and 20 frames per second.
        choose(a, R.id.llFormatGs, R.id.tvDialogFormatMkv);
        choose(a, R.id.llFormatFbl, R.id.tvDialogFbl480p);
        choose(a, R.id.llFormatZl, R.id.tvDialogZl20);
        String saved = record(save(a, R.id.tvVideoFormatStart, VIDEOS));
        assertTrue(saved.endsWith(".mkv"));
        assertEquals("128,96", probe(saved, "stream=width,height"));
        // The frame rate is printed as a fraction such as 20/1, so a prefix check is used.
        assertTrue(probe(saved, "stream=r_frame_rate").startsWith("20/1"));
    }

    /**
     * No assertions: with an empty path, tapping play and running each screen through pause, stop
     * and destroy must simply not throw.
     */
    @Test
    public void editingScreensPlayAndCloseWithoutAVideo() {
        // The videoPath fields are static and outlive each test, so every test sets the ones its
        // screens read before building them.
        VideoEditActivity.videoPath = VideoCompressActivity.videoPath = VideoExtraActivity.videoPath = "";
        VideoFormatActivity.videoPath = VideoSplitActivity.videoPath = "";
        List<Class<? extends Activity>> screens = Arrays.asList(VideoEditActivity.class, VideoCompressActivity.class,
                VideoExtraActivity.class, VideoFormatActivity.class, VideoSplitActivity.class);
        int[] play = {R.id.ivVideoEditPlay, R.id.ivVideoCompressPlay, R.id.ivVideoExtraPlay, R.id.ivVideoFormatPlay,
                R.id.ivVideoSplitPlay};
        for (int i = 0; i < play.length; i++) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(screens.get(i)).setup();
            screen.get().findViewById(play[i]).performClick();
            idle(100);
            screen.pause().stop().destroy();
        }
    }

    /**
     * Dragging the right handle of a 3 s video's bottom track to the middle should extract 1.5 s
     * of audio, and the extracted file's only stream must be audio.
     */
    @Test
    public void extractAudioOfRange() throws Exception {
        VideoExtraActivity.videoPath = makeVideo(tmp.getRoot(), "a.mp4", 3, 320, 240);
        VideoExtraActivity a = Robolectric.buildActivity(VideoExtraActivity.class).setup().get();
        drag(a.findViewById(R.id.bottomTrackView));
        File out = tmp.newFile("out.mp3");
        // Only the media-store copy is checked here; it is written to a file so probe can read it.
        Files.write(out.toPath(), save(a, R.id.tvVideoExtraSave, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));
        assertEquals("audio", probe(out.getPath(), "stream=codec_type"));
        assertEquals(1.5, seconds(out.getPath()), .2);
    }

    /**
     * After adding, replacing, deleting and moving clips, the list must hold b then c, and the
     * joined video must last 3 + 2 = 5 s and have b's 160x120 size.
     */
    @Test
    public void joinClipsAfterAddReplaceDeleteMove() throws Exception {
        String a1 = makeVideo(tmp.getRoot(), "a.mp4", 2, 320, 240);
        String b = makeVideo(tmp.getRoot(), "b.mp4", 3, 160, 120);
        String c = makeVideo(tmp.getRoot(), "c.mp4", 2, 320, 240);
        VideoSplitActivity.videoPath = a1;
        VideoSplitActivity a = Robolectric.buildActivity(VideoSplitActivity.class).setup().get();
        // Per the asserts, the add button sets SelVideoActivity.kind to 5 and replace sets it to 6
        // before the picker starts.
        pick(a, 0, R.id.ivVideoSplitItemAdd, 5, b);
        pick(a, 1, R.id.tvVideoSplitItemReplace, 6, c);
        pick(a, 1, R.id.ivVideoSplitItemAdd, 5, b);
        item(a, R.id.rvVideoSplitList, 0).findViewById(R.id.tvVideoSplitItemDelete).performClick();
        item(a, R.id.rvVideoSplitList, 0).findViewById(R.id.ivVideoSplitItemChange).performClick();
        RecyclerView list = a.findViewById(R.id.rvVideoSplitList);
        assertEquals(Arrays.asList(b, c), ((VideoSplitAdapter) list.getAdapter()).getData());
        String saved = record(save(a, R.id.tvVideoSplitSave, VIDEOS));
        assertEquals(5, seconds(saved), .2);
        assertEquals("160,120", probe(saved, "stream=width,height"));
    }

    /**
     * An audio-only clip, made with -vn, added after the video makes the join fail; the screen
     * must show split_def, close its save dialog and stay open.
     */
    @Test
    public void failedJoinClosesItsSaveDialog() throws Exception {
        String video = makeVideo(tmp.getRoot(), "a.mp4", 1, 160, 120);
        String sound = tmp.getRoot() + "/sound.mp4";
        ff(video, "-vn", "-c", "copy", sound);
        VideoSplitActivity.videoPath = video;
        VideoSplitActivity a = Robolectric.buildActivity(VideoSplitActivity.class).setup().get();
        pick(a, 0, R.id.ivVideoSplitItemAdd, 5, sound);
        a.findViewById(R.id.tvVideoSplitSave).performClick();
        idleUntil(() -> !toast().isEmpty());
        assertEquals(a.getString(R.string.split_def), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    /**
     * An empty file and an audio extraction from a file stripped of sound with -an must each end
     * in onError with no output path.
     */
    @Test
    public void engineReportsInputsItCannotUse() throws Exception {
        FfmpegVideoProcessor engine = (FfmpegVideoProcessor) VideoEngineHolder.engine;
        String video = makeVideo(tmp.getRoot(), "a.mp4", 1, 64, 48);
        String mute = tmp.getRoot() + "/mute.mp4";
        ff(video, "-an", "-c", "copy", mute);
        List<Result> results = Arrays.asList(new Result(), new Result());
        engine.process(tmp.newFile("empty.mp4").getPath(), 0, 0, 0, 0, results.get(0));
        engine.extractAudio(mute, AudioFormat.MP3, results.get(1));
        // The wait ends on either field, so a call that wrongly succeeds still ends the wait and
        // then fails assertNull.
        idleUntil(() -> results.stream().allMatch(r -> r.error != null || r.output != null));
        for (Result r : results) {
            assertNull(r.output);
            assertNotNull(r.error);
        }
    }

    /**
     * A 100k source is processed with the last two numeric arguments 0; the output must keep the
     * size and stay under 1.5 times the source's bit rate.
     */
    @Test
    public void engineKeepsSourceBitrateGivenAsZero() throws Exception {
        String src = tmp.getRoot() + "/low.mp4";
        ff(makeVideo(tmp.getRoot(), "a.mp4", 2, 320, 240), "-vf", "noise=alls=60:allf=t+u", "-b:v", "100k", src);
        Result r = new Result();
        ((FfmpegVideoProcessor) VideoEngineHolder.engine).process(src, 320, 240, 0, 0, r);
        idleUntil(() -> r.output != null);
        assertEquals("320,240", probe(r.output, "stream=width,height"));
        assertTrue(videoBitrate(r.output) < 1.5 * videoBitrate(src));
    }

    /** Opens a tool, does what its panel asks, confirms and returns the new video once committed. */
    private static String tool(Activity a, int icon, Runnable work) {
        // Without comparing against this path, a panel that hides before the engine finishes would
        // return the old video.
        String before = VideoEditActivity.videoPath;
        a.findViewById(icon).performClick();
        // The pause lets the opened panel bind its lists before work looks up their rows.
        idle(100);
        work.run();
        a.findViewById(R.id.ivVideoEditRight).performClick();
        idleUntil(() -> a.findViewById(R.id.llEditPanel).getVisibility() == View.GONE
                && !VideoEditActivity.videoPath.equals(before));
        return VideoEditActivity.videoPath;
    }

    /** Taps a view whose work replaces the screen's video, and waits for the new one. */
    private static void preview(View view) {
        // Joining both screens' paths lets one helper serve the edit and the compress screens; a
        // change in either ends the wait.
        String before = VideoEditActivity.videoPath + VideoCompressActivity.videoPath;
        view.performClick();
        idleUntil(() -> !before.equals(VideoEditActivity.videoPath + VideoCompressActivity.videoPath));
    }

    private static View item(Activity a, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, which would
        // throw on itemView, so the looper runs first.
        idle(100);
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the track's right handle to the middle. */
    private static void drag(View track) {
        idle(100);
        int w = track.getWidth();
        // Down at the track's last pixel grabs the right handle; up at half the width, with no
        // move events between, ends the drag there.
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w - 1, 5, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w / 2f, 5, 0));
    }

    /** What the device's player reports when the 320x240 video is ready. */
    private static void prepared(Activity a, int videoView) {
        // Only the size getters are overridden; the player is handed straight to the listener and
        // never plays.
        shadowOf((VideoView) a.findViewById(videoView)).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 320;
            }

            @Override
            public int getVideoHeight() {
                return 240;
            }
        });
    }

    private static void choose(Activity a, int row, int option) {
        a.findViewById(row).performClick();
        // The option is looked up in the most recent dialog, the one the row tap opened.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /**
     * Plays the picker's part: checks the tap set SelVideoActivity.kind and started the picker,
     * then returns RESULT_OK with the chosen path under VIDEO_PATH.
     */
    private static void pick(Activity a, int position, int button, int kind, String path) {
        item(a, R.id.rvVideoSplitList, position).findViewById(button).performClick();
        assertEquals(kind, SelVideoActivity.kind);
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(SelVideoActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("VIDEO_PATH", path));
    }

    /**
     * Taps save, waits for the home screen with every dialog closed, and returns what was copied
     * into the media store.
     */
    private static byte[] save(Activity a, int button, Uri store) {
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // Robolectric's resolver sends writes for this URI into copy, so the test can read what
        // the app saved.
        shadowOf(a.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(store, 1), copy);
        a.findViewById(button).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A dialog still showing after the home screen starts would be left over from the save.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return copy.toByteArray();
    }

    /** The one file in the record folder, of the same size as the media store's copy. */
    private static String record(byte[] copy) {
        File[] files = new File(PathUtils.getFilesPathExternalFirst() + "/myRecord").listFiles();
        // Exactly one file must exist, so every save writes one output.
        assertEquals(1, files.length);
        assertEquals(files[0].length(), copy.length);
        return files[0].getPath();
    }

    private static long videoBitrate(String path) throws Exception {
        // Only the first whitespace-separated value is parsed, so extra printed values are
        // ignored.
        return Long.parseLong(probe(path, "stream=bit_rate").split("\\s+")[0]);
    }

    /** Mean difference of two byte runs read as unsigned samples. */
    private static double diff(byte[] x, byte[] y) {
        // Example: gray 200 against 150 adds 50 for that sample; & 255 turns the signed bytes into
        // 0 to 255 first.
        double sum = 0;
        // Only the shorter run is compared; if it is empty, 0/0 gives NaN, every comparison with
        // it is false, and the asserts using it fail.
        int n = Math.min(x.length, y.length);
        for (int i = 0; i < n; i++) {
            sum += Math.abs((x[i] & 255) - (y[i] & 255));
        }
        return sum / n;
    }

    /** Runs ffmpeg on the input with the given output arguments and returns what it printed. */
    private static byte[] ff(String input, String... output) throws Exception {
        // -y overwrites an existing output file, and -v error keeps stderr to real errors.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-i", input));
        cmd.addAll(Arrays.asList(output));
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // stdout is read to its end before waitFor, so large raw output cannot fill the pipe and
        // stall ffmpeg; it is empty when the last argument is a file path.
        byte[] out = p.getInputStream().readAllBytes();
        // A non-zero exit code fails the test right here.
        assertEquals(0, p.waitFor());
        return out;
    }

    /**
     * Stores whichever of path or message arrives, so tests can wait on either field; progress is
     * ignored.
     */
    private static class Result implements ProcessCallback {
        String output;
        String error;

        @Override
        public void onSuccess(String outputPath) {
            output = outputPath;
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }
}
