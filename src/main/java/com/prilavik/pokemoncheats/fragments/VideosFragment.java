/*
 * Fills a two-line list from two API calls that start together: the cached video search on getApi2
 * and the banners for this app's package on getApi3. Each success callback rebuilds only its own
 * row list and then refills the adapter from both lists. Whichever answer comes last, the banners
 * therefore stay above the videos, and one call's rows survive the other call arriving. A failure
 * of either call shows the same message and leaves the rows as they were. A tap sends the row's
 * third element to the browser screen.
 */
package com.prilavik.pokemoncheats.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavik.pokemoncheats.BrowserActivity_;
import com.prilavik.pokemoncheats.MyApp;
import com.prilavik.pokemoncheats.models.Banner;
import com.prilavik.pokemoncheats.models.Result;
import com.prilavik.pokemoncheats.utils.DialogUtil;
import com.prilavik.pokemoncheats.utils.DialogUtil_;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists this app's banners, then the videos; a tap opens the row's url in BrowserActivity_. Each row is
 * {title, text, url}.
 */
public class VideosFragment extends ListFragment {

    /**
     * The same text for both failures, so the message alone does not say which call failed.
     */
    private static final String LOAD_FAILED = "Could not load the list. Please check your connection.";

    /**
     * Kept apart from the video rows so each callback can replace its own part without clearing
     * the other's.
     */
    private final List<String[]> banners = new ArrayList<String[]>();
    private final List<String[]> videos = new ArrayList<String[]>();
    private ArrayAdapter<String[]> adapter;
    private DialogUtil dialogUtil;

    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialogUtil = DialogUtil_.getInstance_(getActivity());
        // simple_list_item_2 has text1 and text2. The base ArrayAdapter would write the array's
        // toString into text1, so getView overwrites text1 with the title and text2 with the text.
        adapter = new ArrayAdapter<String[]>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position)[0]);
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position)[1]);
                return view;
            }
        };
        setListAdapter(adapter);

        MyApp.getApi2().searchcached(new Callback<Result>() {
            @Override
            public void success(Result result, Response response) {
                // Cleared before the rows are added, so a second success replaces the rows instead
                // of adding to them.
                videos.clear();
                // A body with no items gives no video rows. Items without a snippet are skipped,
                // like an item that carries only an id.
                if (result.items != null) {
                    for (Result.Item item : result.items) {
                        if (item.snippet != null) {
                            videos.add(row(item.snippet.title, item.snippet.description, item.snippet.url));
                        }
                    }
                }
                showRows();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogUtil.showMessageDialog(LOAD_FAILED);
            }
        });
        MyApp.getApi3().getBanners(getActivity().getPackageName(), new Callback<List<Banner>>() {
            @Override
            public void success(List<Banner> list, Response response) {
                banners.clear();
                for (Banner banner : list) {
                    banners.add(row(banner.title, banner.content, banner.binding));
                }
                showRows();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogUtil.showMessageDialog(LOAD_FAILED);
            }
        });
    }

    /**
     * A null title or text becomes "", so its line shows empty. The url is kept as given, even
     * null. For example, title "Eggs" with no description gives {"Eggs", "", url}.
     */
    private static String[] row(String title, String text, String url) {
        return new String[]{title == null ? "" : title, text == null ? "" : text, url};
    }

    /**
     * ArrayAdapter notifies the list on each change by default, so the list redraws from these two
     * lists, banners first.
     */
    private void showRows() {
        adapter.clear();
        adapter.addAll(banners);
        adapter.addAll(videos);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), BrowserActivity_.class);
        // Index 2 is the url that row() stored. BrowserActivity_ reads it from the "url" extra.
        intent.putExtra("url", adapter.getItem(position)[2]);
        startActivity(intent);
    }
}
