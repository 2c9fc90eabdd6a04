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
    private final List<w> holders = new ArrayList<>();
    private final List<l> touchListeners = new ArrayList<>();
    private a_2 adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(a_2 adapter) {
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

    /** addOnItemTouchListener. */
    public void a(l listener) {
        touchListeners.add(listener);
    }

    /** findChildViewUnder: the row under a point given in this view's coordinates, or null. */
    public View a(float x, float y) {
        float rowX = x + getScrollX() - rows.getLeft();
        float rowY = y + getScrollY() - rows.getTop();
        for (w holder : holders) {
            View row = holder.itemView;
            if (rowX >= row.getLeft() && rowX < row.getRight() && rowY >= row.getTop() && rowY < row.getBottom()) {
                return row;
            }
        }
        return null;
    }

    /** getChildAdapterPosition, or -1 for a view that is no row of this list. */
    public int f(View child) {
        return rows.indexOfChild(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (l listener : new ArrayList<>(touchListeners)) {
            listener.a(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** Binds again each row whose view type stays, makes the others anew, and fits the row count. */
    private void update() {
        int count = adapter.a();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.a(position);
            boolean kept = position < holders.size() && holders.get(position).viewType == viewType;
            if (!kept) {
                w holder = adapter.a(rows, viewType);
                holder.viewType = viewType;
                if (position < holders.size()) {
                    holders.set(position, holder);
                    rows.removeViewAt(position);
                } else {
                    holders.add(holder);
                }
                rows.addView(holder.itemView, position);
            }
            adapter.a(holders.get(position), position);
        }
        while (holders.size() > count) {
            holders.remove(count);
            rows.removeViewAt(count);
        }
    }

    /** Adapter: the rows' count, view types, holders and binding. */
    public static abstract class a_2 {
        RecyclerView recyclerView;

        /** getItemCount. */
        public abstract int a();

        /** getItemViewType. */
        public int a(int position) {
            return 0;
        }

        /** onCreateViewHolder. */
        public abstract w a(ViewGroup parent, int viewType);

        /** onBindViewHolder. */
        public abstract void a(w holder, int position);

        /** notifyDataSetChanged. */
        public final void c() {
            if (recyclerView != null) {
                recyclerView.update();
            }
        }
    }

    /** ViewHolder: one row's view. */
    public static abstract class w {
        public final View itemView;
        int viewType;

        public w(View itemView) {
            this.itemView = itemView;
        }
    }

    /** OnItemTouchListener. */
    public interface l {
        /** onInterceptTouchEvent. */
        boolean a(RecyclerView recyclerView, MotionEvent event);

        /** onTouchEvent. */
        void b(RecyclerView recyclerView, MotionEvent event);

        /** onRequestDisallowInterceptTouchEvent. */
        void a(boolean disallowIntercept);
    }
}
