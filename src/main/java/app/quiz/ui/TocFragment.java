/*
 * Builds a table of contents from the launching activity's intent and shows it in an
 * ExpandableListView. onCreateView reads the group titles, one URL per group and the part index
 * from intent extras. It then uses the part index to pick a typed array of string-array resources
 * from R.array.toc_section, mapping the i-th title to the strings of the i-th resource.
 * onViewCreated hands the titles and that map to a TitledListAdapter. A child click starts
 * FragmentContainerActivity with the URL of the clicked child's group and the part index.
 */
package app.quiz.ui;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter.TitledListAdapter;
import app.prefs.PreferenceProperty;

import com.melveza.kotlin.R;
import com.melveza.kotlin.view.FragmentContainerActivity;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Shows the table of contents of a part as an expandable list.
 */
public final class TocFragment extends Fragment {
    public static final KProperty[] delegatedProperties;
    public String[] tocTitles;
    /**
     * Maps a section title to its child entries. It lives as long as the fragment and is never
     * cleared, so rebuilding the view overwrites the same keys.
     */
    public HashMap<String, List<String>> sectionMap = new HashMap<>();
    public String[] urls;
    /**
     * Defaults to 0 when the intent has no BUNDLDE_PART extra.
     */
    public int partIndex;

    public HashMap viewCache;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(TocFragment.class, "isPremium", "isPremium()Z", 0);
        properties[0] = Reflection.mutableProperty1(property);
        delegatedProperties = properties;
    }

    public TocFragment() {
        Boolean defaultValue = Boolean.FALSE;
        new PreferenceProperty<>(null, "PREF_PREMIUM", defaultValue).fragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Activity activity = getActivity();
        // With no activity, the fields keep their initial values.
        if (activity != null) {
            Activity it = activity;
            String[] toc = it.getIntent().getStringArrayExtra("BUNDLDE_TOC");
            // Throws when the extra is missing, so the launching intent must carry both arrays.
            Intrinsics.checkNotNull(toc);
            this.tocTitles = toc;
            String[] urlArray = it.getIntent().getStringArrayExtra("BUNDLDE_URL_ARRAY");
            Intrinsics.checkNotNull(urlArray);
            this.urls = urlArray;
            this.partIndex = it.getIntent().getIntExtra("BUNDLDE_PART", 0);
        }
        TypedArray tocSection = this.getResources().obtainTypedArray(R.array.toc_section);
        // getResourceId returns the default 0 when the entry at partIndex holds no resource
        // reference.
        int tocSectionId = tocSection.getResourceId(this.partIndex, 0);
        // Recycled right after the id is read, since a TypedArray must not be used after recycle.
        tocSection.recycle();
        TypedArray idList = this.getResources().obtainTypedArray(tocSectionId);
        Intrinsics.checkNotNullExpressionValue(idList, "resources.obtainTypedArray(tocSectionId)");
        // Example: for partIndex 1 the second toc_section entry is used; if it lists three string
        // arrays, tocTitles[0] to tocTitles[2] become keys, so tocTitles needs at least count
        // entries.
        int count = idList.length();
        for (int i = 0; i < count; i = i + 1) {
            HashMap<String, List<String>> sectionMap = this.sectionMap;
            String str = this.tocTitles[i];
            String[] stringArray = this.getResources().getStringArray(idList.getResourceId(i, 0));
            Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray…rray.getResourceId(i, 0))");
            // A duplicate title replaces the earlier section's list.
            sectionMap.put(str, ArraysKt.asList(stringArray));
        }
        idList.recycle();
        return inflater.inflate(R.layout.fragment_expandable_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        List tocList = ArraysKt.asList(this.tocTitles);
        HashMap data = sectionMap;

        TitledListAdapter tocListAdapter = new TitledListAdapter(tocList, data);

        ((ExpandableListView) findCachedViewById(R.id.detailExpandList)).setAdapter(tocListAdapter);
        ((ExpandableListView) findCachedViewById(R.id.detailExpandList)).setOnChildClickListener(
                new ExpandableListView.OnChildClickListener() {
                    @Override
                    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        FragmentActivity context = TocFragment.this.getActivity();
                        Intrinsics.checkNotNullExpressionValue(context, "activity");
                        // The URL is chosen by group, not by child, so every child of a group
                        // opens the same URL; urls needs an entry for each group.
                        AnkoInternals.internalStartActivity(context, FragmentContainerActivity.class, new Pair[]{new Pair("FragmentContainerActivity:fragmentId", 2), new Pair("BUNDLDE_URL", TocFragment.this.urls[groupPosition]), new Pair("BUNDLDE_PART", TocFragment.this.partIndex)});
                        // Returning true marks the click as handled.
                        return true;
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            // Cleared so that views from a destroyed hierarchy are not returned after the view is
            // recreated.
            viewCache.clear();
        }
    }

    // Looks up a view of the fragment's layout, caching it by id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // With no view yet, or none any more, the lookup returns null without caching.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
