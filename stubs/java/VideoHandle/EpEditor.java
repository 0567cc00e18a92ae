package VideoHandle;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the editor of the VideoHandle ffmpeg editing library (not served by any registry).
 * Each job hands on to Debian's ffmpeg program, run as a child process on a worker thread (exec
 * and music start one, execCmd runs on the caller's); its "-progress" report gives onProgress, and its exit status decides between onSuccess and
 * onFailure. The listener is called on the main thread. Debian's ffprobe reads the inputs' length
 * and streams.
 */
public class EpEditor {

    private static final String TAG = "EpEditor";

    /**
     * Where and how exec writes its result.
     */
    public static class OutputOption {
        String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /**
     * Renders the video with its filter and its drawn pictures into the output file; the sound
     * stays as it is (re-encoded to AAC).
     */
    public static void exec(final EpVideo epVideo, final OutputOption outputOption, final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> cmd = new ArrayList<>();
                cmd.add("-i");
                cmd.add(epVideo.getVideoPath());
                List<EpDraw> draws = epVideo.getDraws();
                for (EpDraw draw : draws) {
                    cmd.add("-i");
                    cmd.add(draw.getPicPath());
                }
                // [0:v] -> filter -> one overlay per picture, each picture scaled first
                StringBuilder graph = new StringBuilder();
                String filter = epVideo.getFilter();
                graph.append("[0:v]").append(TextUtils.isEmpty(filter) ? "null" : filter).append("[v0]");
                for (int i = 0; i < draws.size(); i++) {
                    EpDraw draw = draws.get(i);
                    String scale = draw.getWidth() > 0 && draw.getHeight() > 0
                            ? "scale=" + (int) draw.getWidth() + ":" + (int) draw.getHeight() : "null";
                    graph.append(";[").append(i + 1).append(":v]").append(scale).append("[d").append(i).append("]");
                    graph.append(";[v").append(i).append("][d").append(i).append("]overlay=")
                            .append(draw.getX()).append(":").append(draw.getY()).append("[v").append(i + 1).append("]");
                }
                cmd.addAll(Arrays.asList("-filter_complex", graph.toString(),
                        "-map", "[v" + draws.size() + "]", "-map", "0:a?",
                        "-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p", "-c:a", "aac",
                        outputOption.outPath));
                runFfmpeg(cmd, durationMs(probe(new String[]{"-show_entries", "format=duration", "-of", "default=nw=1",
                        epVideo.getVideoPath()})), listener);
            }
        }).start();
    }

    /**
     * Lays the music (repeated as needed) under the video. The video's own sound stays, mixed with
     * the music by the two weights, unless its weight is 0 or it has none; the picture is copied.
     */
    public static void music(final String videoin, final String audioin, final String output,
                             final float videoVolume, final float audioVolume, final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String info = probe(new String[]{"-show_entries", "stream=codec_type:format=duration", "-of", "default=nw=1", videoin});
                boolean hasAudio = info != null && info.contains("codec_type=audio");
                List<String> cmd = new ArrayList<>(Arrays.asList("-i", videoin, "-stream_loop", "-1", "-i", audioin));
                if (hasAudio && videoVolume > 0) {
                    cmd.addAll(Arrays.asList("-filter_complex",
                            String.format(Locale.US, "[0:a][1:a]amix=inputs=2:duration=first:weights='%f %f'[a]", videoVolume, audioVolume),
                            "-map", "0:v", "-map", "[a]"));
                } else {
                    cmd.addAll(Arrays.asList("-map", "0:v", "-map", "1:a",
                            "-filter:a", String.format(Locale.US, "volume=%f", audioVolume)));
                }
                cmd.addAll(Arrays.asList("-c:v", "copy", "-c:a", "aac", "-shortest", output));
                runFfmpeg(cmd, durationMs(info), listener);
            }
        }).start();
    }

    /**
     * Runs ffmpeg with the given arguments (without the program name) on the calling thread, which
     * must not be the main thread; the listener is still called on the main thread.
     *
     * @param durationMs length of the output, for the progress share; 0 when unknown
     */
    public static void execCmd(String[] cmd, long durationMs, OnEditorListener listener) {
        runFfmpeg(Arrays.asList(cmd), durationMs, listener);
    }

    /**
     * Runs ffprobe with the given arguments (without the program name) on the calling thread.
     *
     * @return what ffprobe printed, or null when it failed
     */
    public static String probe(String[] args) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        try {
            Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            String out = new String(process.getInputStream().readAllBytes(), "UTF-8");
            return process.waitFor() == 0 ? out : null;
        } catch (IOException | InterruptedException e) {
            Log.e(TAG, "ffprobe", e);
            return null;
        }
    }

    /**
     * @param info ffprobe's output with a "duration=" line, in seconds
     * @return that length in ms, 0 when it is missing or not a number
     */
    private static long durationMs(String info) {
        int at = info == null ? -1 : info.indexOf("duration=");
        try {
            return at < 0 ? 0 : (long) (Double.parseDouble(info.substring(at + 9).split("\n")[0].trim()) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void runFfmpeg(List<String> args, long durationMs, final OnEditorListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        postProgress(handler, listener, 0f);
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-v", "error", "-nostats", "-progress", "pipe:1"));
        cmd.addAll(args);
        boolean success;
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder errors = new StringBuilder();
            int lastPercent = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("out_time_us=") && durationMs > 0) {
                    try {
                        long doneMs = Long.parseLong(line.substring("out_time_us=".length())) / 1000;
                        int percent = (int) Math.min(100, Math.max(0, doneMs * 100 / durationMs));
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            postProgress(handler, listener, percent / 100f);
                        }
                    } catch (NumberFormatException ignored) {
                        // "N/A" before the first frame
                    }
                } else if (line.equals("progress=end")) {
                    if (lastPercent < 100) {
                        lastPercent = 100;
                        postProgress(handler, listener, 1f);
                    }
                } else if (!line.matches("[a-z0-9_]+=.*")) {
                    errors.append(line).append('\n');
                }
            }
            success = process.waitFor() == 0;
            if (!success) {
                Log.e(TAG, "ffmpeg " + cmd + " failed:\n" + errors);
            }
        } catch (IOException | InterruptedException e) {
            Log.e(TAG, "ffmpeg", e);
            success = false;
        }
        final boolean ok = success;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    private static void postProgress(Handler handler, final OnEditorListener listener, final float progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }
}
