/*
 * Switches an image between two drawables on each tap. onViewCreated finds the image through
 * findCachedViewById and attaches a click listener; the listener picks the drawable from showSun
 * and then flips it. onDestroyView empties the id-to-view map, but showSun is a field, so the
 * toggle state survives a view rebuild while the image shows what the new layout inflates.
 */
package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFragment extends Fragment {
    /**
     * Starts true, so the first tap sets the sun drawable. Taps then alternate: sun, beach, sun.
     */
    public boolean showSun = true;
    public HashMap viewCache;

    // Finds a view in the fragment's root view once and caches it by id
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        // A cached hit is returned without touching the view tree.
        return view;
    }

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_image, viewGroup, false);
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
        ((ImageView) findCachedViewById(R.id.mainImage)).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ((ImageView) ImageFragment.this.findCachedViewById(R.id.mainImage)).setImageResource(ImageFragment.this.showSun ? R.drawable.ic_sun : R.drawable.ic_beach_access);
                // Flipped after the image is set, so the field always names the drawable that the
                // next tap will show.
                ImageFragment.this.showSun = !ImageFragment.this.showSun;
            }
        });
    }
}
