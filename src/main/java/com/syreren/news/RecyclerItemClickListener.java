/*
 * Turns touches on a RecyclerView into item click and long-click callbacks without taking the
 * touch stream away from it. onInterceptTouchEvent feeds events that land on a child to a
 * GestureDetector, and a completed tap fires onItemClick. The detector's own long-press callback
 * fires onItemLongClick. Both pass the touched child view and its adapter position.
 */
package com.syreren.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * This RecyclerItemClickListener implemented for listening to Items in our recylerview
 */

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    Context context;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // onSingleTapUp returning true makes gestureDetector.onTouchEvent return true on a tap's
        // up event, and onInterceptTouchEvent uses that as its signal to fire onItemClick.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(child != null && listener != null){
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        View childView = view.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Short-circuiting means the detector only sees events that hit a child while a listener
        // is set. getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the child has
        // no current adapter position.
        if(childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)){
            listener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // Returning false never claims the gesture, so the RecyclerView keeps scrolling and its
        // children still get touches; for the same reason onTouchEvent below never receives
        // events.
        return false;
    }

    @Override public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
