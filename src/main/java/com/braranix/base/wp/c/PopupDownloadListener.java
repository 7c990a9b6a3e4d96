package com.braranix.base.wp.c;

import android.webkit.DownloadListener;

import com.braranix.base.wp.av;

import java.net.URLDecoder;

class PopupDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String fileName = URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1));//取文件名并解码
        av downloader = new av();
        downloader.b(PopupView.context, url, fileName);
        PopupView.close();
    }
}
