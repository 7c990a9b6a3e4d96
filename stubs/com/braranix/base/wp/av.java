/*
 * Stand-in for the ad SDK's av (downloads), which this project does not have; not the SDK itself.
 */
package com.braranix.base.wp;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class av {

	/** Hands the download to the system's download service, saved under Downloads as fileName. */
	public void b(Context context, String url, String fileName) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(fileName);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		dm.enqueue(request);
	}
}
