package stark.common.basic.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import http.HttpHelper;

import yyyy.xyqk.yqkk.R;

/**
 * Stand-in for the maker's framework web page screen (stark.common.basic.base.BaseWebviewActivity):
 * a title bar with a back button over a WebView that shows one address. The privacy and terms
 * pages are assets of the app; the feedback page comes from the content server stand-in.
 */
public class BaseWebviewActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    /**
     * Opens url under the given title. An address on http://api.example goes to the content
     * server that the system property content.server names, when it is set.
     */
    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebviewActivity.class);
        intent.putExtra(EXTRA_URL, HttpHelper.mapUrl(url));
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openFeedback(Context context) {
        open(context, HttpHelper.API_HOST + "/feedback", context.getString(R.string.stk_feedback));
    }

    public static void openAssetPrivacy(Context context) {
        open(context, "file:///android_asset/privacy.html", context.getString(R.string.stk_privacy));
    }

    public static void openAssetTerms(Context context) {
        open(context, "file:///android_asset/terms.html", context.getString(R.string.stk_terms));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stk_webview);
        ((TextView) findViewById(R.id.stkWebTitle)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.stkWebBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.stkWebView);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
