/*
 * Hosts a dApp browser: a frame layout with a progress bar, an error panel and a content area that
 * holds a BPBaseWebView. Once setupDappBridges runs, chain-specific JavaScript bridges are
 * registered and a custom WebViewClient and WebChromeClient are attached. A provider script chosen
 * by coin code is injected into each page. Above Android P this happens in onPageStarted, and .js
 * resource requests are held on a lock until a load gate is marked ready. On P and below it
 * happens on every progress update. The fields coinCode, rpcUrl, chainId, the custom-RPC flags and
 * lightningApp feed both paths, and file-chooser results come back through
 * handleFileChooserResult.
 */
package com.melrofen.view.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.walletconnect.WCConnectedAuthActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.model.coupon.ShareSwitchResult;
import com.melrofen.model.dapp.DAppSmallPayAstrict;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.lightning.LightningApp;
import com.melrofen.model.walletconnect.Approve;
import com.melrofen.util.Utils;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ImageFileHelper;
import com.walletconnect.DappScripts;
import com.walletconnect.AppContext;
import com.walletconnect.BitHdConnector;
import com.walletconnect.BankJsBridge;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.BytomJsBridge;
import com.walletconnect.EventApi;
import com.walletconnect.ProgressController;
import com.walletconnect.TxSigningHelper;
import com.walletconnect.InteractionJsBridge;
import com.walletconnect.CoinHelper;
import com.walletconnect.WalletTextUtils;
import com.walletconnect.SolanaJsBridge;
import com.walletconnect.TronJsBridge;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.InteractionHandler;
import com.walletconnect.UserJsBridge;
import com.walletconnect.EthereumDappBridge;
import com.walletconnect.BPWebActivity;
import com.walletconnect.WalletConnectManager;
import com.walletconnect.WalletConnectV1Manager;
import com.walletconnect.AppLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * initViews casts the views with ids pb_loading, ll_content, rl_error, tv_reload and tv_error_text
 * to specific widget types, so the inflated layout must supply views of those types or
 * construction fails.
 */
public class BPWebView extends FrameLayout {

    /**
     * Stays null until setupDappBridges assigns it. onShowFileChooser, the SSL dialog and
     * handleWalletConnectUrl dereference it, so they depend on setup having run first.
     */
    public BaseDialogActivity host = null;


    /**
     * Created during construction by createWebView, so it is non-null from then on. Clients,
     * settings and bridges are only attached later, in setupDappBridges.
     */
    public BPBaseWebView webView;
    private LinearLayout contentLayout;
    /**
     * True between onPageStarted and onPageFinished. While it is set, the deprecated
     * shouldOverrideUrlLoading returns false and lets the WebView follow the navigation itself.
     */
    private boolean pageStarted;
    /**
     * Cleared at each page start and set only by main-document errors in onReceivedError.
     * onPageFinished reads it to choose between the error panel and the web view.
     */
    private boolean hasError;
    /**
     * Set to true when a page starts.
     */
    private boolean pageLoading;
    private String logTag = "BPWebView";
    private ProgressBar progressBar;
    private RelativeLayout errorLayout;
    private TextView reloadButton;
    private TextView errorText;
    /**
     * Holds the pending chooser callback from onShowFileChooser. handleFileChooserResult answers
     * it once and clears it; a new chooser request answers any older pending one with null first.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Only the pre-Lollipop branch of handleFileChooserResult reads it, and clears it after
     * answering.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * resetTempPath rebuilds this before each chooser request. It is passed to createFileUri
     * together with photoAbsolutePath when the result intent carries no data URI.
     */
    private String compressImagePath = "";
    /**
     * Set to the camera output file's path when a temp image file is created in onShowFileChooser.
     */
    private String photoAbsolutePath = "";
    private String photoFileUri;
    /**
     * Kept so repeated APK navigations do not stack dialogs: a new one is built only when none
     * exists or the last one is no longer added.
     */
    private ConfirmDialog downloadDialog = null;
    /**
     * The JavaScript name under which InvoiceJsBridge is registered. The javascript: URLs built in
     * onPageFinished and shouldInterceptRequest call window.<bridgeName>.intercept, so they must
     * use this same value.
     */
    private String bridgeName = "LappHtmlParse";

    /**
     * Built from host in setupDappBridges and shared by the Bytom and Ethereum bridges.
     */
    ActivityResultHelper jsBridgeHelper;

    // dApp
    Dapp dapp;

    /**
     * getOriginallyCoinCode returns originalCoinCode in place of this value whenever this one is
     * non-empty and originalCoinCode is non-null.
     */
    private String coinCode;// 业务币种
    private String originalCoinCode;// 真实的币种
    private String iconUrl;
    private String rpcUrl;
    /**
     * Passed to provider injection on every page load and once to the Ethereum bridge at setup, so
     * a later setIsCustomRpc reaches only the injection.
     */
    private Boolean isCustomRpc = false;
    private Boolean defaultCustomRpc = false;


    private TitleChangeListener titleListener;

    // lightning 发票相关
    private ValueListener valueListener;
    /**
     * When non-null at setupDappBridges, only InvoiceJsBridge is registered. It also switches
     * onPageFinished and shouldInterceptRequest into HTML capture for invoice parsing.
     */
    private LightningApp lightningApp = null;

    /**
     * Defaults to 1. It is read at each provider injection and handed to the Ethereum bridge as
     * its default chain id during setup, so setChainId must precede setupDappBridges to affect the
     * bridge.
     */
    private long chainId = 1;

