/*
 * Shows a toast naming the radio button the user selects. onViewCreated finds the RadioGroup
 * through the id-keyed view cache and attaches a checked-change listener, which maps each known
 * button id to a string resource. onDestroyView empties the cache so a recreated view is searched
 * afresh.
 */
package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melveza.kotlin.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RadioFragment extends Fragment {
    /**
     * Id-to-view cache, created on first lookup and emptied when the view is destroyed.
     */
    public HashMap viewCache;

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the inflated view.
        return layoutInflater.inflate(R.layout.fragment_radio, viewGroup, false);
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
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Inline cached lookup: a found view is stored by id, so later lookups skip findViewById.
        // While getView() is null, cached stays null and nothing is cached.
        View cached = (View) this.viewCache.get(Integer.valueOf(R.id.mainRadioGroup));
        // On a miss, the group is found with findViewById on the root view and cached by id.
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                cached = null;
            } else {
                cached = root.findViewById(R.id.mainRadioGroup);
                this.viewCache.put(Integer.valueOf(R.id.mainRadioGroup), cached);
            }
        }
        ((RadioGroup) cached).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override // android.widget.RadioGroup.OnCheckedChangeListener
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                int messageId;
                FragmentActivity activity;
                // Only the two known button ids produce a toast. Any other id, including -1 when
                // the selection is cleared, returns without one.
                switch (checkedId) {
                    case R.id.mainRadioLove:
                        activity = RadioFragment.this.getActivity();
                        messageId = R.string.label_love;
                        break;
                    case R.id.mainRadioPeace:
                        activity = RadioFragment.this.getActivity();
                        messageId = R.string.label_peace;
                        break;
                    default:
                        return;
                }
                // The toast takes a string resource id and the activity read when the selection
                // changes.
                Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
