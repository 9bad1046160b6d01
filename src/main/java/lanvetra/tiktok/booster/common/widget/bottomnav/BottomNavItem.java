/*
 * Navigation tab that inflates an icon, title and dot layout into itself and stacks them
 * vertically, centered. The constructor reads the icon and title from styled attributes through
 * Attrs.ids, falling back to defaults when they are missing. setSelected recolors the icon and
 * title with the selected or unselected color and shows the dot only when selected.
 */
package lanvetra.tiktok.booster.common.widget.bottomnav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.Attrs;

import lanvetra.tiktok.booster.R;

public final class BottomNavItem extends LinearLayout {

    public final View itemView;

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // SRC_IN tints only the icon's opaque pixels, using the same color as the title text.
        int color =
                this.getContext().getColor(selected ? R.color.colorNavSelected : R.color.colorNavUnSelected);
        ((ImageView)this.itemView.findViewById(R.id.imgIcon)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ((TextView)this.itemView.findViewById(R.id.tvTitle)).setTextColor(color);
        View dotView = this.itemView.findViewById(R.id.dot);
        // GONE rather than INVISIBLE, so an unselected dot takes no space in the vertical layout.
        dotView.setVisibility(selected ? VISIBLE : GONE);
    }

    public BottomNavItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout and returns this, so itemView is the
        // item itself.
        itemView = View.inflate(context, R.layout.bottom_nav_item, this);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        if (context != null) {
            // Index 0 of Attrs.ids is read as the icon drawable and index 1 as the title string,
            // so that array's order must match.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Attrs.ids);
            if (typedArray != null) {
                Drawable icon = typedArray.getDrawable(0);
                // A missing attribute falls back to ic_nav_explore for the icon and nav_tab_1 for
                // the title.
                if (icon == null) {
                    icon = context.getDrawable(R.drawable.ic_nav_explore);
                }

                String title = typedArray.getString(1);
                if (title == null) {
                    title = context.getString(R.string.nav_tab_1);
                }

                ((ImageView)this.itemView.findViewById(R.id.imgIcon)).setImageDrawable(icon);
                TextView titleView = this.itemView.findViewById(R.id.tvTitle);
                titleView.setText(title);
                // Recycled only after both values are read, because the TypedArray must not be
                // used afterwards.
                typedArray.recycle();
            }
        }
    }

}
