/*
 * Shows web content in a single WebView. The first URL comes from the hosting activity's intent
 * extra BUNDLDE_URL, and a custom WebViewClient decides where later link clicks go. Pages under
 * the asset path load in this same WebView, while every other URL is handed to Anko's browse so
 * another app opens it. Views are looked up through a per-fragment cache that onDestroyView
 * empties.
 */
package app.quiz.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.anko.IntentsKt;

public final class WebFragment extends Fragment {
    /**
     * Maps each view id to the view found under getView(); findCachedViewById creates it on first
     * use.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Activity activity = getActivity();
        // requireNonNull throws NullPointerException when the extra is absent, so the host
        // activity must supply it.
        String startUrl = Objects.requireNonNull(activity.getIntent().getStringExtra("BUNDLDE_URL"));
        ((WebView) findCachedViewById(R.id.webView)).loadUrl(startUrl);

        WebView webView = (WebView) findCachedViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {

            // Загрузка ресурсов не обрабатывается
            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only bundled asset pages stay in this WebView. Any other URL is passed to
                // IntentsKt.browse.
                if (url.startsWith("file:///android_asset/")) {
                    ((WebView) findCachedViewById(R.id.webView)).loadUrl(url);
                } else {
                    // false is the newTask argument, so no new-task flag is added to the view
                    // intent.
                    IntentsKt.browse(WebFragment.this, url, false);
                }
                // Returning true stops the WebView from loading the URL itself; in the asset case
                // the URL was already loaded explicitly above.
                return true;
            }
        });
    }

    // Очищает кэш View
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Кэш найденных View по id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            // Without a view from getView(), this returns null and caches nothing, so a later call
            // searches again.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
