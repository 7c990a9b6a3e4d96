package com.braranix.base.wp.c;

import android.content.Context;
import android.os.Handler;

public class JsBridge {
    private Context context;

    private String name = null;
    private String version = null;
    private float progress = 0f;
    private String url = null;
    private String path = null;
    private String message = null;
    private Handler handler = null;
    private Handler uiHandler = new Handler();

    public JsBridge(Context context) {
        this.context = context;
    }
}
