package com.braranix.base.tools;

import android.content.Context;
import android.util.TypedValue;

public class AppUtils {

	/**
	 * sp 转成像素
	 */
	public static int getSpFromInt(Context context, int sp) {
		// The result is truncated toward zero. For example, 13 sp at scaledDensity 1.5 is 19.5 px,
		// returned as 19.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}
}
