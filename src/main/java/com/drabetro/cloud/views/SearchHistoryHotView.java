/*
 * Builds a vertical layout in code: a bar with back, a single-line input, clear and search
 * controls, and below it a list of earlier keywords read from SharedPreferences. search trims the
 * text, moves the keyword to the front of the saved list, stores at most ten, redraws the list and
 * hands the keyword to the SearchViewListener. isPlatform picks which saved list is read and
 * written, and setIsPlatform redraws the list for the new key. The control handlers call the
 * listener without a check, so it must be set before any control is tapped or a search runs.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.xiangyang.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search bar (back, input, clear, search) over the history of earlier keywords, newest first. The
 * platform search keeps its history apart from the news search.
 */
public class SearchHistoryHotView extends LinearLayout {

    /**
     * The most keywords kept per list; when a new one is saved, the oldest drop off the end.
     */
    private static final int HISTORY_SIZE = 10;

    private final EditText input;
    private final LinearLayout historyView;
    /**
     * One preferences file holds both lists, each as a single string of keywords joined by
     * newlines under its own key.
     */
    private final SharedPreferences preferences;
    private SearchViewListener searchViewListener;
    private boolean isPlatform;

    public SearchHistoryHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bar.addView(control("返回", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whether the history list is visible, so the listener can tell history
                // from results.
                searchViewListener.onBack(historyView.getVisibility() == VISIBLE);
            }
        }));
        input = new EditText(context);
        input.setSingleLine();
        input.setHint("请输入关键词");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only search, runs the search; returning true marks the
                // action as handled.
                search(input.getText().toString());
                return true;
            }
        });
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(control("×", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only empties the field and tells the listener; the saved history is
                // kept.
                input.setText("");
                searchViewListener.onClearInput();
            }
        }));
        bar.addView(control("搜索", new OnClickListener() {
            @Override
            public void onClick(View v) {
                search(input.getText().toString());
            }
        }));

        historyView = new LinearLayout(context);
        historyView.setOrientation(VERTICAL);
        addView(historyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // At construction isPlatform is false, so the news history shows first.
        showHistory();
    }

    private TextView control(String text, OnClickListener listener) {
        TextView control = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_10DP);
        control.setPadding(padding, padding, padding, padding);
        control.setText(text);
        control.setTextColor(getResources().getColor(R.color.color_222222));
        control.setOnClickListener(listener);
        return control;
    }

    public void setIsPlatform(boolean isPlatform) {
        this.isPlatform = isPlatform;
        showHistory();
    }

    public void setSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void requestInputFocus() {
        input.requestFocus();
    }

    public void hideHistoryView() {
        historyView.setVisibility(GONE);
    }

    public void showHistoryView() {
        historyView.setVisibility(VISIBLE);
    }

    private void search(String text) {
        final String keyword = text.trim();
        // Blank or whitespace-only input is ignored: nothing is saved and the listener is not
        // called.
        if (keyword.isEmpty()) {
            return;
        }
        input.setText(keyword);
        List<String> history = history();
        // Removing first keeps each keyword once: with history [a, b, c] and keyword b, the list
        // becomes [b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        // With ten saved and a new keyword the list holds eleven, and subList keeps the first ten,
        // dropping the oldest. apply() writes to disk later, but the in-memory preferences already
        // hold the new value when showHistory reads them.
        preferences.edit().putString(historyKey(),
                TextUtils.join("\n", history.subList(0, Math.min(HISTORY_SIZE, history.size())))).apply();
        showHistory();
        searchViewListener.onSearch(keyword);
    }

    private String historyKey() {
        return isPlatform ? "platform" : "news";
    }

    private List<String> history() {
        String saved = preferences.getString(historyKey(), "");
        // An empty saved string gives an empty list rather than one blank entry; the copy into an
        // ArrayList lets search remove and insert.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void showHistory() {
        historyView.removeAllViews();
        // The heading reuses control with no listener, so tapping it runs nothing.
        TextView title = control("搜索历史", null);
        title.setTextColor(getResources().getColor(R.color.color_999999));
        historyView.addView(title);
        for (final String keyword : history()) {
            historyView.addView(control(keyword, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped history entry runs a full search, so it also moves to the front.
                    search(keyword);
                }
            }));
        }
    }

    public interface SearchViewListener {
        void onSearch(String keyword);

        /** historyShown: the back control was tapped while the history, not the results, showed. */
        void onBack(boolean historyShown);

        void onClearInput();
    }
}
