/*
 * Echoes the contents of a text field in a short toast after each edit. findCachedViewById
 * resolves views through an id-keyed map. onViewCreated uses it to attach a TextWatcher, and the
 * watcher looks the field up again on each change. onDestroyView empties the map so a recreated
 * view is searched afresh.
 */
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

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextFragment extends Fragment {
    /**
     * Id-to-view map used by findCachedViewById. It is created on the first lookup and cleared
     * when the view is destroyed.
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
            // With no view yet, the method returns null and caches nothing, so a later call
            // retries the lookup.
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
        // attachToRoot is false because the fragment manager adds the view to the container.
        return layoutInflater.inflate(R.layout.fragment_edit_text, viewGroup, false);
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
        ((EditText) findCachedViewById(R.id.mainEditText)).addTextChangedListener(new TextWatcher() {

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // The context is read when the text changes, not when the watcher is attached.
                Context context = EditTextFragment.this.getContext();
                // The text comes from the field found through the cache, not from the Editable
                // argument. A missing field fails the null check below.
                EditText editText = (EditText) EditTextFragment.this.findCachedViewById(R.id.mainEditText);
                Intrinsics.checkNotNullExpressionValue(editText, "mainEditText");
                // Fast typing queues one toast per keystroke.
                Toast.makeText(context, editText.getText(), Toast.LENGTH_SHORT).show();
            }

            // Left empty. TextWatcher requires all three methods, and only afterTextChanged acts.
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Left empty for the same reason, so edits are reported once, after they are applied.
            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }
}
