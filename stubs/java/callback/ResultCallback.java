package callback;

import androidx.annotation.Nullable;

/**
 * Stand-in for the maker's request callback (callback.ResultCallback): called on the main thread
 * with the outcome of a request, the server's message (or the error) and the parsed answer.
 */
public interface ResultCallback {

    void onResult(boolean success, String msg, @Nullable Object result);
}
