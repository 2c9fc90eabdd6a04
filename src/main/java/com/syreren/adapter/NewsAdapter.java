/*
 * Feeds the news list, with a search header row at position 0 and one row per NewsItem after it.
 * bindHolder wires the header's close icon, search button, text watcher and keyboard search action
 * to the SearchCallback. Each news row shows the site name in a bundled font and a logo drawable
 * chosen by name. Positions after the header are shifted down by one to index into the item list.
 */
package com.syreren.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syreren.R;
import com.syreren.news.NewsItem;
import com.syreren.news.SearchCallback;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    List<NewsItem> items;

    /**
     * Refers to the most recently created holder of either type and is replaced on each creation.
     */
    NewsViewHolder lastHolder;

    Context context;

    SearchCallback actionListener;
    RecyclerView recyclerView;

    public NewsAdapter(Context context, List<NewsItem> items, RecyclerView recyclerView) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.recyclerView = recyclerView;
    }

    // one extra row for the search header
    @Override
    public int getItemCount() {
        // Example: three items give four rows, with position 0 being the header.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0, the header, and every other position gets type 1, a news row;
        // inflateViewHolder picks the layout from these values.
        int viewType = 0;
        switch (position){
            case 0:
                viewType = 0;
                break;
            default:
                viewType = 1;
                break;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder creates only NewsViewHolder instances.
        bindHolder((NewsViewHolder) holder, position);
    }

    public void bindHolder(final NewsViewHolder holder, int position) {

        if (isHeaderPosition(position)){
            holder.leftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The header's handlers call actionListener directly, so setActionListener
                    // must run before the user touches the header.
                    actionListener.onSearchClosed();
                }
            });
            holder.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The query is the field text at the moment of the click, passed without
                    // trimming.
                    actionListener.onQueryChanged(holder.searchField.getText().toString());
                }
            });

            // A rebind replaces the watcher of an earlier bind rather than adding another.
            holder.searchField.removeTextChangedListener(holder.searchWatcher);
            holder.searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Typing does not search on its own; only an emptied field reports, and it
                    // passes an empty query.
                    if(holder.searchField.getText().toString().length() == 0) {
                        actionListener.onQueryChanged("");
                    }
                }
            };
            holder.searchField.addTextChangedListener(holder.searchWatcher);
            holder.searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                    boolean handled = false;
                    // Only the keyboard's search action is consumed, and returning false for other
                    // actions leaves them to default handling.
                    if(action == EditorInfo.IME_ACTION_SEARCH){
                        actionListener.onQueryChanged(holder.searchField.getText().toString());
                        handled = true;
                    }
                    return handled;
                }
            });

        } else {
            // News rows start at position 1, so position 3 reads items.get(2).
            NewsItem current = items.get(position - 1);
            // The font is loaded from assets again on every news row bind.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Muli_Regular.ttf");
            holder.titleView.setTypeface(font);
            holder.titleView.setText(current.getSiteName());

            // the drawable name is the logo file name without its extension
            String logoName = "";
            // Uses the same naming rule as the detail screen: "cnn.jpg" gives "cnn", and a name
            // with no dot or a leading dot stays empty.
            if (current.getLogo().indexOf(".") > 0) {
                logoName = current.getLogo().substring(0, current.getLogo().indexOf("."));
            }

            int imageResource = context.getResources().getIdentifier(logoName, "drawable", context.getPackageName());

            // getIdentifier returns 0 for an unknown or empty name, which falls through to
            // no_image_found.
            if (imageResource > 0) {
                holder.logoView.setImageResource(imageResource);
            } else {
                holder.logoView.setImageResource(R.drawable.no_image_found);
            }

        }
    }

    public void setActionListener(SearchCallback actionListener){
        this.actionListener = actionListener;
    }

    public NewsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than 0 or 1, and getItemViewType only produces those two.
        NewsViewHolder newsViewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
            lastHolder = new NewsViewHolder(view);
            newsViewHolder = lastHolder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
            lastHolder = new NewsViewHolder(view);
            newsViewHolder = lastHolder;
        }
        return newsViewHolder;
    }

    public boolean isHeaderPosition(int position){
        return position == 0;
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView titleView;
        ImageView logoView;

        ImageView leftIcon;
        ImageView searchButton;
        Button viewChannelsButton;
        EditText searchField;
        TextWatcher searchWatcher;

        /**
         * findViewById returns null for an id the inflated layout lacks, so each holder fills only
         * the fields whose ids its layout, header or news_item, contains.
         */
        public NewsViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);

            leftIcon = (ImageView) itemView.findViewById(R.id.imgLeftIcon);
            searchButton = (ImageView) itemView.findViewById(R.id.imageView5);
            logoView = (ImageView) itemView.findViewById(R.id.imageView);
            titleView = (TextView) itemView.findViewById(R.id.txtChannelNameCategory);
            viewChannelsButton = (Button) itemView.findViewById(R.id.btnViewChannels);
            searchField = (EditText) itemView.findViewById(R.id.editText);
        }
    }
}
