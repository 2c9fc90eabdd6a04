/*
 * Opening and closing only switch the drawer's visibility at once, with no sliding and no listener
 * callbacks, unlike the support library's DrawerLayout.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout: a FrameLayout whose drawer child, the one with
 * layout_gravity start, starts closed, opens and closes.
 */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START) {
                closeDrawer(child);
            }
        }
    }

    public void openDrawer(View drawerView) {
        drawerView.setVisibility(VISIBLE);
    }

    public void closeDrawer(View drawerView) {
        drawerView.setVisibility(GONE);
    }
}
