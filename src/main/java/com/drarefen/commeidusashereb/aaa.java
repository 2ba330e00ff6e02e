package com.drarefen.commeidusashereb;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class aaa extends Activity {

    /*Android 文件域*/
    private static final int FILE_SELECT_CODE = 1;
    /*调用系统文件域的回调*/
    private static ValueCallback<Uri[]> mUploadMessageLollipop;
    /*webview组件*/
    private WebView mMainWebView;
    /*进度条*/
    private ProgressBar progress;

    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /*获取跳转方式来确定返回键是否关闭页面*/
        status = getIntent().getIntExtra("status", 0);
        initViewRoot();
        initSetting();
        Log.e("TAG", "onCreate----------: "+getIntent().getStringExtra("uuu"));
        mMainWebView.loadUrl(getIntent().getStringExtra("uuu"));
    }


    /**
     * 初始化一些设置
     */
    private void initSetting() {
        mMainWebView.setWebChromeClient(new Html5WebChromeClient());//处理新窗口、文件选择和进度
        mMainWebView.setWebViewClient(new Html5WebViewClient());//设置支持网页的跳转
        mMainWebView.addJavascriptInterface(new AndroidJs(), "androidJs");//与js交互
    }

    /**
     * 初始化view
     */
    private void initViewRoot() {
        mMainWebView = findViewById(R.id.webview);
        progress = findViewById(R.id.progress);
        WebSettings webSetting = mMainWebView.getSettings();
        webSetting.setSupportZoom(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setJavaScriptEnabled(true);
    }

    private class Html5WebChromeClient extends WebChromeClient {

        /**
         * 打开新窗口，重定向。
         */
        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(aaa.this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            newWebView.setWebViewClient(new WebViewClient() {
                //重定向
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent=new Intent(aaa.this,aaa.class);
                    intent.putExtra("status",1);

                    intent.putExtra("uuu",url);
                    aaa.this.startActivity(intent);
                    return true;
                }
            });
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        /**
         * 选择相册图片
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadMessageLollipop = filePathCallback;
            openSelectDialog();
            return true;
        }

        /**
         * 拿到网页读取的进度
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

          progress.setProgress(newProgress);
            progress.setVisibility(View.VISIBLE);
            if (newProgress >= 100) {
                progress.setVisibility(View.GONE);// 加载完网页进度条消失
            }

        }
    }

    private class Html5WebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        /**
         * 非http链接交给系统打开
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url=request.getUrl().toString();
            if (!url.contains("http://") && !url.contains("https://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("TAG", "shouldOverrideUrlLoading: " + e.getMessage(), e);
                }
                return true;
            }
            return false;
        }

        /**
         * 证书错误时不继续加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            handler.cancel();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }


    /*开启选择相册*/
    private void openSelectDialog() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, FILE_SELECT_CODE);
    }

    //上传图片
    private void uploadPhoto(Intent data) {
        String picturePath = data.getDataString();
        ClipData clipData = data.getClipData();
        Uri[] uris = null;
        if (clipData != null) {
            uris = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                uris[i] = item.getUri();
            }
        }
        if (picturePath != null) {
            uris = new Uri[]{Uri.parse(picturePath)};
        }
        mUploadMessageLollipop.onReceiveValue(uris);
        mUploadMessageLollipop = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_SELECT_CODE && mUploadMessageLollipop != null) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    uploadPhoto(data);
                }
            }
            if (mUploadMessageLollipop != null) {// 取消或无数据时也要回复网页
                mUploadMessageLollipop.onReceiveValue(null);
                mUploadMessageLollipop = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mMainWebView != null) {
                // 如果存在上一个页面则退回，否则在status为1时关闭该webview所在的activity
                if (mMainWebView.canGoBack()) {
                    mMainWebView.goBack();
                }else if (status==1){
                    finish();
                }
        }
    }

    public static class AndroidJs {
        /**
         * 供JS调用
         */
        @JavascriptInterface
        public void appsFlyerEvent(String data) {
            if (data.contains("registration")) {
                Log.e("TAG", "appsFlyerEvent: "+data);
                AdjustEvent adjustEvent = new AdjustEvent("EVENT_TOKEN_REGISTRATION");
                Adjust.trackEvent(adjustEvent);
            }
        }

        @JavascriptInterface
        public void adjustEvent(String data) {
            if (data.contains("purchase")){
                Log.e("TAG", "adjustEvent: "+data);
                AdjustEvent adjustEvent = new AdjustEvent("EVENT_TOKEN_PURCHASE");
                Adjust.trackEvent(adjustEvent);
            }
        }

        @JavascriptInterface
        public void adjustEvent(String data,double num) {
         if (data.contains("purchase")){
                Log.e("TAG", "adjustEvent1 data: "+data);
             Log.e("TAG", "adjustEvent1 num: "+num);
                AdjustEvent adjustEvent = new AdjustEvent("EVENT_TOKEN_PURCHASE");
                adjustEvent.setRevenue(num, "USD");
                Adjust.trackEvent(adjustEvent);
            }
        }
    }
}
