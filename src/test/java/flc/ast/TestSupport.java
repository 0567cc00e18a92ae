package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * What the tests share: real videos made with ffmpeg and measured with ffprobe, the content server
 * stand-in on a free port, and waiting for background work.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the content server stand-in and points the app's requests at it. */
    public static HttpServer startServer() throws IOException {
        HttpServer server = ContentServer.start(0, "stubs/data/content.json");
        System.setProperty("content.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** A video of the given length: test pattern at width x height, 25 fps, a 440 Hz tone. */
    public static String makeVideo(File dir, String name, int seconds, int width, int height) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=" + width + "x" + height + ":rate=25",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-shortest",
                "-pix_fmt", "yuv420p", out.getPath());
        return out.getPath();
    }

    /** ffprobe's value of one entry, e.g. "format=duration" or "stream=codec_type". */
    public static String probe(String path, String entry) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", path).trim();
    }

    public static double seconds(String path) throws Exception {
        return Double.parseDouble(probe(path, "format=duration"));
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /** The text of the latest toast ("" when none was shown). */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the main looper for about the given time while worker threads go on. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds, for 30 s at most. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
    }

    /** A newly set video starts at its beginning, as on the device. */
    @Implements(VideoView.class)
    public static class RestartingVideoView extends ShadowVideoView {
        @Implementation
        protected void setVideoPath(String path) {
            super.setVideoPath(path);
            seekTo(0);
        }
    }

    /** Answers MediaMetadataRetriever from ffprobe for files on disk, as the device would. */
    @Implements(MediaMetadataRetriever.class)
    public static class FfprobeRetriever extends ShadowMediaMetadataRetriever {
        @Implementation
        protected void setDataSource(String path) {
            if (new File(path).isFile()) {
                try {
                    String[] v = probe(path, "stream=width,height:format=duration,bit_rate").split("[\\s,]+");
                    if (v.length >= 4) {
                        addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, v[0]);
                        addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, v[1]);
                    }
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                            String.valueOf(Math.round(Double.parseDouble(v[v.length - 2]) * 1000)));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, v[v.length - 1]);
                } catch (Exception e) {
                    // not a media file: no metadata, as on a device
                }
            }
            super.setDataSource(path);
        }
    }
}
