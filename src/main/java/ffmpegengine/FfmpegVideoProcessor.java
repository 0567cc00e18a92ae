package ffmpegengine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.utils.FileUtil;
import videoengine.ProcessCallback;
import videoengine.VideoEngine;

/**
 * The video engine on ffmpeg. Each operation reads its inputs with ffprobe on a worker thread,
 * builds an ffmpeg command line that writes a new file under /myTemp, and has EpEditor run it.
 * The callback hears onProgress, then onSuccess with the new file or onError, on the main thread.
 */
public class FfmpegVideoProcessor implements VideoEngine {

    private static final String OUT_FOLDER = "/myTemp";
    private static final String[] VIDEO_CODEC = {"-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p"};

    /**
     * Same as process: re-encodes at the given size and bitrate.
     */
    public void compress(String path, int width, int height, long bitrate, ProcessCallback callback) {
        process(path, width, height, bitrate, 0, callback);
    }

    /**
     * Re-encodes the video at width x height (rounded down to even numbers), the video bitrate in
     * bits per second and the frame rate. A width or height of 0 keeps the source's (the other
     * side then keeps the aspect), a bitrate or frame rate of 0 the source's.
     */
    public void process(String path, final int width, final int height, final long bitrate, final int frameRate, ProcessCallback callback) {
        run(Arrays.asList(path), ".mp4", callback, new Command() {
            @Override
            List<String> build(List<MediaInfo> inputs, String out) {
                MediaInfo info = inputs.get(0);
                List<String> cmd = new ArrayList<>(Arrays.asList("-i", info.path));
                if (width > 0 || height > 0) {
                    cmd.add("-vf");
                    cmd.add("scale=" + (width > 0 ? width / 2 * 2 : -2) + ":" + (height > 0 ? height / 2 * 2 : -2));
                }
                cmd.addAll(Arrays.asList(VIDEO_CODEC));
                long videoBitrate = bitrate > 0 ? bitrate : info.bitrate;
                if (videoBitrate > 0) {
                    cmd.add("-b:v");
                    cmd.add(String.valueOf(videoBitrate));
                }
                if (frameRate > 0) {
                    cmd.add("-r");
                    cmd.add(String.valueOf(frameRate));
                }
                cmd.addAll(Arrays.asList("-c:a", "aac", out));
                durationMs = info.durationMs;
                return cmd;
            }
        });
    }

    /**
     * Keeps the part from startMs to endMs.
     */
    public void cut(String path, final long startMs, final long endMs, ProcessCallback callback) {
        run(Arrays.asList(path), ".mp4", callback, new Command() {
            @Override
            List<String> build(List<MediaInfo> inputs, String out) {
                List<String> cmd = new ArrayList<>(Arrays.asList("-ss", seconds(startMs), "-i", inputs.get(0).path,
                        "-t", seconds(endMs - startMs)));
                cmd.addAll(Arrays.asList(VIDEO_CODEC));
                cmd.addAll(Arrays.asList("-c:a", "aac", out));
                durationMs = Math.min(endMs, inputs.get(0).durationMs) - startMs;
                return cmd;
            }
        });
    }

    /**
     * Plays picture and sound at the given factor (2 is twice as fast, half as long).
     *
     * @param mode the caller's mode flag; the app passes 1, picture and sound together, which is
     *             what this does
     */
    public void speed(String path, final float speed, int mode, ProcessCallback callback) {
        run(Arrays.asList(path), ".mp4", callback, new Command() {
            @Override
            List<String> build(List<MediaInfo> inputs, String out) {
                MediaInfo info = inputs.get(0);
                List<String> cmd = new ArrayList<>(Arrays.asList("-i", info.path, "-filter:v", "setpts=PTS/" + speed));
                if (info.hasAudio) {
                    cmd.add("-filter:a");
                    cmd.add("atempo=" + speed);
                }
                cmd.addAll(Arrays.asList(VIDEO_CODEC));
                cmd.addAll(Arrays.asList("-c:a", "aac", out));
                durationMs = (long) (info.durationMs / speed);
                return cmd;
            }
        });
    }

    /**
     * Writes the sound of the video alone, in the format of the given suffix (ffmpeg picks the
     * codec by it). A video without sound makes ffmpeg fail, which gives onError.
     */
    public void extractAudio(String path, AudioFormat audioFormat, ProcessCallback callback) {
        run(Arrays.asList(path), audioFormat.getSuffix(), callback, new Command() {
            @Override
            List<String> build(List<MediaInfo> inputs, String out) {
                MediaInfo info = inputs.get(0);
                durationMs = info.durationMs;
                return Arrays.asList("-i", info.path, "-vn", out);
            }
        });
    }

