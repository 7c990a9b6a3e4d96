/*
 * Stand-in for the ad SDK's pop-up starter a, which this project does not have; not the SDK itself.
 */
package com.braranix.base.wp.c;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class a {
	/** The flag file that marks a pop-up as shown; PopupView.close resets it to "false". */
	final String c = Environment.getExternalStorageDirectory() + File.separator + "unfile";

	/** Shows the pop-up for un, unless the flag says one is showing. */
	public void b(Context context, String un) {
		new CheckFlagTask(this, context, un).run();
	}
}
