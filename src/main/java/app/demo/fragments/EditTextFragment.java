package app.demo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.melveza.kotlin.R;

import java.util.HashMap;

import f.k.c.h_2;

public final class EditTextFragment extends e.k.a.d_2 {
    public HashMap _$_findViewCache;

    // Finds a view in the fragment's root view once and caches it by id
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null looks the same as a miss, so an id absent from the layout is searched
        // again on every call.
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
        return layoutInflater.inflate(R.layout.fragment_edit_text, viewGroup, false);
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
        ((EditText) findCachedViewById(R.id.mainEditText)).addTextChangedListener(new TextWatcher() {

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, whether typed or set in code, and toasts the whole
                // current text. Clearing the field shows an empty toast.
                Context context = EditTextFragment.this.j();
                EditText editText = (EditText) EditTextFragment.this.findCachedViewById(R.id.mainEditText);
                h_2.d(editText, "mainEditText");
                // 0 is Toast.LENGTH_SHORT. Fast typing queues one toast per keystroke.
                Toast.makeText(context, editText.getText(), 0).show();
            }

            // Left empty because only the text after the change is used.
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }
}
