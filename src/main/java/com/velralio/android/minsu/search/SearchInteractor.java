/*
 * Forwards search-suggestion and house-suggestion requests to a SearchRepository and relays each
 * success or error, unchanged, to the caller's own callback type. Every public method and every
 * inner callback method first calls PatchProxy.proxy with the shared static changeQuickRedirect.
 * When that call reports isSupported, the method returns at once and skips its own work, including
 * the relay.
 */
package com.velralio.android.minsu.search;

import com.velralio.android.minsu.exception.ErrorBundle;
import com.velralio.android.minsu.repo.search.entity.SearchHouseSugNewResp;
import com.velralio.android.minsu.repo.search.entity.SearchSugResp;
import com.velralio.android.minsu.search.entity.SearchHouseSugNewReq;
import com.velralio.android.minsu.search.entity.SearchSugReq;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 搜索接口交互处理类
 */
public class SearchInteractor {

    /**
     * This is static, so the one value is consulted by every instance and by the anonymous
     * repository callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SearchRepository repository;

    public SearchInteractor(SearchRepository repo) {
        this.repository = repo;
    }

    // 搜索建议
    public void searchSuggest(SearchSugReq req, final OnSearchSuggestCallback callback) {
        // The arguments and their exact types are passed so PatchProxy can decide whether to
        // handle the call. When it does, no repository request is made.
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6757, new Class[]{SearchSugReq.class, OnSearchSuggestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback is final so the anonymous repository callback can capture it. Results
        // arrive on whatever thread the repository uses.
        repository.getSearchSuggest(req, new SearchRepository.OnSearchSuggestCallback() {
            @Override
            public void onSearchSuggestSuccess(SearchSugResp searchSugResp) {
                // Here this is the anonymous repository callback, not the interactor, so
                // PatchProxy sees that object as the receiver.
                if (PatchProxy.proxy(new Object[]{searchSugResp}, this, changeQuickRedirect, false, 6759, new Class[]{SearchSugResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSearchSuggestSuccess(searchSugResp);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                if (PatchProxy.proxy(new Object[]{errorBundle}, this, changeQuickRedirect, false, 6760, new Class[]{ErrorBundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onError(errorBundle);
            }
        });
    }

    // 房源 sug搜索
    public void searchHouseSuggest(SearchHouseSugNewReq req, final OnHouseSuggestCallback callback) {
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6758, new Class[]{SearchHouseSugNewReq.class, OnHouseSuggestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        repository.getHouseSuggest(req, new SearchRepository.OnHouseSuggestCallback() {
            @Override
            public void onHouseSuggestSuccess(SearchHouseSugNewResp searchSugResp) {
                if (PatchProxy.proxy(new Object[]{searchSugResp}, this, changeQuickRedirect, false, 6761, new Class[]{SearchHouseSugNewResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onHouseSuggestSuccess(searchSugResp);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                if (PatchProxy.proxy(new Object[]{errorBundle}, this, changeQuickRedirect, false, 6762, new Class[]{ErrorBundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onError(errorBundle);
            }
        });
    }

    /**
     * These mirror the repository's callback interfaces, so callers depend only on the interactor.
     */
    public interface OnHouseSuggestCallback {
        public void onHouseSuggestSuccess(SearchHouseSugNewResp searchHouseSugResp);

        public void onError(ErrorBundle errorBundle);
    }

    public interface OnSearchSuggestCallback {
        public void onSearchSuggestSuccess(SearchSugResp searchSugResp);

        public void onError(ErrorBundle errorBundle);
    }

}
