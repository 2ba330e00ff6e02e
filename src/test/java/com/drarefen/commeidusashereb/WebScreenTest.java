package com.drarefen.commeidusashereb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.stream.Collectors;

/** The web screen as the app opens it: extra uuu, and status where a job uses it. */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    private final Uri[][] picked = new Uri[1][];

    private static aaa open(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), aaa.class)
                .putExtra("uuu", "https://w.example/").putExtra("status", status);
        return Robolectric.buildActivity(aaa.class, intent).setup().get();
    }

    private static WebView webView(Activity web) {
        return web.findViewById(R.id.webview);
    }

    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void loadsTheUrlFullScreenWithJavaScriptAndShowsProgress() {
        aaa web = open(0);
        WebView view = webView(web);
        ProgressBar progress = web.findViewById(R.id.progress);
        assertEquals("https://w.example/", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertFalse(view.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(view.getSettings().getAllowUniversalAccessFromFileURLs());
        assertTrue((web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void otherSchemesGoToTheSystemAndSslErrorsCancel() {
        aaa web = open(0);
        WebView view = webView(web);
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(view, request("tel:123")));
        Intent sent = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse("tel:123"), sent.getData());
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://x.example/")));
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        client.onReceivedSslError(view, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
    }

    @Test
    public void aNewWindowOpensItsUrlInANewWebScreen() {
        aaa web = open(0);
        WebView view = webView(web);
        WebView.WebViewTransport transport = view.new WebViewTransport();
        assertTrue(shadowOf(view).getWebChromeClient().onCreateWindow(view, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
        WebView window = transport.getWebView();
        assertTrue(shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, request("https://new.example/")));
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(aaa.class.getName(), next.getComponent().getClassName());
        assertEquals("https://new.example/", next.getStringExtra("uuu"));
        assertEquals(1, next.getIntExtra("status", 0));
    }

    @Test
    public void theFileChooserAsksForAnImageAndHandsBackThePicksOrNothing() {
        aaa web = open(0);
        WebView view = webView(web);
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        ValueCallback<Uri[]> callback = uris -> picked[0] = uris;
        Uri first = Uri.parse("content://images/1");
        Uri second = Uri.parse("content://images/2");

        chrome.onShowFileChooser(view, callback, null);
        Intent ask = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        assertEquals("image/*", ask.getType());
        shadowOf(web).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(first));
        assertArrayEquals(new Uri[]{first}, picked[0]);

        chrome.onShowFileChooser(view, callback, null);
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        Intent clipResult = new Intent();
        clipResult.setClipData(clip);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK, clipResult);
        assertArrayEquals(new Uri[]{first, second}, picked[0]);

        chrome.onShowFileChooser(view, callback, null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);
    }

    @Test
    public void backGoesBackInThePageAndClosesOnlyAScreenWithStatusOne() {
        aaa zero = open(0);
        zero.onBackPressed();
        assertFalse(zero.isFinishing());
        aaa one = open(1);
        one.onBackPressed();
        assertTrue(one.isFinishing());

        aaa withHistory = open(1);
        shadowOf(webView(withHistory)).setCanGoBack(true);
        withHistory.onBackPressed();
        assertFalse(withHistory.isFinishing());
        assertEquals(1, shadowOf(webView(withHistory)).getGoBackInvocations());
    }

    @Test
    public void pageEventsReachAdjust() {
        aaa web = open(0);
        aaa.AndroidJs js = (aaa.AndroidJs) shadowOf(webView(web)).getJavascriptInterface("androidJs");
        js.adjustEvent("purchase", 9.99);
        js.appsFlyerEvent("registration");
        js.adjustEvent("purchase");
        js.adjustEvent("view", 1);
        js.adjustEvent("view");
        js.appsFlyerEvent("view");
        assertEquals(Arrays.asList("onFinishedEventTrackingSucceeded: eventToken:EVENT_TOKEN_PURCHASE revenue:9.99 USD",
                        "onFinishedEventTrackingSucceeded: eventToken:EVENT_TOKEN_REGISTRATION",
                        "onFinishedEventTrackingSucceeded: eventToken:EVENT_TOKEN_PURCHASE"),
                ShadowLog.getLogsForTag("ContentValues").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
