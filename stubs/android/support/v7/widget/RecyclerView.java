/*
 * Unlike the support library's RecyclerView, this stub keeps a view for every item at once, with
 * no recycling, and rebinds every row on notifyDataSetChanged.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView: a vertical list that scrolls and shows one row
 * for every item of its adapter, and hands every touch to its item touch listeners.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rows are created and bound right here, whereas the support library defers this to layout.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        holders.clear();
        rows.removeAllViews();
        update();
    }

    /** Rows are always laid out vertically. */
    public void setLayoutManager(LinearLayoutManager layout) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** The row under a point given in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        float rowX = x + getScrollX() - rows.getLeft();
        float rowY = y + getScrollY() - rows.getTop();
        for (ViewHolder holder : holders) {
            View row = holder.itemView;
            if (rowX >= row.getLeft() && rowX < row.getRight() && rowY >= row.getTop() && rowY < row.getBottom()) {
                return row;
            }
        }
        return null;
    }

    /** The row's adapter position, or -1 for a view that is no row of this list. */
    public int getChildAdapterPosition(View child) {
        return rows.indexOfChild(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every listener's onInterceptTouchEvent runs on every event and its result is ignored.
        // onTouchEvent is never called, unlike the support library, which routes the rest of a
        // gesture to the listener that intercepts it.
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            listener.onInterceptTouchEvent(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** Binds again each row whose view type stays, makes the others anew, and fits the row count. */
    private void update() {
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            boolean kept = position < holders.size() && holders.get(position).viewType == viewType;
            if (!kept) {
                ViewHolder holder = adapter.onCreateViewHolder(rows, viewType);
                holder.viewType = viewType;
                if (position < holders.size()) {
                    holders.set(position, holder);
                    rows.removeViewAt(position);
                } else {
                    holders.add(holder);
                }
                rows.addView(holder.itemView, position);
            }
            adapter.onBindViewHolder(holders.get(position), position);
        }
        while (holders.size() > count) {
            holders.remove(count);
            rows.removeViewAt(count);
        }
    }

    /** The rows' count, view types, holders and binding. */
    public static abstract class Adapter {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.update();
            }
        }
    }

    /** One row's view. */
    public static abstract class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Sees every touch of the list. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
