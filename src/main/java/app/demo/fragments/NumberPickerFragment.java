/*
 * Limits a NumberPicker to the values 10 through 30 and shows each newly selected value in a
 * toast. onViewCreated resolves the picker through findCachedViewById three times; only the first
 * call searches the view tree, and the others hit the id-keyed map. onDestroyView empties that map
 * so a rebuilt view is searched afresh.
 */
package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NumberPickerFragment extends Fragment {
    /**
     * Id-to-view map behind findCachedViewById, created lazily and cleared when the view is
     * destroyed.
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
            // With no root view, the method returns null and caches nothing, so the next call
            // retries the search.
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
        // attachToRoot is false because the fragment manager attaches the inflated view.
        return layoutInflater.inflate(R.layout.fragment_number_picker, viewGroup, false);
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
        NumberPicker numberPicker = (NumberPicker) findCachedViewById(R.id.mainNumberPicker);
        Intrinsics.checkNotNullExpressionValue(numberPicker, "mainNumberPicker");
        // Both bounds are inclusive, so the picker offers 21 values, from 10 to 30.
        numberPicker.setMinValue(10);
        NumberPicker numberPicker2 = (NumberPicker) findCachedViewById(R.id.mainNumberPicker);
        Intrinsics.checkNotNullExpressionValue(numberPicker2, "mainNumberPicker");
        numberPicker2.setMaxValue(30);
        ((NumberPicker) findCachedViewById(R.id.mainNumberPicker)).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override // android.widget.NumberPicker.OnValueChangeListener
            public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // newValue lies within 10 to 30; moving from 12 to 13 shows "<-- 13 -->", with
                // getActivity() read as the context at that moment.
                Toast.makeText(NumberPickerFragment.this.getActivity(), "<-- " + newValue + " -->", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
