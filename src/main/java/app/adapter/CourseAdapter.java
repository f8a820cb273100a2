package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.FragmentNavigator;

import b.d.b.a0;
import b.d.b.d0;
import b.d.b.f0;
import b.d.b.i_2;
import b.d.b.j_2;
import b.d.b.m;
import b.d.b.s;
import b.d.b.t;
import b.d.b.v;
import b.d.b.x;

import com.melveza.kotlin.R;
import com.melveza.kotlin.model.MobileCourse;

import java.io.File;
import java.util.List;

/**
 * Binds MobileCourse items and looks up every view again on each bind, with no cache.
 */
public final class CourseAdapter extends RecyclerView.Adapter {
    public final List<MobileCourse> courses;

    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        public CourseViewHolder(View view) {
            super(view);
            this.rootView = view;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CourseAdapter.CourseViewHolder holder = (CourseAdapter.CourseViewHolder)viewHolder;
        // List.get throws IndexOutOfBoundsException for a position outside the list.
        MobileCourse course = (MobileCourse)this.courses.get(position);
        View view = holder.rootView;
        TextView title = (TextView)view.findViewById(R.id.courseTitle);
        title.setText((CharSequence)course.getTitle());
        TextView module = (TextView)view.findViewById(R.id.courseModule);
        module.setText((CharSequence)course.getModule());
        TextView time = (TextView)view.findViewById(R.id.courseTime);
        Resources resources = view.getResources();
        // Unlike the other adapter, there is no leading space. If text_time is "Time:" and
        // getTime() gives 3, the text is "Time: 3".
        time.setText((CharSequence)((new StringBuilder()).append(resources.getString(R.string.text_time)).append(" ").append(course.getTime()).toString()));
        Context context = view.getContext();
        // Lazily creates the shared image loader on first use.
        if (t.p_2 == null) {
            // The second null test runs under the lock, so threads that both passed the first test
            // still create only one instance.
            synchronized (t.class) {
                if (t.p_2 == null) {
                    // The context is checked only when the instance is first created.
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }

                    // Uses the application context because the shared instance lives on after this
                    // row's view is gone.
                    Context appContext = context.getApplicationContext();
                    StringBuilder builder = f0.a;
                    j_2 downloader;
                    try {
                        // The downloader depends on whether OkHttpClient is on the class path. The
                        // exception is the expected route when it is missing.
                        Class.forName("com.squareup.okhttp.OkHttpClient");
                        File cacheDir = f0.d(appContext);
                        downloader = new s(cacheDir, f0.a(cacheDir));
                    } catch (ClassNotFoundException e) {
                        downloader = new d0(appContext);
                    }

                    m cache = new m(appContext);
                    v service = new v();
                    t.f_2 transformer = t.f_2.a;
                    a0 stats = new a0(cache);
                    i_2 dispatcher = new i_2(appContext, service, t.o, downloader, cache, stats);
                    t.p_2 = new t(appContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }

        t imageLoader = t.p_2;
        String img = course.getImg();
        x request;
        // A null path makes a request with a null Uri. A path that is empty or all whitespace
        // throws instead, which ends the bind.
        if (img == null) {
            request = new x(imageLoader, (Uri)null, 0);
        } else {
            if (img.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }

            Uri uri = Uri.parse(img);
            request = new x(imageLoader, uri, 0);
        }

        request.c = R.drawable.android;
        request.d = R.drawable.android;
        ImageView courseImg = (ImageView)view.findViewById(R.id.courseImg);
        request.b(courseImg, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)(new CourseAdapter.CourseViewHolder(FragmentNavigator.inflate(parent, R.layout.item_course, false, 2)));
    }

    @Override
    public int getItemCount() {
        return this.courses.size();
    }

    public CourseAdapter(List<MobileCourse> items) {
        super();
        this.courses = items;
    }
}
