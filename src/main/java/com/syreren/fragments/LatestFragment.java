/*
 * Reads a JSON asset chosen by the device language, shows its entries in a RecyclerView whose
 * first row is a header, narrows them by site name as search callbacks arrive, and opens
 * DetailActivity for a tapped entry. onCreateView finds newsList. onActivityCreated then
 * configures the list, parses the asset into both lists and builds NewsAdapter over filteredNews.
 * After that, filterNews rebuilds filteredNews from allNews and asks the adapter to redraw, so the
 * two lists must keep the roles given below.
 */
package com.syreren.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syreren.DetailActivity;
import com.syreren.MainActivity;
import com.syreren.R;
import com.syreren.adapter.NewsAdapter;
import com.syreren.news.NewsItem;
import com.syreren.news.RecyclerItemClickListener;
import com.syreren.news.SearchCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists entries from a bundled JSON asset and filters them by site name through SearchCallback.
 */
public class LatestFragment extends Fragment implements SearchCallback {

    /**
     * Set in onCreateView and configured in onActivityCreated, which therefore has to run after
     * it.
     */
    RecyclerView newsList;
    /**
     * Created in onActivityCreated, which also hands this fragment, a SearchCallback, to the
     * adapter as its action listener.
     */
    public NewsAdapter adapter;
    /**
     * filteredNews is the list handed to NewsAdapter, so it is cleared and refilled in place,
     * never replaced. allNews keeps the full parsed set.
     */
    List<NewsItem>filteredNews = new ArrayList<>();
    /**
     * Only parseNews adds to allNews. Filtering reads it and never changes it, which is what lets
     * an empty query bring every item back.
     */
    ArrayList<NewsItem>allNews = new ArrayList<>();

    /**
     * Parameters String , ["Json"] parseNews
     * Method void
     * Parse News from Json
     */
    private void parseNews(String jsonString){
        // Expects {"bets":[...]} where each object has the string keys site_name, logo, aciklama,
        // Bonus and Link, matched case-sensitively. A missing key throws JSONException mid-loop,
        // so earlier items stay in filteredNews but are never copied to allNews.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray siteArray = jsonObject.getJSONArray("bets");
            for(int i = 0; i < siteArray.length() ; i++){
                NewsItem newsItem = new NewsItem();
                JSONObject objectiteration = siteArray.getJSONObject(i);
                newsItem.setSiteName(objectiteration.getString("site_name"));
                newsItem.setLogo(objectiteration.getString("logo"));
                newsItem.setDescription(objectiteration.getString("aciklama"));
                newsItem.setBonus(objectiteration.getString("Bonus"));
                newsItem.setLink(objectiteration.getString("Link"));

                filteredNews.add(newsItem);
            }
            Log.i("NewsTAG", siteArray.length()+ " size news");
            // Both lists start with the same items; calling parseNews again would append
            // duplicates to both.
            allNews.addAll(filteredNews);
        } catch (final JSONException e) {
            Log.i("parseCountry", "Excep" + " " + e.getMessage());
            e.printStackTrace();
        }catch (final NumberFormatException e) {
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself; true would add it twice.
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        newsList = (RecyclerView) view.findViewById(R.id.newsList);
        return view;
    }

    @Override
    public void onSearchClosed() {
        // The cast assumes the host is MainActivity. getActivity() is null while the fragment is
        // detached, and the null check covers that case.
        MainActivity mainActivity = (MainActivity) getActivity();
        if(mainActivity != null){
            mainActivity.openNavigationDrawer();
        }
    }

    @Override
    public void onQueryChanged(String query) {
        // Every change of the query runs a full pass over allNews and a full redraw.
        filterNews(query);
    }

    /**
     * Parameters string, ["Query"] filterNews
     * Method void
     * Filter all newList for Query
     */
    public void filterNews(String query) {
        // Matching is a case-insensitive substring test on the site name only, e.g. "bet" matches
        // "SuperBet". An empty query restores every item.
        query = query.toLowerCase(Locale.getDefault());

        filteredNews.clear();
        if (query.length() == 0) {
            filteredNews.addAll(allNews);
        }
        else {
            for (NewsItem newsItem : allNews) {
                if (newsItem.getSiteName().toLowerCase(Locale.getDefault()).contains(query)) {
                    filteredNews.add(newsItem);
                }
            }
        }
        // adapter is only assigned in onActivityCreated, so calling filterNews before that throws
        // NullPointerException.
        adapter.notifyDataSetChanged();
    }

    /**
     * Parameters Bundle, onActivityCreated
     * Method void
     * Read News from Json and add Adpater , if user click a item go to Detailactivity
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager is set before the adapter, because RecyclerView cannot lay out rows
        // without one.
        newsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsList.setHasFixedSize(true);

        String json = null;
        // A Turkish locale ("tr") reads news.json; every other language reads news_eng.json.
        String currentLang = Locale.getDefault().getLanguage();
        String jsonPath = "";
        // getLanguage drops the country, so both tr_TR and plain tr pick news.json, while en_US
        // gives en and falls through to the English file.
        if(currentLang.equals("tr")){
            jsonPath = "news.json";
        }
        else{
            jsonPath = "news_eng.json";
        }
        try {
            InputStream is = getActivity().getAssets().open(jsonPath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The asset bytes are decoded as UTF-8.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Parsing fills both lists before the adapter exists, so the first draw already shows
        // every entry.
        parseNews(json);

        // Built only after parsing. filterNews depends on it from here on.
        adapter = new NewsAdapter(getActivity(), filteredNews,newsList);
        adapter.setActionListener(this);
        newsList.setAdapter(adapter);

        newsList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), newsList ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Adapter positions run one ahead of filteredNews indices, so position 1 opens
                // filteredNews.get(0). Header positions open nothing.
                if(!adapter.isHeaderPosition(position)){
                    // filteredNews is read at tap time, so after a search the position maps into
                    // the narrowed list, not into allNews.
                    Intent detailIntent = new Intent(getActivity(), DetailActivity.class);
                    // The item travels as a Serializable under the key "news", which
                    // DetailActivity must read with the same key.
                    detailIntent.putExtra("news", filteredNews.get(position - 1));
                    startActivity(detailIntent);
                }
            }

            // Long presses are ignored.
            @Override public void onItemLongClick(View view, int position) {
            }
        }));
    }
}
