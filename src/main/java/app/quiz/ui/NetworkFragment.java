/*
 * Downloads the course list and shows it in a RecyclerView. onCreate builds a Retrofit client with
 * a Moshi converter for the server address stored in the default shared preferences, then enqueues
 * the request with NetworkCallback as the handler. The callback reads and updates courses, db,
 * adapter, lastDatePref and startTime directly. Because the request starts before the view exists,
 * onViewCreated attaches whatever adapter is current at that point, and the callback swaps in a
 * new one if the view is already there.
 */
package app.quiz.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseAdapter;
import app.common.android.util.AppUtils;
import app.prefs.FragmentNavigator;
import app.prefs.PreferenceProperty;

import com.melveza.kotlin.App;
import com.melveza.kotlin.R;
import com.melveza.kotlin.model.CourseDb;
import com.melveza.kotlin.model.MobileCourse;
import com.melveza.kotlin.network.CoursesService;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.anko.AnkoLogger;
import org.jetbrains.anko.IntentsKt;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Shows the courses downloaded from the server.
 */
public final class NetworkFragment extends Fragment implements AnkoLogger {
    /**
     * Holds the reflective reference to the lastDate property at index 0, passed as the property
     * argument to lastDatePref.getValue and setValue.
     */
    public static final KProperty[] delegatedProperties;
    public HashMap viewCache;
    // Time of the last download, kept in the preferences
    public final PreferenceProperty lastDatePref;
    /**
     * Taken once when the fragment object is constructed. The callback compares the stored date
     * with it and then stores it, so a download is dated by fragment creation rather than by the
     * arrival of the response.
     */
    public final long startTime;
    public final String baseUrl;

    /**
     * Shared with NetworkCallback, which appends to it; every adapter here is built over this
     * list.
     */
    public ArrayList<MobileCourse> courses;
    public final CourseDb db;

    public CourseAdapter adapter;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(NetworkFragment.class, "lastDate", "getLastDate()J", 0);
        properties[0] = Reflection.mutableProperty1(property);
        delegatedProperties = properties;
    }

    public NetworkFragment() {
        // Keyed by App.lastDownloadDateKey, with 0L as the value when nothing is stored, and bound
        // to this fragment through its fragment field.
        PreferenceProperty datePref = new PreferenceProperty<>(null, App.lastDownloadDateKey, 0L);
        datePref.fragment = this;
        lastDatePref = datePref;
        startTime = System.currentTimeMillis();

        // Used only when the server address setting is absent.
        baseUrl = "https://api.example/";

        courses = new ArrayList<>();
        db = new CourseDb();
        adapter = new CourseAdapter(courses);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the service client for the server address setting (baseUrl when unset) and
        // requests the course list
        String url = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(getString(R.string.pref_server_url), baseUrl);
        // A default Moshi instance with no extra adapters parses the response body.
        Moshi.Builder jsonBuilder = new Moshi.Builder();
        Moshi json = jsonBuilder.build();
        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a URL it cannot parse or
        // whose path does not end in a slash, so a stored address needs the trailing slash.
        new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(MoshiConverterFactory.create(json))
                .build()
                .create(CoursesService.class)
                .listCourses().enqueue(new NetworkCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNull(container);
        return FragmentNavigator.inflate(container, R.layout.fragment_network, false);
    }

    @Override
    public String getLoggerTag() {
        return AppUtils.loggerTag(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context context = this.getActivity();
        RecyclerView networkRecycler = (RecyclerView) this.findCachedViewById(R.id.networkRecycler);
        Intrinsics.checkNotNullExpressionValue(networkRecycler, "networkRecycler");
        networkRecycler.setLayoutManager(new LinearLayoutManager(context));
        // This second lookup is served from viewCache.
        networkRecycler = (RecyclerView) this.findCachedViewById(R.id.networkRecycler);
        Intrinsics.checkNotNullExpressionValue(networkRecycler, "networkRecycler");
        // Attaches the current adapter, which NetworkCallback may already have replaced if the
        // response came first.
        networkRecycler.setAdapter(this.adapter);
        ((Button) this.findCachedViewById(R.id.networkGitLabLink)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NetworkFragment networkFragment = NetworkFragment.this;
                // Opens index 9 of App.getGitlabUrls() in a browser, without the new-task flag.
                IntentsKt.browse(networkFragment, App.getGitlabUrls()[9], false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            // Cleared so that lookups after the view is recreated search the new hierarchy.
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
                // getView() is null outside the view's lifetime, and nothing is cached then;
                // NetworkCallback relies on this null to skip the adapter swap.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
