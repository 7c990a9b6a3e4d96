package com.braranix.base.wp.c;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braranix.base.wp.AppConnect;
import com.braranix.base.wp.an;
import com.braranix.base.wp.cv;

import java.io.File;

/**
 * 弹出广告窗口
 */
public class PopupView extends LinearLayout {
    protected static WindowManager.LayoutParams layoutParams;
    private static WindowManager windowManager;
    private static PopupView instance = null;
    static Context context;
    protected static JsBridge jsBridge = null;
    private static String fileName = "unfile";
    private static String filePath = Environment.getExternalStorageDirectory()
            + File.separator + fileName;
    private static File file = new File(filePath);
    private static String paramUn = null;

    public PopupView(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
    }

    public static PopupView getInstance(Context context) {
        if (instance == null) {
            instance = new PopupView(context);
        }
        return instance;
    }

    /**
     * 关闭广告视图
     */
    public static void close() {
        if (windowManager != null && instance != null) {
            windowManager.removeView(instance);
            instance = null;
        }
        try {
            if (FileUtil.isExternalStorageMounted()) {
                if (file.exists()) {
                    FileUtil.writeUtf(filePath, "false");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static LinearLayout createContentView(Context context) {
        LinearLayout root = new LinearLayout(context);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLargeInverse);
        progressBar.setEnabled(true);
        progressBar.setVisibility(View.GONE);

        int loadWid = cv.d(context);
        int loadHi = cv.e(context);
        LinearLayout loadLayout = new LinearLayout(context);
        loadLayout.setLayoutParams(new LinearLayout.LayoutParams(loadWid, loadHi));//设置加载等待框
        loadLayout.setOrientation(LinearLayout.VERTICAL);
        loadLayout.setGravity(Gravity.CENTER);


        /**
         * 添加视图
         */
        WebView mWebView = new WebView(context);
        if (jsBridge == null)
            jsBridge = new JsBridge(context);//JS交互
        mWebView.addJavascriptInterface(jsBridge, "JOLOPAYUtils");
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));//画布空间

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//接受js语法
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);

        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);

        mWebView.setDownloadListener(new PopupDownloadListener());
        mWebView.setWebViewClient(new PopupWebViewClient());//页面加载状态

        mWebView.setHorizontalScrollBarEnabled(false);//水平滚动条不可用
        mWebView.setVerticalScrollBarEnabled(true);//设置垂直滚动是否可用
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        if (!cv.c(context)) {
            TextView textView = new TextView(context);
            textView.setText("请检查您的网络连接！");
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(280, 280));
            loadLayout.addView(textView);//提示网络用
        } else {
            String url = an.d() + an.x()
                    + AppConnect.getInstance(context).getParamsUn(context, paramUn);
            mWebView.loadUrl(url);
            loadLayout.addView(mWebView);
        }

        /**
         * 拼装LAYER
         */
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setPadding(0, 0, 0, 8);
        rootLayout.addView(loadLayout);//视图添加入口

        int progressBarWid = 60;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(progressBarWid, progressBarWid);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(progressBar, layoutParams);//伪 progressBar

        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        root.addView(rootLayout);

        return root;
    }

    public void show(String un) {
        this.paramUn = un;
        if (instance != null && windowManager != null && instance.getParent() != null) {
            windowManager.removeView(instance);
        }
        instance.addView(createContentView(context));
        instance.requestFocus();

        windowManager.addView(instance, layoutParams);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK://返回键关闭广告窗口
                close();
                break;
            case KeyEvent.KEYCODE_MENU://如果是菜单键
                break;
            default:
                return super.dispatchKeyEvent(event);
        }
        return true;
    }

}
