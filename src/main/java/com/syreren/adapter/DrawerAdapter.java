/*
 * Feeds the navigation drawer list. Each row shows the title of the NavItem at its position and
 * the icon at the same index of the nav_drawer_icons array. All rows use the single nav_drawer_row
 * layout, and each holder caches its title and icon views.
 */
package com.syreren.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syreren.NavItem;
import com.syreren.R;

import java.util.Collections;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter{


    List<NavItem> items = Collections.emptyList();
    private Context context;
    TypedArray icons;

    private LayoutInflater inflater;

    public DrawerAdapter(Context context, List<NavItem> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = data;
        // Icons are matched by index, so the icon array must list its entries in the same order as
        // the labels.
        icons = context.getResources().obtainTypedArray(R.array.nav_drawer_icons);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder only creates DrawerViewHolder instances.
        bindHolder((DrawerViewHolder) holder, position);
    }

    public void bindHolder(DrawerViewHolder holder, int position){
        NavItem current = items.get(position);
        holder.titleView.setText(current.getTitle());
        // getResourceId returns the default 0 when the array has no resource at this index, for
        // example when the array is shorter than the item list.
        holder.iconView.setImageResource(icons.getResourceId(position, 0));
    }

    public DrawerViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        DrawerViewHolder viewHolder = new DrawerViewHolder(view);
        return viewHolder;
    }

    class DrawerViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;
        ImageView iconView;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            iconView = (ImageView) itemView.findViewById(R.id.imgNavLogo);
        }
    }
}
