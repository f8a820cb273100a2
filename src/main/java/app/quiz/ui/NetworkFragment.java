package app.quiz.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseAdapter;
import app.prefs.FragmentNavigator;
import app.prefs.PreferenceProperty;

import b.d.a.w;

import com.melveza.kotlin.App;
import com.melveza.kotlin.R;
import com.melveza.kotlin.model.CourseDb;
import com.melveza.kotlin.model.MobileCourse;
import com.melveza.kotlin.network.CoursesService;

import f.k.c.h_2;
import f.k.c.q;

import g.s;

import j.p;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Shows the courses downloaded from the server.
 */
public final class NetworkFragment extends e.k.a.d_2 implements i.a.a.e_2 {
    /**
     * Entry 0 is the lastDate property that NetworkCallback reads and writes.
     */
    public static final f.m.g_2[] delegatedProperties;
    public HashMap viewCache;
    // Time of the last download, kept in the preferences
    public final PreferenceProperty lastDatePref;
    public final long startTime;
    public final String baseUrl;

    public ArrayList<MobileCourse> courses;
    public final CourseDb db;

    public CourseAdapter adapter;

    static {
        f.m.g_2[] properties = new f.m.g_2[1];
        f.k.c.k property = new f.k.c.k(NetworkFragment.class, "lastDate", "getLastDate()J", 0);
        q.a.getClass();
        properties[0] = property;
        delegatedProperties = properties;
    }

    public NetworkFragment() {
        // Default 0 stands for "never downloaded", which NetworkCallback treats as a first
        // download.
        PreferenceProperty datePref = new PreferenceProperty<>(null, App.lastDownloadDateKey, 0L);
        datePref.fragment = this;
        lastDatePref = datePref;
        // Taken once, at construction, not when the request is sent; NetworkCallback stores it as
        // the new last date.
        startTime = System.currentTimeMillis();

        baseUrl = "https://api.example/";

        courses = new ArrayList<>();
        db = new CourseDb(null, 1, null);
        adapter = new CourseAdapter(courses);
    }

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        // Builds the service client for the base url and requests the course list
        j.l platform = j.l.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        converterFactories.add(new j.a());
        String url = baseUrl;
        if (url == null) {
            throw new NullPointerException("baseUrl == null");
        }
        s.a urlBuilder = new s.a();
        // A url that cannot be parsed fails here with IllegalArgumentException.
        s httpUrl = urlBuilder.c(null, url) == s.a.a_2.SUCCESS ? urlBuilder.a() : null;
        if (httpUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + url);
        }
        List<String> pathSegments = httpUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        w.a jsonBuilder = new w.a();
        w json = new w(jsonBuilder);
        converterFactories.add(new j.s.a.a(json, false, false, false));
        // A new client is created for each fragment.
        g.w client = new g.w();
        Executor executor = platform.b();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        // The platform adapter goes after any supplied adapters; none are supplied here.
        adapterFactories.add(platform.a(executor));
        ArrayList allConverterFactories = new ArrayList<>(converterFactories);
        p retrofit = new p(client, httpUrl, allConverterFactories, adapterFactories, executor, false);
        // The service type must be a plain interface with no super-interfaces, or building the
        // client throws.
        if (!CoursesService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (CoursesService.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        if (retrofit.f) {
            for (Method method : CoursesService.class.getDeclaredMethods()) {
                if (!platform.d(method)) {
                    retrofit.b(method);
                }
            }
        }
        // Calls on the proxy are routed to the j.o handler bound to this client.
        CoursesService service = (CoursesService) Proxy.newProxyInstance(CoursesService.class.getClassLoader(),
                new Class[]{CoursesService.class}, new j.o(retrofit, CoursesService.class));
        // One request per call of this method; its callback keeps a reference to this fragment.
        service.listCourses().u(new NetworkCallback(this));
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h_2.e(inflater, "inflater");
        h_2.c(container);
        return FragmentNavigator.inflate(container, R.layout.fragment_network, false, 2);
    }

    @Override
    public String b() {
        return b.c.b.b.a.l(this);
    }

    @Override
    public void c0(View view, Bundle savedInstanceState) {
        h_2.e(view, "view");

        Context context = this.f();
        RecyclerView networkRecycler = (RecyclerView) this.findCachedViewById(R.id.networkRecycler);
        h_2.d(networkRecycler, "networkRecycler");
        networkRecycler.setLayoutManager(new LinearLayoutManager(context));
        // This second lookup is served from the cache.
        networkRecycler = (RecyclerView) this.findCachedViewById(R.id.networkRecycler);
        h_2.d(networkRecycler, "networkRecycler");
        networkRecycler.setAdapter(this.adapter);
        ((Button) this.findCachedViewById(R.id.networkGitLabLink)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NetworkFragment networkFragment = NetworkFragment.this;
                App app = App.empty;
                b.c.b.b.a.e(networkFragment, App.getGitlabUrls()[9], false, 2);
            }
        });
    }

    @Override
    public void O() {
        F = true;
        // Dropping cached views keeps a recreated layout from getting views of the old one.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up a view of the fragment's layout, caching it by id
    public View findCachedViewById(int xx) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(xx);
        if (view == null) {
            View H = this.H;
            if (H == null) {
                return null;
            }
            view = H.findViewById(xx);
            // A null result is stored too, but null reads as uncached, so the id is searched again
            // next time.
            viewCache.put(xx, view);
        }
        return view;
    }
}
