package app.demo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

/**
 * Fills a spinner with the strings of R.array.title_view.
 */
public final class SpinnerFragment extends Fragment {
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        // Empties the cache so the spinner is looked up again in the current this.getView().
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String[] titles = this.getResources().getStringArray(R.array.title_view);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Looks up the spinner of the fragment's layout and caches it by id.
        View cached = (View)this.viewCache.get(R.id.mainSpinner);
        if (cached == null) {
            View root = this.getView();
            // Nothing is stored here, but null passes the cast below, and setAdapter then throws
            // NullPointerException.
            if (root == null) {
                cached = null;
            } else {
                cached = root.findViewById(R.id.mainSpinner);
                this.viewCache.put(R.id.mainSpinner, cached);
            }
        }

        Spinner spinner = (Spinner)cached;
        Context context = this.getContext();
        // Fails here, before an adapter is built, when this.getContext() returns null.
        if (context == null) {
            throw new NullPointerException();
        }

        spinner.setAdapter(new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, (Object[])titles));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spinner, container, false);
    }

}
