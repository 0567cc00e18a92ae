package videoengine;

/**
 * Hears how one engine operation goes, on the main thread: onProgress while it runs, then either
 * onSuccess with the new file or onError.
 */
public interface ProcessCallback {

    void onSuccess(String outputPath);

    /**
     * @param progress percent done, 0 to 100
     */
    void onProgress(int progress);

    void onError(String message);
}
