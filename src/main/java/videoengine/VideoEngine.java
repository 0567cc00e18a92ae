package videoengine;

/**
 * The app's video engine. Callers take it from engineholder.VideoEngineHolder and cast it to the
 * implementation (ffmpegengine.FfmpegVideoProcessor) to call its operations.
 */
public interface VideoEngine {
}
