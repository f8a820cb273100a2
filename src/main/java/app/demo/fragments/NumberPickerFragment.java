package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.melveza.kotlin.R;

import java.util.HashMap;

import f.k.c.h_2;

public final class NumberPickerFragment extends e.k.a.d_2 {
    public HashMap _$_findViewCache;

    // Finds a view in the fragment's root view once and caches it by id
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = this.H;
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override // e.k.a.d_2
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h_2.e(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_number_picker, viewGroup, false);
    }

    @Override // e.k.a.d_2
    public void O() {
        this.F = true;
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // e.k.a.d_2
    public void c0(View view, Bundle bundle) {
        h_2.e(view, "view");
        // Every lookup goes through the cache, so the three reads of mainNumberPicker cost one
        // findViewById.
        NumberPicker numberPicker = (NumberPicker) findCachedViewById(R.id.mainNumberPicker);
        h_2.d(numberPicker, "mainNumberPicker");
        // Allowed values are 10 to 30 inclusive, which gives 21 choices.
        numberPicker.setMinValue(10);
        NumberPicker numberPicker2 = (NumberPicker) findCachedViewById(R.id.mainNumberPicker);
        h_2.d(numberPicker2, "mainNumberPicker");
        numberPicker2.setMaxValue(30);
        ((NumberPicker) findCachedViewById(R.id.mainNumberPicker)).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override // android.widget.NumberPicker.OnValueChangeListener
            public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // Fires for every step while scrolling, not only the final value. Landing on 12
                // shows "<-- 12 -->".
                Toast.makeText(NumberPickerFragment.this.f(), "<-- " + newValue + " -->", 0).show();
            }
        });
    }
}
