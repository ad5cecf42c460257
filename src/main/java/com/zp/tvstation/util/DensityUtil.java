/*
 * Converts dp to whole pixels with the application's screen density, rounding half up: 3dp at
 * density 1.5 gives 4.5 + 0.5, which is 5.
 */
package com.zp.tvstation.util;

import com.zp.tvstation.app.MainApplication;

public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * MainApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
