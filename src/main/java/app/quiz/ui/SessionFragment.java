/*
 * Shows thirteen session rows, titled from the title_session string array, and gives each a
 * SessionClickListener whose action number decides what a tap does. Views are found through
 * findCachedView, which keeps findViewById results per id in viewCache. onCreateView inflates the
 * layout, onViewCreated fills and wires the rows, and onDestroyView empties the cache so views
 * from a destroyed layout are not handed out later.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SessionFragment extends Fragment {
    /**
     * Map from view id to View, created lazily and null until the first lookup.
     */
    public HashMap viewCache;

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_abc, viewGroup, false);
    }

    @Override // Fragment
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            // Without clearing, a recreated view would be given views from the destroyed
            // hierarchy.
            cache.clear();
        }
    }

    @Override // Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The array needs at least thirteen entries; fewer throws ArrayIndexOutOfBoundsException
        // at the first missing index.
        String[] titles = getResources().getStringArray(R.array.title_session);
        Intrinsics.checkNotNullExpressionValue(titles, "resources.getStringArray(R.array.title_session)");
        // A missing id yields null, and the check on the next line then throws with the view's
        // name.
        TextView textView = (TextView) findCachedView(R.id.abcSession1);
        Intrinsics.checkNotNullExpressionValue(textView, "abcSession1");
        textView.setText(titles[0]);
        ((TextView) findCachedView(R.id.abcSession1)).setOnClickListener(new SessionClickListener(4, this));
        // Action numbers are not the row index: rows 1 to 9 use actions 4 to 12 and rows 10 to 13
        // use 0 to 3.
        TextView textView2 = (TextView) findCachedView(R.id.abcSession2);
        Intrinsics.checkNotNullExpressionValue(textView2, "abcSession2");
        textView2.setText(titles[1]);
        ((TextView) findCachedView(R.id.abcSession2)).setOnClickListener(new SessionClickListener(5, this));
        TextView textView3 = (TextView) findCachedView(R.id.abcSession3);
        Intrinsics.checkNotNullExpressionValue(textView3, "abcSession3");
        textView3.setText(titles[2]);
        ((TextView) findCachedView(R.id.abcSession3)).setOnClickListener(new SessionClickListener(6, this));
        // Row four gets action 7, which opens BottomAppBarActivity instead of ScrollingActivity.
        TextView textView4 = (TextView) findCachedView(R.id.abcSession4);
        Intrinsics.checkNotNullExpressionValue(textView4, "abcSession4");
        textView4.setText(titles[3]);
        ((TextView) findCachedView(R.id.abcSession4)).setOnClickListener(new SessionClickListener(7, this));
        TextView textView5 = (TextView) findCachedView(R.id.abcSession5);
        Intrinsics.checkNotNullExpressionValue(textView5, "abcSession5");
        textView5.setText(titles[4]);
        ((TextView) findCachedView(R.id.abcSession5)).setOnClickListener(new SessionClickListener(8, this));
        TextView textView6 = (TextView) findCachedView(R.id.abcSession6);
        Intrinsics.checkNotNullExpressionValue(textView6, "abcSession6");
        textView6.setText(titles[5]);
        ((TextView) findCachedView(R.id.abcSession6)).setOnClickListener(new SessionClickListener(9, this));
        TextView textView7 = (TextView) findCachedView(R.id.abcSession7);
        Intrinsics.checkNotNullExpressionValue(textView7, "abcSession7");
        textView7.setText(titles[6]);
        ((TextView) findCachedView(R.id.abcSession7)).setOnClickListener(new SessionClickListener(10, this));
        // Rows seven and eight get actions 10 and 11, which only show a toast.
        TextView textView8 = (TextView) findCachedView(R.id.abcSession8);
        Intrinsics.checkNotNullExpressionValue(textView8, "abcSession8");
        textView8.setText(titles[7]);
        ((TextView) findCachedView(R.id.abcSession8)).setOnClickListener(new SessionClickListener(11, this));
        TextView textView9 = (TextView) findCachedView(R.id.abcSession9);
        Intrinsics.checkNotNullExpressionValue(textView9, "abcSession9");
        textView9.setText(titles[8]);
        ((TextView) findCachedView(R.id.abcSession9)).setOnClickListener(new SessionClickListener(12, this));
        // Numbering wraps back to 0 here, so rows 10 to 12 show toasts and row 13 opens part 12.
        TextView textView10 = (TextView) findCachedView(R.id.abcSession10);
        Intrinsics.checkNotNullExpressionValue(textView10, "abcSession10");
        textView10.setText(titles[9]);
        ((TextView) findCachedView(R.id.abcSession10)).setOnClickListener(new SessionClickListener(0, this));
        TextView textView11 = (TextView) findCachedView(R.id.abcSession11);
        Intrinsics.checkNotNullExpressionValue(textView11, "abcSession11");
        textView11.setText(titles[10]);
        ((TextView) findCachedView(R.id.abcSession11)).setOnClickListener(new SessionClickListener(1, this));
        TextView textView12 = (TextView) findCachedView(R.id.abcSession12);
        Intrinsics.checkNotNullExpressionValue(textView12, "abcSession12");
        textView12.setText(titles[11]);
        ((TextView) findCachedView(R.id.abcSession12)).setOnClickListener(new SessionClickListener(2, this));
        TextView textView13 = (TextView) findCachedView(R.id.abcSession13);
        Intrinsics.checkNotNullExpressionValue(textView13, "abcSession13");
        textView13.setText(titles[12]);
        ((TextView) findCachedView(R.id.abcSession13)).setOnClickListener(new SessionClickListener(3, this));
    }

    /**
     * Looks in the cache first and falls back to a search from the fragment's root view; a result
     * is stored even when it is null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null is not treated as a hit, so a missing id is searched again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View root = this.getView();
        // Before the view exists or after it is destroyed there is no root, so null is returned
        // and nothing is cached.
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        // Cached so later lookups skip the tree search until onDestroyView clears the map.
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }
}
