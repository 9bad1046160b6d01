package lanvetra.tiktok.booster.common.widget.bottomnav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bottom bar; its children are the BottomNavItems from XML, tab i being child i.
 */
public final class BottomNavBar extends LinearLayout {
    public Listener listener;
    /**
     * The index of the selected tab. It is 0 after inflation.
     */
    public int currentTab;

    public BottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Marks only the given tab as selected and remembers it.
     */
    public void setCurrentTabSelected(int position) {
        this.currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            // A position matching no child, such as -1, clears every child.
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the current tab reselects it; otherwise the listener decides whether
                    // the tab changes.
                    if (position == currentTab) {
                        // Taps use listener without a null check, so setListener must come before
                        // the first tap.
                        listener.onTabReselected(position);
                    } else if (listener.onTabSelected(position)) {
                        setCurrentTabSelected(position);
                    }
                }
            });
        }
        // Tab 0 is selected after inflation without asking the listener.
        setCurrentTabSelected(0);
    }

    public interface Listener {
        boolean onTabSelected(int position);

        void onTabReselected(int position);
    }
}