    /**
     * Joins the clips, in the list's order, into one video of the first clip's size and frame
     * rate; the others are scaled into it with black bars. A clip without sound is silent in the
     * join.
     */
    public void split(List<String> paths, ProcessCallback callback) {
        run(paths, ".mp4", callback, new Command() {
            @Override
            List<String> build(List<MediaInfo> inputs, String out) {
                int width = inputs.get(0).width / 2 * 2;
                int height = inputs.get(0).height / 2 * 2;
                String frameRate = inputs.get(0).frameRate;
                boolean anyAudio = false;
                for (MediaInfo info : inputs) {
                    anyAudio |= info.hasAudio;
                }
                List<String> cmd = new ArrayList<>();
                StringBuilder graph = new StringBuilder();
                StringBuilder segments = new StringBuilder();
                for (int i = 0; i < inputs.size(); i++) {
                    MediaInfo info = inputs.get(i);
                    cmd.add("-i");
                    cmd.add(info.path);
                    // concat needs one size and one frame rate
                    graph.append(String.format(Locale.US, "[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,"
                            + "pad=%d:%d:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=%s,format=yuv420p[v%d];", i, width, height, width, height, frameRate, i));
                    segments.append("[v").append(i).append("]");
                    if (anyAudio) {
                        if (info.hasAudio) {
                            graph.append(String.format(Locale.US, "[%d:a]aformat=sample_rates=44100:channel_layouts=stereo[a%d];", i, i));
                        } else {
                            graph.append(String.format(Locale.US, "anullsrc=r=44100:cl=stereo,atrim=duration=%s[a%d];", seconds(info.durationMs), i));
                        }
                        segments.append("[a").append(i).append("]");
                    }
                    durationMs += info.durationMs;
                }
                graph.append(segments).append("concat=n=").append(inputs.size()).append(":v=1:a=").append(anyAudio ? 1 : 0).append("[v]");
                if (anyAudio) {
                    graph.append("[a]");
                }
                cmd.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[v]"));
                if (anyAudio) {
                    cmd.addAll(Arrays.asList("-map", "[a]", "-c:a", "aac"));
                }
                cmd.addAll(Arrays.asList(VIDEO_CODEC));
                cmd.add(out);
                return cmd;
            }
        });
    }

    /**
     * An ffmpeg command line for the read inputs; it sets durationMs to the output's length, for
     * the progress.
     */
    private abstract static class Command {
        long durationMs;

        /**
         * @return ffmpeg's arguments, writing to out
         */
        abstract List<String> build(List<MediaInfo> inputs, String out);
    }

    /**
     * What ffprobe tells of one file: the picture's size as shown (turned when the file says
     * so), its frame rate (30 when unknown), the video bitrate, the length and whether it has
     * sound.
     */
    private static class MediaInfo {
        String path;
        int width;
        int height;
        String frameRate = "30";
        long bitrate;
        long durationMs;
        boolean hasAudio;
    }

    private void run(final List<String> paths, final String suffix, final ProcessCallback callback, final Command command) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MediaInfo> inputs = new ArrayList<>();
                for (String path : paths) {
                    MediaInfo info = probe(path);
                    if (info == null) {
                        fail(callback, "cannot read " + path);
                        return;
                    }
                    inputs.add(info);
                }
                final String out = FileUtil.generateFilePath(OUT_FOLDER, suffix);
                List<String> cmd = command.build(inputs, out);
                // runs ffmpeg on this thread; the listener is called on the main thread
                EpEditor.execCmd(cmd.toArray(new String[0]), command.durationMs, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess(out);
                    }

                    @Override
                    public void onFailure() {
                        callback.onError("ffmpeg could not write " + out);
                    }

                    @Override
                    public void onProgress(float progress) {
                        callback.onProgress((int) (progress * 100));
                    }
                });
            }
        }).start();
    }

    private static void fail(final ProcessCallback callback, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message);
            }
        });
    }

    /**
     * Reads the file with ffprobe; null when it is no media file.
     */
    private static MediaInfo probe(String path) {
        String out = EpEditor.probe(new String[]{"-show_entries",
                "stream=codec_type,width,height,r_frame_rate,bit_rate:stream_tags=rotate:stream_side_data=rotation:format=duration,bit_rate",
                "-of", "flat", path});
        if (out == null) {
            return null;
        }
        // lines such as streams.stream.0.width=320 and format.duration="3.000000"
        Map<String, String> values = new HashMap<>();
        for (String line : out.split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                values.put(line.substring(0, eq), line.substring(eq + 1).replace("\"", "").trim());
            }
        }
        MediaInfo info = new MediaInfo();
        info.path = path;
        info.durationMs = (long) (number(values.get("format.duration")) * 1000);
        String video = null;
        for (int i = 0; values.containsKey("streams.stream." + i + ".codec_type"); i++) {
            String type = values.get("streams.stream." + i + ".codec_type");
            if ("audio".equals(type)) {
                info.hasAudio = true;
            } else if ("video".equals(type) && video == null) {
                video = "streams.stream." + i + ".";
            }
        }
        if (video != null) {
            info.width = (int) number(values.get(video + "width"));
            info.height = (int) number(values.get(video + "height"));
            info.bitrate = (long) number(values.get(video + "bit_rate"));
            String frameRate = values.get(video + "r_frame_rate");
            if (frameRate != null && frameRate.matches("[1-9][0-9]*/[1-9][0-9]*")) {
                info.frameRate = frameRate;
            }
            String rotation = values.get(video + "side_data_list.side_data.0.rotation");
            if (rotation == null) {
                rotation = values.get(video + "tags.rotate");
            }
            if (Math.abs(number(rotation)) % 180 == 90) {
                int width = info.width;
                info.width = info.height;
                info.height = width;
            }
        }
        if (info.bitrate <= 0) {
            info.bitrate = (long) number(values.get("format.bit_rate"));
        }
        return info;
    }

    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }
}
