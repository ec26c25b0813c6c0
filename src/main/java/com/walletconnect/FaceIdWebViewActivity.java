package com.walletconnect;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The face verification page of the identity provider (url), shown in a web view under a bar
 * with back, title and close. The caller checks its order again when this screen closes.
 */
@EActivity
public class FaceIdWebViewActivity extends BaseDialogActivity {
    @Extra
    public String url;

    @ViewById(R.id.ll_toolbar)
    public LinearLayout toolbarLayout;
    @ViewById(R.id.iv_back)
    public ImageView backButton;
    @ViewById(R.id.iv_finish)
    public ImageView finishButton;
    @ViewById(R.id.toolbar_title)
    public TextView titleView;

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());
    }

    /**
     * The bar (back, title, more, close) over the web view, the ids the binder binds.
     */
    public View buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setId(R.id.ll_toolbar);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        LinearLayout barContent = new LinearLayout(this);
        ImageView back = new ImageView(this);
        back.setId(R.id.iv_back);
        back.setImageResource(R.drawable.icon_navigationbar_return);
        TextView title = new TextView(this);
        title.setId(R.id.toolbar_title);
        ImageView more = new ImageView(this);
        more.setId(R.id.iv_more);
        more.setVisibility(View.GONE);
        ImageView close = new ImageView(this);
        close.setId(R.id.iv_finish);
        close.setImageResource(R.drawable.icon_arrow_close);
        barContent.addView(back);
        barContent.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        barContent.addView(more);
        barContent.addView(close);
        toolbar.addView(barContent, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @AfterViews
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                request.grant(request.getResources());
            }
        });
        webView.loadUrl(url);
    }

    /** Back goes back in the page history first, and closes the screen at its start. */
    @Click(R.id.iv_back)
    public void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Click(R.id.iv_finish)
    public void onFinishClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
