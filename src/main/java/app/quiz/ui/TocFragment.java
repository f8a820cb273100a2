package app.quiz.ui;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.adapter.TitledListAdapter;
import app.prefs.PreferenceProperty;

import com.melveza.kotlin.R;
import com.melveza.kotlin.view.FragmentContainerActivity;

import f.k.c.h_2;
import f.k.c.q;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the table of contents of a part as an expandable list.
 */
public final class TocFragment extends e.k.a.d_2 {
    /**
     * Entry 0 describes the isPremium property.
     */
    public static final f.m.g_2[] delegatedProperties;
    public String[] tocTitles;
    public HashMap<String, List<String>> sectionMap = new HashMap<>();
    public String[] urls;
    public int partIndex;

    public HashMap viewCache;

    static {
        f.m.g_2[] properties = new f.m.g_2[1];
        f.k.c.k property = new f.k.c.k(TocFragment.class, "isPremium", "isPremium()Z", 0);
        q.a.getClass();
        properties[0] = property;
        delegatedProperties = properties;
    }

    public TocFragment() {
        Boolean defaultValue = Boolean.FALSE;
        new PreferenceProperty<>(null, "PREF_PREMIUM", defaultValue).fragment = this;
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h_2.e(inflater, "inflater");
        Activity activity = f();
        if (activity != null) {
            Activity it = activity;
            // Keys must match the sender's extras exactly, spelling included.
            String[] toc = it.getIntent().getStringArrayExtra("BUNDLDE_TOC");
            h_2.c(toc);
            this.tocTitles = toc;
            String[] urlArray = it.getIntent().getStringArrayExtra("BUNDLDE_URL_ARRAY");
            h_2.c(urlArray);
            this.urls = urlArray;
            // A missing part extra selects part 0.
            this.partIndex = it.getIntent().getIntExtra("BUNDLDE_PART", 0);
        }
        // A part index outside toc_section yields resource id 0, which no resource has, so the
        // next lookup fails.
        TypedArray tocSection = this.t().obtainTypedArray(R.array.toc_section);
        int tocSectionId = tocSection.getResourceId(this.partIndex, 0);
        TypedArray idList = this.t().obtainTypedArray(tocSectionId);
        h_2.d(idList, "resources.obtainTypedArray(tocSectionId)");
        int count = idList.length();
        // tocTitles is indexed in step with idList, so it needs at least as many entries as idList
        // has.
        for (int i = 0; i < count; i = i + 1) {
            HashMap<String, List<String>> sectionMap = this.sectionMap;
            String str = this.tocTitles[i];
            String[] stringArray = this.t().getStringArray(idList.getResourceId(i, 0));
            h_2.d(stringArray, "resources.getStringArray…rray.getResourceId(i, 0))");
            // Sections are keyed by title; a repeated title replaces the earlier section list.
            sectionMap.put(str, b.c.b.b.a.z(stringArray));
        }
        return inflater.inflate(R.layout.fragment_expandable_list, container, false);
    }

    @Override
    public void c0(View view, Bundle savedInstanceState) {
        h_2.e(view, "view");

        // Group order follows tocTitles, and the section map is looked up by those same titles.
        List tocList = b.c.b.b.a.z(this.tocTitles);
        HashMap data = sectionMap;

        TitledListAdapter tocListAdapter = new TitledListAdapter(tocList, data);

        ((ExpandableListView) _$_findCachedViewById(R.id.detailExpandList)).setAdapter(tocListAdapter);
        ((ExpandableListView) _$_findCachedViewById(R.id.detailExpandList)).setOnChildClickListener(
                new ExpandableListView.OnChildClickListener() {
                    @Override
                    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        e.k.a.e_2 context = TocFragment.this.f();
                        h_2.b(context, "activity");
                        // The url is chosen by group only, so every child of a group opens the
                        // same url; urls must run parallel to tocTitles.
                        i.a.a.l.a.a(context, FragmentContainerActivity.class, new f.d_2[]{new f.d_2("FragmentContainerActivity:fragmentId", 2), new f.d_2("BUNDLDE_URL", TocFragment.this.urls[groupPosition]), new f.d_2("BUNDLDE_PART", TocFragment.this.partIndex)});
                        // Returning true marks the click as handled.
                        return true;
                    }
                }
        );
    }

    @Override
    public void O() {
        F = true;
        // Dropping cached views keeps views of a destroyed layout from being reused.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up a view of the fragment's layout, caching it by id
    public View _$_findCachedViewById(int xx) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(xx);
        if (view == null) {
            // No layout view yet: return null without caching, so a later call retries.
            View H = this.H;
            if (H == null) {
                return null;
            }
            view = H.findViewById(xx);
            viewCache.put(xx, view);
        }
        return view;
    }
}
