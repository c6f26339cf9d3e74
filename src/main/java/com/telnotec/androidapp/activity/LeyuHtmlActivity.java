/*
 * Hosts a web page in a WebView and connects it to native phone, camera and gallery features.
 * onCreate binds the views, reads the start URL from the launching intent and configures the
 * WebView. After each page load the WebView client injects a script that reports the page's phone
 * link through the java_obj bridge, which reveals the phone button and stores the link for
 * dialPhone. When the page asks for a file, the chrome client stores its callback and opens a
 * camera-or-gallery dialog. The choice comes back through onActivityResult or
 * onRequestPermissionsResult, which answer a pending callback and clear it so the next chooser
 * starts fresh.
 */
package com.telnotec.androidapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.StorageUtils;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

public class LeyuHtmlActivity extends BaseActivity {
    /**
     * Request codes that route results back: the first two return in onActivityResult and the
     * third in onRequestPermissionsResult, so they must stay distinct.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int REQUEST_PICK_IMAGE = 2;
    public static final int REQUEST_CAMERA_PERMISSION = 3;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private Context context;
    /**
     * Pending callback from the single-Uri openFileChooser variants; set by
     * FileChooserChromeClient and nulled once answered.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending callback from onShowFileChooser; deliverFileResult answers this one first when both
     * callbacks are set.
     */
    private ValueCallback<Uri[]> filePathCallbackArray;
    /**
     * Target file given to the camera in launchCamera; deliverFileResult reads it back because the
     * capture branch of onActivityResult passes no Uri.
     */
    private Uri cameraImageUri;
    private String url;
    private String teacherPhone;
    /**
     * Initial zoom as a percentage, applied in setupWebView; 150 starts the page at one and a half
     * times its size.
     */
    int initialScale=150;
    private void dialPhone() {
        if (!TextUtils.isEmpty(teacherPhone)) {
            if (teacherPhone.startsWith("tel://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(teacherPhone));
                startActivity(intent);
            }
        }
    }

    private Uri createImageUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, context.getResources().getString(R.string.fileProviderAuthorities),
                    StorageUtils.createImageFile(context));

        } else {
            return Uri.fromFile(StorageUtils.createImageFile(context));
        }
    }

    /**
     * The web_url extra may be absent, leaving url null; loadInitialUrl then falls back to the
     * default page.
     */
    private void readUrlFromIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("web_url");
    }

    /**
     * Must run after ButterKnife.bind, because it uses webView and tvTitle.
     */
    private void setupWebView() {
        //添加JS接口
        webView.addJavascriptInterface(new TeacherJsBridge(), "java_obj");
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Every load skips the cache and fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("utf-8");
        // Wide viewport and overview mode let pages lay out at their declared width;
        // setInitialScale below then sets the starting zoom.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(true);
        // Both the injected script and the java_obj bridge need JavaScript enabled.
        settings.setJavaScriptEnabled(true);
        webView.setInitialScale(initialScale);
        webView.setWebViewClient(new PhoneWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());
        tvTitle.setText("示例课堂");
        // Loading comes last so the clients and the bridge are in place before the first page
        // event.
        loadInitialUrl();
    }

    /**
     * Uses the leyu_url string resource when the intent gave a null or empty URL.
     */
    private void loadInitialUrl() {
        if (!TextUtils.isEmpty(url)) {
            LogUtils.logWarn("leyu", "URL = " + url);
            webView.loadUrl(url);
        } else {
            webView.loadUrl(getString(R.string.leyu_url));
        }
    }

    /**
     * For a camera result the argument is ignored and cameraImageUri is sent instead. If both
     * callbacks are set, only the array one is answered and the other stays pending. Each callback
     * is nulled after use because WebView expects one answer per request. With no pending
     * callback, only a toast is shown.
     */
    public void deliverFileResult(boolean isCameraResult, Uri fileResult) {
        if (isCameraResult) {
            fileResult = cameraImageUri;
        }
        if (filePathCallbackArray != null) {
            filePathCallbackArray.onReceiveValue(new Uri[]{fileResult});
            filePathCallbackArray = null;
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(fileResult);
            filePathCallback = null;
        } else {
            Toast.makeText(context, "无法获取数据", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Item 0 of the options array is the camera, and any other index is the gallery. Cancelling
     * the dialog answers pending callbacks with null through FileChooserCancelListener, which
     * closes the page's file request.
     */
    public void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setOnCancelListener(new FileChooserCancelListener());
        builder.setTitle("选择");
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) { //相机
                    // Without camera permission the request goes out first;
                    // onRequestPermissionsResult then either launches the camera or cancels the
                    // chooser.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        //请求权限
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.CAMERA},
                                REQUEST_CAMERA_PERMISSION);
                    } else {
                        launchCamera();
                    }
                } else { //相册
                    // The gallery returns with REQUEST_PICK_IMAGE and carries the picked Uri in
                    // the result intent's data.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    ((Activity) context).startActivityForResult(intent, REQUEST_PICK_IMAGE);
                }
            }
        });
        builder.show();
    }

    /**
     * Each launch creates a new target file and replaces cameraImageUri, so only the most recent
     * capture can be delivered.
     */
    public void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraImageUri = createImageUri();
        LogUtils.logInfo("MainActivity", "fileUri=" + cameraImageUri);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        ((Activity) context).startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * On success, a camera result delivers cameraImageUri and a gallery result delivers the picked
     * Uri. A gallery result with a null intent does nothing, and one with a null Uri only shows a
     * toast; in both cases the callbacks stay pending. Any result other than OK, whatever its
     * request code, answers the single-Uri callback with Uri.EMPTY and the array callback with
     * null, and clears both.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                deliverFileResult(true, null);
            } else if (requestCode == REQUEST_PICK_IMAGE && data != null) {
                Uri fileResult = data.getData();
                if (fileResult != null) {
                    deliverFileResult(false, fileResult);
                } else {
                    Toast.makeText(context, "获取数据为空", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(Uri.EMPTY);
                filePathCallback = null;
            }
            if (filePathCallbackArray != null) {
                filePathCallbackArray.onReceiveValue(null);
                filePathCallbackArray = null;
            }
        }
    }

    @OnClick({R.id.btn_phone, R.id.btn_back})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_phone:
                dialPhone();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * context is set before setupWebView because the dialogs and toasts opened later use it, and
     * readUrlFromIntent must run before setupWebView loads the URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leyu_html);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        context = this;
        readUrlFromIntent();
        setupWebView();
    }

    /**
     * A grant launches the camera. A denial, or an empty result array from an interrupted request,
     * answers pending callbacks with null. onCancel takes null because the listener never reads
     * its argument.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                new FileChooserCancelListener().onCancel(null);
            }
        }
    }

    /**
     * Keeps navigation inside this WebView, refuses pages with certificate errors and extracts the
     * phone link after each load.
     */
    private class PhoneWebViewClient extends WebViewClient {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        /**
         * The script passes the href of the first anchor whose class attribute is exactly
         * user-phone. If the page has no such anchor, querySelector returns null, the script
         * throws inside the page, and the bridge is not called.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            //页面加载完成后注入js代码
            view.loadUrl("javascript:window.java_obj.showTeacher(document.querySelector('a[class=\"user-phone\"]').getAttribute('href'));");
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Pages with invalid certificates never load, and the user gets no prompt.
            handler.cancel();//证书错误时停止加载
        }

        /**
         * Every navigation is logged and loaded into this same view; returning true tells WebView
         * the load was handled here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logWarn("leyu", "URL = " + url);
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Routes page file requests to the image source dialog and shows load progress and location
     * prompts.
     */
    private class FileChooserChromeClient extends WebChromeClient {
        // 文件选择回调
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            filePathCallbackArray = filePathCallback;
            showImageSourceDialog();
            return true;
        }

        // 文件选择回调
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            // Older WebView versions call these single-Uri variants.
            filePathCallback = valueCallback;
            showImageSourceDialog();
        }

        // 文件选择回调
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // The accept type and capture hints are ignored; the same dialog is shown.
            filePathCallback = valueCallback;
            showImageSourceDialog();
        }

        //configure geolocation
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The page gets the location only when the user allows it.
            new AlertDialog.Builder(context)
                    .setMessage(origin + " 请求获取您的位置")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
            // Runs as soon as the dialog is shown, not after the user chooses. The buttons and the
            // cancel listener answer the callback later, each with remember set to false, so the
            // prompt repeats on later requests.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            // The bar is shown on every update and hidden at 100, so each new navigation makes it
            // reappear.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    }

    /**
     * Answers both pending callbacks with null, which the array callback takes as no file chosen,
     * then clears them so a later chooser can store fresh ones.
     */
    private class FileChooserCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbackArray != null) {
                filePathCallbackArray.onReceiveValue(null);
                filePathCallbackArray = null;
            }
        }
    }

    public final class TeacherJsBridge {
        @JavascriptInterface
        public void showTeacher(final String html) {
            if (!TextUtils.isEmpty(html)) {
                if (html.startsWith("tel://")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnPhone.setVisibility(View.VISIBLE);
                        }
                    });
                    teacherPhone = html;
                }
            }
            LogUtils.logError("标签内容","====>html="+html);
        }

    }
}
