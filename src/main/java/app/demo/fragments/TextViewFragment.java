/*
 * Shows R.layout.fragment_text_view, and once its view exists, sets the main text view to "???"
 * when it is clicked. Views are found through findCachedView, whose per-fragment cache is emptied
 * in onDestroyView.
 */
package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

public final class TextViewFragment extends Fragment {
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        // Emptying the cache makes later lookups search this.getView() again rather than reuse old
        // views.
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    // Finds a view of the fragment's layout by id and caches it.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View result = cached;
        if (cached == null) {
            View root = this.getView();
            // With no view yet there is nothing to search, so null comes back uncached and a later
            // call tries again.
            if (root == null) {
                return null;
            }

            cached = (View)root.findViewById(id);
            result = cached;
            this.viewCache.put(id, cached);
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_view, container, false);
    }

    /**
     * The layout must hold R.id.mainTextView: a null lookup passes the cast, and
     * setOnClickListener then throws NullPointerException.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextView)this.findCachedView(R.id.mainTextView)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // Looks the view up again instead of using the click argument, so after
                // onDestroyView it searches the current layout.
                TextView tv = (TextView)TextViewFragment.this.findCachedView(R.id.mainTextView);
                tv.setText("???");
            }
        }));
    }

}
