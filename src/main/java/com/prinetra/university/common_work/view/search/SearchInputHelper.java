/*
 * Wires a search bar binding to its listener. Taps on the search layout or the edit field open the
 * keyboard, and the delete icon clears the text. Every text change toggles the search icon at once
 * and is also pushed into an RxJava stream. That stream is debounced by 500 ms on the main thread
 * before it reaches SearchTextListener. getSearchText and setSearchText use the same edit field,
 * and setting text fires the watcher, so the listener hears about it after the debounce too.
 */
package com.prinetra.university.common_work.view.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.CommonSearcherBinding;
import com.prinetra.university.util.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 描述：通用搜索输入框帮助类
 *
 */
public class SearchInputHelper {
    private CommonSearcherBinding searchBar;
    public SearchInputHelper(CommonSearcherBinding searchBar, SearchTextListener listener){
        this.searchBar=searchBar;
        searchBar.setHandler(new ClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.layout_search || view.getId() == R.id.et_search_content) {
                    DisplayUtils.showKeyboard(searchBar.searchEdit);//点击弹出输入框
                } else if (view.getId() == R.id.iv_delete_ic) {
                    // Clearing through setText fires afterTextChanged, so the icon is hidden and
                    // an empty Editable reaches the listener after the debounce.
                    searchBar.searchEdit.setText("");
                }
            }
        });
        /**
         * 对输入进行过滤
         */
        Observable.create(new ObservableOnSubscribe<Editable>() {
            @Override
            public void subscribe(final ObservableEmitter<Editable> emitter) {
                searchBar.searchEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The search icon is visible only while EmptyUtils reports the text as
                        // non-empty, and it updates on every keystroke without waiting for the
                        // debounce.
                        searchBar.searchIcon.setVisibility(EmptyUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                        emitter.onNext(s);
                    }
                });

            }
        }).debounce(500,//防抖
                TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Editable>() {
                    @Override
                    public void accept(Editable editable) throws Exception {
                        notifyListener(editable);
                    }

                    public void notifyListener(Editable editable) throws Exception {
                        // With no listener, debounced edits are dropped, but the icon still
                        // updates.
                        if (listener != null) {
                            listener.onSearchTextChanged(editable);
                        }
                    }
                });
    }
    public String getSearchText(){
        return  searchBar.searchEdit.getText().toString();
    }
    public void setSearchText(String text){
        searchBar.searchEdit.setText(text);
    }
    /**
     * Receives the edit field's text after typing has paused for 500 ms.
     */
    public interface SearchTextListener {
        void onSearchTextChanged(Editable editable);
    }
}
