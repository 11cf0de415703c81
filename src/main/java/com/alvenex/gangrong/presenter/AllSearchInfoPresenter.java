package com.alvenex.gangrong.presenter;

import android.content.Context;

/**
 * Searches by key_word with the same paging and filter parameters as the goods overload.
 */
public interface AllSearchInfoPresenter {
   void requestSearch(String resource, String key_word, Context context, String page, String pageSize, String field, String order, String min_price, String max_price, String location);
}
