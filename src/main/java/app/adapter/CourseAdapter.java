/*
 * Binds a list of MobileCourse items to RecyclerView rows built from R.layout.item_course, one row
 * per list element in list order. CourseViewHolder keeps only its root view, so onBindViewHolder
 * calls findViewById for each field on every bind. It then sets the title, the module, a labelled
 * time and an image loaded by Picasso.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.FragmentNavigator;

import com.melveza.kotlin.R;
import com.melveza.kotlin.model.MobileCourse;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class CourseAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied, and read with get(position), so a position past its end
     * throws.
     */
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
        // The cast matches because onCreateViewHolder always returns a CourseViewHolder.
        CourseAdapter.CourseViewHolder holder = (CourseAdapter.CourseViewHolder)viewHolder;
        MobileCourse course = this.courses.get(position);
        View view = holder.rootView;
        TextView title = (TextView)view.findViewById(R.id.courseTitle);
        title.setText(course.getTitle());
        TextView module = (TextView)view.findViewById(R.id.courseModule);
        module.setText(course.getModule());
        TextView time = (TextView)view.findViewById(R.id.courseTime);
        Resources resources = view.getResources();
        // The label comes first, then one space: label L and time 3 give "L 3".
        time.setText((new StringBuilder()).append(resources.getString(R.string.text_time)).append(" ").append(course.getTime()).toString());
        Context context = view.getContext();
        ImageView courseImg = (ImageView)view.findViewById(R.id.courseImg);
        // Picasso.with lazily creates the shared image loader on first use. load(String) makes a
        // request with a null Uri for a null path; a path that is empty or all whitespace throws
        // instead, which ends the bind.
        Picasso.with(context).load(course.getImg()).placeholder(R.drawable.android).error(R.drawable.android).into(courseImg);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseAdapter.CourseViewHolder(FragmentNavigator.inflate(parent, R.layout.item_course, false));
    }

    @Override
    public int getItemCount() {
        // Reads the stored list on each call, so changes made to that list show up here on the
        // next call.
        return this.courses.size();
    }

    public CourseAdapter(List<MobileCourse> items) {
        super();
        this.courses = items;
    }
}
