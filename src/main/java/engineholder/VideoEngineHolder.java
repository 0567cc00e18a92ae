package engineholder;

import ffmpegengine.FfmpegVideoProcessor;
import videoengine.VideoEngine;

/**
 * Holds the one video engine of the app.
 */
public class VideoEngineHolder {

    public static final VideoEngine engine = new FfmpegVideoProcessor();
}
