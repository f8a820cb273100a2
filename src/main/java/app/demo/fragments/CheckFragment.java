/*
 * Shows a toast whose text depends on which of two checkboxes are ticked when a confirm button is
 * pressed. findCachedViewById resolves views by id through a per-fragment map. onViewCreated uses
 * it to find the button, and the click handler uses it again to read both checkboxes on each
 * click. onDestroyView empties the map so lookups after the view is recreated hit the new
 * hierarchy.
 */
package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CheckFragment extends Fragment {
    /**
     * Id-to-view map shared by every findCachedViewById call. It is created lazily and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    // Finds a view in the fragment's root view once and caches it by id
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = this.getView();
            // Returns null without caching when no view exists yet, so a later call tries again. A
            // findViewById that finds nothing is stored as null, and the get above treats that as
            // a miss.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_check, viewGroup, false);
    }

    @Override // Fragment
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override // Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((Button) findCachedViewById(R.id.mainConfirm)).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Yields one of four texts: both boxes ticked, love only, peace only, or neither.
                String str;
                CheckBox checkBox = (CheckBox) CheckFragment.this.findCachedViewById(R.id.mainPeace);
                // Each looked-up checkbox is checked for null, so a missing view fails here rather
                // than at isChecked.
                Intrinsics.checkNotNullExpressionValue(checkBox, "mainPeace");
                // The both-ticked case is handled first and returns early, so the code after it
                // sees at most one ticked box.
                if (checkBox.isChecked()) {
                    CheckBox checkBox2 = (CheckBox) CheckFragment.this.findCachedViewById(R.id.mainLove);
                    Intrinsics.checkNotNullExpressionValue(checkBox2, "mainLove");
                    if (checkBox2.isChecked()) {
                        CharSequence charSequence = "/!\\ Peace & Love <3";
                        Toast.makeText(CheckFragment.this.getContext(), charSequence, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                CheckBox checkBox3 = (CheckBox) CheckFragment.this.findCachedViewById(R.id.mainLove);
                Intrinsics.checkNotNullExpressionValue(checkBox3, "mainLove");
                // Reached with love alone, peace alone or neither ticked, and each case maps to
                // its own text.
                if (checkBox3.isChecked()) {
                    str = "Love <3";
                } else {
                    CheckBox checkBox4 = (CheckBox) CheckFragment.this.findCachedViewById(R.id.mainPeace);
                    Intrinsics.checkNotNullExpressionValue(checkBox4, "mainPeace");
                    str = checkBox4.isChecked() ? "¡Peace!" : "Bouhh";
                }
                CharSequence charSequence2 = str;
                Toast.makeText(CheckFragment.this.getContext(), charSequence2, Toast.LENGTH_LONG).show();
            }
        });
    }
}