    public void setChainId(long chainId) {
        this.chainId = chainId;
    }

    /**
     * Only the bridges matching the coin code are created in setupDappBridges; the rest stay null,
     * which is why loadDappUrl checks web3Bridge before use.
     */
    private UserJsBridge userBridge;
    private TronJsBridge tronBridge;
    private EthereumDappBridge web3Bridge;
    private BankJsBridge bankBridge;
    private BytomJsBridge bytomBridge;
    private InteractionJsBridge interactionBridge;
    private InteractionHandler interactionHandler;
    private ChainChangeListener chainListener;
    private SolanaJsBridge solanaBridge;

    /**
     * Inflates the layout and creates the web view immediately. Nothing can load correctly until
     * setupDappBridges supplies the host, the clients and the bridges.
     */
    public BPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * Registered under bridgeName only in Lightning mode. It receives captured page HTML from
     * injected JavaScript and extracts an invoice from it.
     */
    public final class InvoiceJsBridge {

        /**
         * Parses the HTML and walks lightningApp's selectors, each of the form "type:value";
         * entries without a colon or with another type are skipped. For "string", a CSS query is
         * run inside a previously picked single element, or on the whole document when nothing is
         * selected yet, or else inside the current elements. For "int", one element is picked from
         * the current elements by index. For example, "string:div.pay", "int:0", "string:span"
         * selects div.pay, takes the first match, then finds spans inside it.
         */
        public void parseInvoice(String html) {
            try {
                Element doc = Jsoup.parse(html);

                String invoice = null;
                Elements elements = null;
                Element element = null;
                if (lightningApp.getSelectors() != null && lightningApp.getSelectors().size() > 0) {
                    for (String filterItem : lightningApp.getSelectors()) {
                        // Only the text between the first and second colon is used, because of
                        // split(":"). A CSS selector that itself contains a colon is therefore cut
                        // short at that colon.
                        if (filterItem.contains(":")) {
                            String[] splitItem = filterItem.split(":");
                            if (splitItem[0].toLowerCase().equals("string")) {
                                if (element != null) {
                                    elements = element.select(splitItem[1]);
                                    element = null;
                                    continue;
                                }
                                if (elements == null) {
                                    elements = doc.select(splitItem[1]);
                                    continue;
                                }
                                elements = elements.select(splitItem[1]);
                            } else if (splitItem[0].toLowerCase().equals("int")) {
                                // The index applies to the current elements. An "int" entry before
                                // any "string" entry, or an index out of range, throws, and the
                                // catch below ends parsing with no callback.
                                element = elements.get(Integer.valueOf(splitItem[1]));
                            }

                        }
                    }
                    // A single picked element takes priority over a list. When lightningApp names
                    // an attribute, its value is used; otherwise the inner HTML is used. For a
                    // list, jsoup's Elements.attr gives the first matching element's attribute and
                    // html joins all the matches.
                    if (element != null) {
                        if (!Utils.isEmpty(lightningApp.getAttribute())) {
                            invoice = element.attr(lightningApp.getAttribute());
                        } else {
                            invoice = element.html();
                        }
                    } else if (elements != null) {
                        if (!Utils.isEmpty(lightningApp.getAttribute())) {
                            invoice = elements.attr(lightningApp.getAttribute());
                        } else {
                            invoice = elements.html();
                        }
                    }

                    // Empty results are never forwarded, so the listener sees only non-empty
                    // invoice text.
                    if (!Utils.isEmpty(invoice) && valueListener != null) {
                        valueListener.onValueParsed(invoice);
                    }

                }
                System.out.print("invoice: " + invoice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from page JavaScript through the registered interface; WebView runs such calls
         * off the UI thread. Parsing happens only when both a listener and a LightningApp are set.
         */
        @JavascriptInterface
        public void intercept(String html) {
            if (valueListener != null && lightningApp != null)
                parseInvoice(html);
        }


    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.view_web, this);
        initViews();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        reloadButton = (TextView) findViewById(R.id.tv_reload);
        errorText = (TextView) findViewById(R.id.tv_error_text);
        // Hiding the error panel before reloading gives the new load a clean view. If the error
        // recurs, onPageFinished shows the panel again.
        reloadButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                webView.reload();
            }
        });
        createWebView();
    }


    /**
     * The view fills the content layout and never over-scrolls. JavaScript, file access and the
     * clients are configured later, in setupDappBridges.
     */
    private void createWebView() {
        webView = new BPBaseWebView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        webView.requestFocusFromTouch();
        webView.setDrawingCacheEnabled(true);
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        contentLayout.addView(webView);
    }


    /**
     * WebView.pauseTimers is process-wide, so this pauses JavaScript timers and layout for every
     * WebView in the app, not just this one.
     */
    public void pauseTimers() {
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    public void resumeTimers() {
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    /**
     * clearCache(true) also deletes cached files on disk, so the reload fetches everything again.
     */
    public void reloadWithCleanCache() {
        if (webView != null) {
            webView.clearCache(true);
            webView.reload();
        }
    }

    /**
     * Handles popup windows, progress, titles and file choosing for the web view. On Android P and
     * below it also performs provider injection.
     */
    public class BPWebChromeClient extends WebChromeClient {

        /**
         * Hands WebView a fresh, never-displayed WebView through WebViewTransport in place of a
         * real popup window. That view's first navigation is intercepted: WalletConnect deep links
         * go to handleWalletConnectUrl, and any other URL is loaded in the main view by
         * loadDappUrl. This makes window.open and target=_blank links open in place.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                      Message resultMsg) {

            WebView newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (WalletTextUtils.isWcDeepLink(url)) {
                        handleWalletConnectUrl(url);
                        // For a WalletConnect deep link it returns false, so the hidden popup view
                        // keeps loading that URL after the handler runs. Other URLs return true
                        // and stay out of it.
                        return false;
                    } else {
                        loadDappUrl(url);
                    }
                    return true;
                }

            });
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        // DApp浏览器加载更新
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // On Android P and below, every progress callback reinjects the script for the current
            // coin: Scatter for EOSM, the Solana script for Solana chains, three Tron scripts for
            // TRX, otherwise a web3 provider built asynchronously by injectProvider. coinCode and
            // isCustomRpc are copied into locals at call time. Each script is followed by the
            // translate script, and the callbacks only log the result.
            Log.d(logTag, "-------onProgressChanged-------" + "newProgress=" + newProgress);

            String code = coinCode;
            Boolean customRpc = isCustomRpc;

            if (!Utils.isEmpty(code) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                AppLog.debug(logTag, "页面加载完成,准备js注入");
                if (code.equals(Coin.EOSM.code)) {
                    webView.evaluateJavascript(
                            DappScripts.getScatterScript() + DappScripts.buildTranslateScript(),
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    AppLog.debug(logTag, "ScatterJs 注入=回调Value==onLoadResource" + value);
                                }
                            });
                } else if (CoinHelper.isSolanaChain(code)) {
                    webView.evaluateJavascript(
                            DappScripts.getSolanaScript() + DappScripts.buildTranslateScript(),
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    AppLog.debug(logTag, "Solanaweb3js 注入=回调Value==onLoadResource" + value);
                                }
                            });
                } else if (code.equals(Coin.TRX.code)) {
                    webView.evaluateJavascript(
                            DappScripts.getTronScript()
                                    + DappScripts.getTronInitScript()
                                    + DappScripts.getTronWebScript()
                                    + DappScripts.buildTranslateScript(),
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    AppLog.debug(logTag, "tronjs 注入=回调Value==onLoadResource" + value);
                                }
                            });
                } else {
                    // The web3 path posts to the main looper before calling injectProvider, and
                    // the provider script is evaluated in that call's result callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            DappScripts.injectProvider(
                                    rpcUrl, getOriginallyCoinCode(), customRpc, defaultCustomRpc, chainId, new DappScripts.ScriptCallback() {
                                        @Override
                                        public void onResult(String injectScript) {
                                            webView.evaluateJavascript(
                                                    DappScripts.getWeb3LibScript() + DappScripts.getWeb3Script() + injectScript + DappScripts.buildTranslateScript(),
                                                    new ValueCallback<String>() {
                                                        @Override
                                                        public void onReceiveValue(String value) {
                                                            AppLog.debug(logTag, "web3js 注入=回调Value==onLoadResource" + value);
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });

                }
            }
            // At 100 the bar is hidden and the title listener is told the page finished.
            // onPageFinished does the same, so listeners can receive these calls twice per load.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                if (titleListener != null) {
                    titleListener.onPageFinished2();
                    titleListener.onTitleChanged(view.getTitle());
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        /**
         * Forwards each title update to the listener; onPageFinished and full progress also report
         * the title.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleListener != null) {
                titleListener.onTitleChanged(title);
            }
        }


        // For Android  >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Clears the temp path and answers any earlier pending callback with null before
            // storing the new one. If a camera app resolves, it prepares a camera intent that
            // writes to a new temp JPEG. It then opens a chooser that combines an any-type content
            // picker with the camera intent, using request code 1 on host; the host must pass the
            // result to handleFileChooserResult.
            resetTempPath();
            if (BPWebView.this.filePathCallback != null) {
                BPWebView.this.filePathCallback.onReceiveValue(null);
            }
            BPWebView.this.filePathCallback = filePathCallback;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(host.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Log.e(logTag, "Image file creation failed", ex);
                }
                // file: URI and absolute path are both recorded. EXTRA_OUTPUT makes the camera
                // write into this file, which is why an empty result intent is later mapped back
                // to these paths.
                if (photoFile != null) {
                    photoFileUri = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra("PhotoPath", photoFileUri);
                    photoAbsolutePath = photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    // When the temp file cannot be created the camera option is dropped, so the
                    // chooser offers only the content picker.
                    takePictureIntent = null;
                }
            }
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*");
            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            host.startActivityForResult(chooserIntent, 1);
            return true;
        }

    }

    /**
     * Ensures a temp directory exists under external storage and points compressImagePath at
     * compress.png inside it. Any earlier file there is deleted so a previous image is not picked
     * up again.
     */
    private void resetTempPath() {
        compressImagePath = Environment.getExternalStorageDirectory().getPath() + "/QWB/temp";
        File imgFile = new File(compressImagePath);
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }
        compressImagePath = compressImagePath + File.separator + "compress.png";
        File compressImagePathFile = new File(compressImagePath);
        if (compressImagePathFile.exists()) {
            compressImagePathFile.delete();
        }
    }

    /**
     * Names the file img_<milliseconds>_<random digits>.jpg in the public Pictures directory.
     * createTempFile adds the random part and creates the empty file, so two calls never share a
     * name.
     */
    private File createImageFile() throws IOException {
        String timeStamp = "img_" + new Date().getTime() + "_";

        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        File imagePic = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",     /* suffix */
                storageDir  /* directory */
        );
        return imagePic;
    }

    /**
     * Delegates file creation to ImageFileHelper. Exceptions are printed rather than propagated.
     */
    private Uri createFileUri(String fileDir, String fileName) {
        File file = null;
        try {
            file = ImageFileHelper.createFile(fileDir, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    /**
     * On Lollipop and later, results stays null unless the result is RESULT_OK with request code
     * 1. In that case the picker's data URI is used, or, when the intent or its data string is
     * null as with a camera capture, a URI made from the stored photo paths. A pending callback is
     * always answered, with null on cancel or any other request code, and then cleared so the
     * WebView can request again.
     */
    public void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                if (null == filePathCallback) {
                    return;
                }
                if (intent == null) {
                    results = new Uri[]{createFileUri(photoAbsolutePath, compressImagePath)};
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else {
                        results = new Uri[]{createFileUri(photoAbsolutePath, compressImagePath)};
                    }
                }
            }
            if (filePathCallback == null) {
                return;
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;

        } else {
            if (requestCode == 1) {
                if (null == fileCallback) {
                    return;
                }
                // The pre-Lollipop callback gets the intent's data only for RESULT_OK with a
                // non-null intent, otherwise null.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
            if (filePathCallback == null) {
                return;
            }
        }
    }

    /**
     * Switches between the error panel and the web view so that exactly one of them is visible.
     */
    private void setWebVisibility(boolean isShow) {
        if (isShow) {
            errorLayout.setVisibility(View.GONE);
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Relies on webView having been created by the constructor.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * Merges WebViewClient with LoadGate so the anonymous client built in setupDappBridges can
     * also be stored as loadGate and drive its own ready flag.
     */
    public abstract class BPWebViewClient extends WebViewClient implements LoadGate {
    }

    /**
     * Set in setupDappBridges to the client itself. onPageStarted dereferences it, so a page must
     * not load before setup.
     */
    public LoadGate loadGate;

    /**
     * WalletConnect v1 URIs go to the v1 manager: the approve listener is set before startSession
     * and approveSessionAsync so it is in place when the answer arrives. On approval the activity
     * is handed to the manager and the auth screen opens with the coin code, URI and approval.
     * Other URIs go to the v2 manager's connectAndPair. Both outcomes dismiss the progress dialog,
     * and a delayed task dismisses it after 10 000 ms regardless.
     */
    private void handleWalletConnectUrl(String url) {
        if (WalletTextUtils.isWalletConnectV1Uri(url)) {
            WalletConnectV1Manager.getInstance().setApproveListener(new WalletConnectV1Manager.ApproveListener() {
                @Override
                public void onApprove(Approve approve) {
                    host.dismissProgressDialog();
                    if (approve != null) {
                        WalletConnectV1Manager.getInstance().setActivity(host);
                        WCConnectedAuthActivity_.intent(host).setCoinCode(coinCode).setWcUri(url).setApprove(approve).start();
                    }
                }

                @Override
                public void onReject() {
                    host.dismissProgressDialog();
                }
            });
            WalletConnectV1Manager.getInstance().startSession(url);
            WalletConnectV1Manager.getInstance().approveSessionAsync();
        } else {
            WalletConnectManager.getInstance().setApproveCallback(new WalletConnectManager.ApproveCallback() {
                @Override
                public void onApprove(Approve approve) {
                    host.dismissProgressDialog();
                    if (approve != null) {
                        WalletConnectManager.getInstance().setHostAndUpdateFlag(host);
                        WCConnectedAuthActivity_.intent(host).setCoinCode(coinCode).setWcUri(url).setApprove(approve).start();
                    }
                }
            });
            WalletConnectManager.getInstance().connectAndPair(url);
        }
        // new Handler() binds to the calling thread's looper, so this method must run on a looper
        // thread; the WebView callbacks that call it run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                host.dismissProgressDialog();
            }
        }, 10 * 1000);
    }

    /**
     * Marks the interaction handler destroyed and releases the user bridge before tearing down the
     * view. The view is detached from the layout, the named bridges are removed, loading stops and
     * the page is replaced by about:blank before destroy. The pauseTimers call is process-wide and
     * affects every WebView in the app.
     */
    public void destroyWebView() {
        if (webView != null) {
            AppLog.log("bpWeb === destroy");
            if (interactionHandler != null) {
                interactionHandler.markNativeDestroyed();
            }
            if (null != userBridge) {
                userBridge.release();
            }
            contentLayout.removeView(webView);
            webView.removeBridge("bp_user");
            webView.removeBridge("bp_bank");
            webView.removeBridge("bp_interaction");
            webView.removeBridge("bp_bytom");
            webView.removeAllViews();
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.pauseTimers();
            webView.destroy();
            contentLayout.removeAllViews();
        }
    }

    /**
     * Invoice URLs are passed to the value listener, yet the URL is still loaded afterwards. The
     * Ethereum bridge, if present, receives the page URL through its setRpcUrl and the icon URL
     * through setChainName before loading.
     */
    public void loadDappUrl(String url) {
        if (!Utils.isEmpty(url) && Utils.isInvoice(url)) {// invoice 链接交给监听处理
            if (valueListener != null)
                valueListener.onValueParsed(Utils.extractInvoice(url));
        }
        if (web3Bridge != null) {
            web3Bridge.setRpcUrl(url);
            if (!Utils.isEmpty(getIconUrl())) {
                web3Bridge.setChainName(getIconUrl());
            }
        }
        webView.loadUrl(url);
    }

    /**
     * Builds the event parameters on a new thread and sends the map's toString text as the "Open
     * Dapp" event payload. onPageFinished calls it for every finished non-Lightning page, so it
     * fires once per page load. Failures are printed and close host's progress dialog.
     */
    public void reportOpenDapp(final String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> changeParams = new HashMap<>();
                    changeParams.put("url", url);
                    changeParams.put("uid", User.getInstance().getUid());
                    changeParams.put("coinCode", coinCode);
                    changeParams.put("appVersion", "5.0.169");
                    changeParams.put("deviceModel", android.os.Build.MODEL);
                    changeParams.put("deviceBrand", Build.BRAND);
                    changeParams.put("deviceOS", "Android");
                    changeParams.put("timestamp", System.currentTimeMillis());

                    EventApi eventApi = ApiClient2.getService(EventApi.class);
                    eventApi.trackEvent("Open Dapp", changeParams.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    host.dismissProgressDialog();
                }
            }
        }).start();
    }

    /**
     * Back goes one step back in the web history when possible. The method returns true for every
     * key, so all key events reaching this view count as consumed, including back with no history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        }
        return true;
    }

    /**
     * Must be called before setupDappBridges, because the Tron and Ethereum bridges receive the
     * Dapp when they are constructed there.
     */
    public void setDapp(Dapp dapp) {
        this.dapp = dapp;
    }

    /**
     * Stores the host and coin settings, turns off WebView debugging, and registers bridges.
     * Lightning mode gets only the invoice bridge. Otherwise one chain bridge is chosen by coin
     * code in the order Solana, Bytom, EOSM, else Tron plus Ethereum, and the bank and interaction
     * bridges are added. It then builds the gated client, enables JavaScript and file access, and
     * attaches both clients. setRpcUrl, setChainId, setDapp and setLightningCallback must come
     * before this call.
     */
    public void setupDappBridges(
            BaseDialogActivity activity,
            ShareSwitchResult shareSwitchResult,
            ArrayList<DAppSmallPayAstrict> smallPayAstricts,
            String coin,
            String originalCoinCode,
            Boolean isCustomRpc,
            Boolean defaultCustomRpc,
            TxSigningHelper signingPresenter,
            ProgressController progressController,
            BitHdConnector connector) {

        host = activity;
        jsBridgeHelper = new ActivityResultHelper(host);
        this.isCustomRpc = isCustomRpc;
        this.defaultCustomRpc = defaultCustomRpc;
        this.coinCode = coin;
        this.originalCoinCode = originalCoinCode;
        // This static call applies to every WebView in the process, not only this one.
        BPBaseWebView.setWebContentsDebuggingEnabled(false);

        if (lightningApp == null) {
            if (CoinHelper.isSolanaChain(coinCode)) {
                solanaBridge = new SolanaJsBridge(host, Coin.SOLANA.getCode());
                webView.addBridge(solanaBridge, "bp_solanaweb3");
            }else if (CoinHelper.isBtmCode(coinCode)) {
                bytomBridge = new BytomJsBridge(host, webView, jsBridgeHelper);
                webView.addBridge(bytomBridge, "bp_bytom");
            } else if (CoinHelper.isEosm(coinCode)) {
                userBridge = new UserJsBridge(host, smallPayAstricts);
                webView.addBridge(userBridge, "bp_user");
            } else {
                tronBridge = new TronJsBridge(host, dapp, webView);
                webView.addBridge(tronBridge, "bp_tronPay");
                web3Bridge = new EthereumDappBridge(host, jsBridgeHelper, signingPresenter, progressController, connector,
                        coinCode, originalCoinCode, rpcUrl, isCustomRpc, dapp);
                web3Bridge.setDefaultChainId(chainId);
                // The chain-switch callback reads chainListener when it fires, so
                // setChainChangeListener may be called after setup.
                web3Bridge.setChainSwitchCallbackValue(new EthereumDappBridge.ChainSwitchCallback() {
                    @Override
                    public void onSwitchCoin(Coin coin, String oriCode, String coinName, long chainId, boolean isCustom) {
                        if (chainListener != null) {
                            chainListener.onChainChanged(coin, oriCode, coinName, chainId, isCustom);
                        }
                    }
                });
                webView.addBridge(web3Bridge, "bp_web3");
            }
            // The host activity itself is exposed to page script as bp_activity only when it is a
            // BPWebActivity.
            if (host instanceof BPWebActivity) {
                webView.addJavascriptInterface((BPWebActivity) host, "bp_activity");
            }
            bankBridge = new BankJsBridge(host);
            interactionBridge = new InteractionJsBridge(host, webView, shareSwitchResult);
            webView.addBridge(bankBridge, "bp_bank");
            webView.addBridge(interactionBridge, "bp_interaction");
        } else {
            webView.addJavascriptInterface(new InvoiceJsBridge(), bridgeName);
        }


        // The lock, condition and flag implement LoadGate. ready is volatile so
        // shouldInterceptRequest, which runs off the UI thread, can read it without the lock.
        BPWebViewClient webViewClient = new BPWebViewClient() {
            private final Lock lock = new ReentrantLock();
            private final Condition condition = lock.newCondition();
            private volatile boolean ready = false;

            // Sets ready and wakes every request thread blocked in shouldInterceptRequest.
            @Override
            public void markReady() {
                lock.lock();
                try {
                    ready = true;
                    condition.signalAll();
                } finally {
                    lock.unlock();
                }
            }

            // Clears the flag without taking the lock. onPageStarted calls it so the new page's
            // script requests wait for the new injection.
            @Override
            public void reset() {
                ready = false;
            }

            @Override
            public boolean isReady() {
                return ready;
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            // Resets the load flags, shows the bar from 0 and closes the gate. Above P it injects
            // the provider chosen from the coin captured at setup, not the current coinCode field,
            // and reopens the gate from each evaluation callback. On P and below the gate opens at
            // once, since onProgressChanged injects there. APK URLs only get the "not allowed"
            // dialog, and for them the listener and super calls are skipped.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageLoading = true;
                pageStarted = true;
                hasError = false;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                loadGate.reset();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    if (!loadGate.isReady()) {
                        if (coin.equals(Coin.EOSM.code)) {
                            webView.evaluateJavascript(
                                    DappScripts.getScatterScript() + DappScripts.buildTranslateScript(),
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            loadGate.markReady();
                                        }
                                    });
                        } else if (CoinHelper.isSolanaChain(coin)) {
                            webView.evaluateJavascript(
                                    DappScripts.getSolanaScript() + DappScripts.buildTranslateScript(),
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            loadGate.markReady();
                                        }
                                    });
                        } else if (CoinHelper.isTrxChain(coin)) {
                            webView.evaluateJavascript(
                                    DappScripts.getTronScript()
                                            + DappScripts.getTronInitScript()
                                            + DappScripts.getTronWebScript()
                                            + DappScripts.buildTranslateScript(),
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            loadGate.markReady();
                                        }
                                    });

                        } else {
                            // injectProvider reads rpcUrl, chainId and the custom flags at each
                            // page start. The gate opens as soon as the script is queued on the
                            // main thread and again in its callback; markReady may run twice.
                            DappScripts.injectProvider(
                                    rpcUrl, getOriginallyCoinCode(), isCustomRpc, defaultCustomRpc, chainId, new DappScripts.ScriptCallback() {
                                        @Override
                                        public void onResult(String injectScript) {
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    webView.evaluateJavascript(
                                                            DappScripts.getWeb3LibScript() + DappScripts.getWeb3Script() + injectScript + DappScripts.buildTranslateScript(),
                                                            new ValueCallback<String>() {
                                                                @Override
                                                                public void onReceiveValue(String value) {
                                                                    loadGate.markReady();
                                                                }
                                                            });
                                                    loadGate.markReady();
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                } else {
                    loadGate.markReady();
                }

                if (Utils.isApkUrl(url)) {
                    if (host != null && (downloadDialog == null || !downloadDialog.isAdded())) {
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.setMessage(getContext().getString(R.string.webview_not_allowed_download_apk));
                        downloadDialog = builder.build();
                        downloadDialog.show(host.getSupportFragmentManager());
                    }
                } else {
                    // Hardware layers during load on KitKat and later, software below;
                    // onPageFinished sets the layer type back to none.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    } else {
                        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }

                    if (titleListener != null) {
                        titleListener.onPageStarted2();
                    }
                    super.onPageStarted(view, url, favicon);
                }

            }

            // Hides the bar and shows either the error panel or the page, depending on hasError.
            // With a Lightning app that has selectors but no URL, it captures the page HTML for
            // invoice parsing. Otherwise it shares the provider with same-host iframes, runs the
            // change-value script and reports the visit.
            @Override
            public void onPageFinished(WebView view, String url) {
                pageStarted = false;
                progressBar.setVisibility(View.GONE);
                if (hasError) {
                    setWebVisibility(false);
                } else {
                    setWebVisibility(true);
                }

                if (titleListener != null) {
                    titleListener.onPageFinished2();
                    titleListener.onTitleChanged(view.getTitle());
                }

                view.setLayerType(View.LAYER_TYPE_NONE, null);//每次加载webpage结束之后,设置为none
                super.onPageFinished(view, url);

                if (lightningApp != null && lightningApp.getSelectors() != null && lightningApp.getSelectors().size() > 0 &&
                        Utils.isEmpty(lightningApp.getUrl())) {
                    // Runs 1500 ms after the page finishes, so markup added by scripts within that
                    // time is part of the captured HTML.
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Wraps the whole document's innerHTML in a head tag and passes it to
                            // InvoiceJsBridge.intercept, and from there to parseInvoice.
                            view.loadUrl("javascript:window." + bridgeName + ".intercept('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        }
                    }, 1500);

                } else {
                    try {
                        webView.loadUrl("javascript:(function() {\n" +
                                "var iframes = document.getElementsByTagName(\"iframe\");\n" +
                                "for (let i = 0; i < iframes.length; i++) {\n" +
                                "    let iframe = iframes[i];\n" +
                                "    let chirldWindow = iframe.window || iframe.contentWindow;\n" +
                                "    let src = iframe.src.split('//');\n" +
                                "    if (src.length > 1) {\n" +
                                "        let hostArr = src[1].split(\"/\");\n" +
                                "        if (hostArr.length > 1 && chirldWindow && hostArr[0].indexOf(window.location.host) != -1) {\n" +
                                "            chirldWindow.ethereum = window.ethereum;\n" +
                                "            chirldWindow.web3 = window.web3;\n" +
                                "        }\n" +
                                "    }\n" +
                                "}})()");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    webView.loadUrl(DappScripts.getChangeValueScript());
                    reportOpenDapp(url);
                }

            }

            // Runs on a WebView worker thread. Requests containing the asset marker, or the Google
            // Translate supported-languages request, are served from app assets. The file name
            // starts after "android_asset" (13 characters) plus one slash and ends before any "?",
            // so ".../android_asset/js/a.js?v=2" gives "js/a.js". The translate request is
            // answered with the bundled supportedLanguages.js.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains("melrofen/android_asset/") || request.getUrl().toString().contains("translate-pa.googleapis.com/v1/supportedLanguages")) {
                    String url = request.getUrl().toString();
                    String fileName;
                    if (url.contains("?")) {
                        fileName = url.substring(url.indexOf("android_asset") + 13 + 1, url.indexOf("?"));
                    } else {
                        fileName = url.substring(url.indexOf("android_asset") + 13 + 1);
                    }
                    boolean isGoogleTranslate = url.contains("translate-pa.googleapis.com/v1/supportedLanguages");
                    // A name that fails isAssetRelativePath falls through to normal network
                    // loading instead of an asset lookup.
                    if (!isGoogleTranslate && !isAssetRelativePath(fileName)) {
                        return super.shouldInterceptRequest(view, request);
                    }
                    try {
                        if (isGoogleTranslate) {
                            fileName = "supportedLanguages.js";
                        }
                        InputStream inputStream = AppContext.context.getAssets().open(fileName);
                        WebResourceResponse wr = null;
                        // Only .js and .css get a response; other types close the stream and
                        // return null, which lets the WebView load the request normally. A missing
                        // asset throws IOException and falls through to super.
                        if (fileName.endsWith(".js")) {
                            wr = new WebResourceResponse("text/javascript", "UTF-8", inputStream);
                        } else if (fileName.endsWith(".css")) {
                            wr = new WebResourceResponse("text/css", "UTF-8", inputStream);
                        } else {
                            inputStream.close();
                        }
                        return wr;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else { // 网页请求拦截
                    // A request whose URL and HTTP method (compared case-insensitively) match the
                    // Lightning app's settings schedules the same delayed HTML capture used in
                    // onPageFinished.
                    if (lightningApp != null && !Utils.isEmpty(lightningApp.getUrl()) && request.getUrl().toString().equals(lightningApp.getUrl()) &&
                            !Utils.isEmpty(lightningApp.getMethod()) && request.getMethod().toUpperCase().equals(lightningApp.getMethod().toUpperCase())) {
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl("javascript:window." + bridgeName + ".intercept('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                            }
                        }, 1500);

                    }
                    // JS 注入完成前，阻塞 .js 资源请求
                    if(!ready) {
                        lock.lock();
                        try {

                            String url = request.getUrl().toString();
                            // Only URLs whose last three characters contain ".js" wait. "app.js"
                            // waits, while "app.js?x=1" (ends "x=1") and "a.json" (ends "son")
                            // pass. The loop re-checks ready after each wake-up. An interrupt ends
                            // the wait and lets the request proceed.
                            if (url.substring(url.length() - 3, url.length()).contains(".js")) {
                                try {
                                    while (!ready) {
                                        condition.await();
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            // Shows a dialog that cannot be dismissed without a choice. Continue calls proceed and
            // cancel calls cancel, so the handler is answered only through one of the two buttons.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(R.string.webview_ssl_error_handler_remind);
                builder.setNegativeButton(getResources().getString(R.string.cancel));
                builder.setPositiveButton(getResources().getString(R.string.dialog_ssl_error_continue));
                ConfirmDialog dialog = builder.build();
                dialog.setOnPositive(new Runnable() {
                    @Override
                    public void run() {
                        handler.proceed();
                    }
                });

                dialog.setOnNegative(new Runnable() {
                    @Override
                    public void run() {
                        handler.cancel();
                    }
                });

                dialog.setCancelable(false);
                dialog.show(host.getSupportFragmentManager());
            }

            // Only an error for the request whose URL equals the view's current URL, the main
            // document, sets hasError and the message text. Sub-resource failures are ignored, and
            // the panel itself appears in onPageFinished.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (view != null && view.getUrl() != null && request != null
                        && request.getUrl() != null
                        && view.getUrl().equals(request.getUrl().toString())) {
                    hasError = true;
                    errorText.setText(error.getDescription());
                    if (titleListener != null) {
                        titleListener.onReceivedError2();
                    }
                }
            }

            // Newer WebViews call this request-based variant. utm_source is stripped only for
            // matching. WalletConnect deep links and v1 or v2 URIs go to the handler with the
            // original URL. Other http(s) URLs are reloaded with utm_source appended. Returning
            // true for every URL keeps the WebView from navigating on its own, so other schemes
            // are dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = WalletTextUtils.removeQueryParam(request.getUrl().toString(), "utm_source");
                if (WalletTextUtils.isWcDeepLink(url) || WalletTextUtils.isWalletConnectV1Uri(url) || WalletTextUtils.isWalletConnectV2Uri(url)) {
                    handleWalletConnectUrl(request.getUrl().toString());
                } else if (url.startsWith("wc:")) {
                    // 单独的 wc: 链接不处理
                } else if (url.startsWith("http")) {
                    webView.loadUrl(WalletTextUtils.appendUtmSource(url));
                }
                return true;
            }

            // Empty URLs are dropped. Non-http schemes are dropped too, with invoice links
            // forwarded in Lightning mode. During a load it returns false so the WebView follows
            // the URL itself. Http URLs not ending in .apk are reloaded with utm_source. What
            // remains can be an invoice, which is forwarded, or an APK, which gets the single
            // download dialog.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                url = WalletTextUtils.removeQueryParam(url, "utm_source");
                if (Utils.isEmpty(url)) {
                    return true;
                }

                if (!Utils.isEmpty(url) && !url.toLowerCase().startsWith("http")) {
                    if (lightningApp != null && !Utils.isEmpty(url) && Utils.isInvoice(url) && valueListener != null) {
                        valueListener.onValueParsed(Utils.extractInvoice(url));
                    }
                    return true;
                }
                if (pageStarted) {
                    return false;
                }
                if (url != null && url.startsWith("http") && !url.endsWith(".apk")) {
                    view.loadUrl(WalletTextUtils.appendUtmSource(url));
                    return true;
                }
                if (lightningApp != null && !Utils.isEmpty(url) && Utils.isInvoice(url)) {
                    if (valueListener != null)
                        valueListener.onValueParsed(Utils.extractInvoice(url));
                    return true;
                }
                if (Utils.isApkUrl(url) && host!= null) {
                    if (host!= null){
                        if (downloadDialog == null || !downloadDialog.isAdded()) {
                            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                            builder.setMessage(getContext().getString(R.string.webview_not_allowed_download_apk));
                            downloadDialog = builder.build();
                            downloadDialog.show(host.getSupportFragmentManager());
                        }
                    }
                }
                return true;
            }


        };
        // Must be assigned before the client is attached, because onPageStarted reaches the gate
        // only through this field.
        loadGate = webViewClient;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // In compatibility mode the WebView decides per resource type whether insecure content
            // may load on secure pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new BPWebChromeClient());
    }

    /**
     * Accepts only non-empty names with no leading slash, no backslash and no ".." segment.
     * "js/a.js" passes, while "../a.js", "/a.js" and "js/../a.js" fail. Empty segments such as
     * "js//a.js" are not rejected.
     */
    private static boolean isAssetRelativePath(String name) {
        if (name == null || name.isEmpty() || name.startsWith("/") || name.contains("\\")) {
            return false;
        }
        for (String part : name.split("/")) {
            if (part.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null or empty coinCode gives "". Otherwise originalCoinCode wins when it is non-null, so
     * coinCode "A" with original "B" gives "B", and coinCode "A" with no original gives "A".
     */
    private String getOriginallyCoinCode() {
        String coinCode = this.coinCode;
        if (TextUtils.isEmpty(coinCode)) {
            coinCode = "";
        }
        if (this.originalCoinCode != null && !TextUtils.isEmpty(coinCode)) {
            coinCode = this.originalCoinCode;
        }
        return coinCode;
    }

    /**
     * onPageFinished2 and onTitleChanged can each arrive twice per load, from full progress and
     * from onPageFinished, so implementations should tolerate repeats.
     */
    public interface TitleChangeListener {
        void onTitleChanged(String title);

        void onPageStarted2();

        void onPageFinished2();

        void onReceivedError2();
    }

    public void setTitleChangeListener(TitleChangeListener listener) {
        this.titleListener = listener;
    }

    /**
     * Receives the Ethereum bridge's chain switches, with the coin, original code, name, chain id
     * and custom-RPC flag.
     */
    public interface ChainChangeListener {
        void onChainChanged(Coin coin, String originalCode, String coinCode, long chainId, boolean customRpc);
    }

    public void setChainChangeListener(ChainChangeListener listener) {
        this.chainListener = listener;
    }

    /**
     * Receives invoice text parsed from page HTML and invoice strings extracted from URLs.
     */
    public interface ValueListener {
        void onValueParsed(String value);
    }

    /**
     * The client implements this. reset closes the gate at page start, markReady opens it after
     * injection, and isReady reports the current state.
     */
    public interface LoadGate {
        void markReady();       // JS 注入完成后调用（确保幂等）
        void reset();
        boolean isReady();
    }


    /**
     * Must run before setupDappBridges for Lightning mode to apply, since lightningApp decides
     * there which bridges are registered.
     */
    public void setLightningCallback(ValueListener callback, LightningApp lightningApp) {
        this.valueListener = callback;
        this.lightningApp = lightningApp;
    }


    /**
     * loadDappUrl passes this value to the Ethereum bridge's setChainName whenever it is
     * non-empty.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Read by provider injection on each page load and passed once to the Ethereum bridge at
     * setup.
     */
    public void setRpcUrl(String url) {
        rpcUrl = url;
    }

    /**
     * Only later injections see the new value; the Ethereum bridge keeps the value it was given at
     * setup.
     */
    public void setIsCustomRpc(boolean set) {
        isCustomRpc = set;
    }

    /**
     * Closes the interaction bridge's WebSocket whenever the view leaves its window, passing an
     * empty string as the argument.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (interactionBridge != null) {
            interactionBridge.closeWebSocketConnect("");
        }
    }
}
