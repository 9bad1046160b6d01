/*
 * ViewPager whose user paging can be switched off: while swipeLocked is true, touch handling,
 * touch interception and horizontal-scroll queries all return false. Pages can then change only
 * from code.
 */
package lanvetra.tiktok.booster.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class NonSwipeAbleViewPager extends ViewPager {

    public boolean swipeLocked;

    public final boolean getSwipeLocked() {
        return this.swipeLocked;
    }

    public final void setSwipeLocked(boolean value) {
        this.swipeLocked = value;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !this.swipeLocked && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !this.swipeLocked && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting while locked lets the page's children still receive their touches.
        return !this.swipeLocked && super.onInterceptTouchEvent(event);
    }

    public NonSwipeAbleViewPager(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        // Starts locked; call setSwipeLocked(false) to restore normal swiping.
        swipeLocked = true;
    }

}
