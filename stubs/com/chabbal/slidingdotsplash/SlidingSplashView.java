/*
 * Stand-in for the slidingdotsplash library's image slider view, which no registry here serves.
 * ProductActivity only declares a field of this type, so the stand-in is just the view class.
 */
package com.chabbal.slidingdotsplash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingSplashView extends FrameLayout {

    public SlidingSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
