/*
 * Shows an array of MyAndroidVersion items in a RecyclerView, one row per element in array order.
 * onCreateViewHolder inflates R.layout.item_android_version into an AndroidVersionViewHolder, and
 * onBindViewHolder fills that row's name, image, API text and year text from versions[position].
 * Each holder keeps its own id-to-view cache, so a recycled row reuses the views it found on its
 * first bind.
 */
package app.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.FragmentNavigator;

import com.melveza.kotlin.R;
import com.melveza.kotlin.model.MyAndroidVersion;

import java.util.HashMap;

public final class AndroidVersionAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and indexed directly by position, and getItemCount reads its length, so a
     * null array fails in both places.
     */
    public final MyAndroidVersion[] versions;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders here and it
        // always builds an AndroidVersionViewHolder.
        AndroidVersionAdapter.AndroidVersionViewHolder holder = (AndroidVersionAdapter.AndroidVersionViewHolder)viewHolder;
        MyAndroidVersion androidVersion = versions[position];
        TextView name = (TextView)holder.findViewCached(R.id.androidVersionName);
        name.setText(androidVersion.getName());
        ImageView img = (ImageView)holder.findViewCached(R.id.androidVersionImg);
        img.setImageResource(androidVersion.getImg());
        TextView api = (TextView)holder.findViewCached(R.id.androidVersionApi);
        StringBuilder apiText = new StringBuilder();
        View rootView = holder.rootView;
        Resources apiResources = rootView.getResources();
        // Both parts get a leading space: with label L and API 28 the text becomes " L 28"; the
        // year text below is built the same way.
        api.setText(apiText.append(" " + apiResources.getString(R.string.text_api)).append(" " + androidVersion.getApi()).toString());
        TextView year = (TextView)holder.findViewCached(R.id.androidVersionYear);
        StringBuilder yearText = new StringBuilder();
        rootView = holder.rootView;
        Resources resources = rootView.getResources();
        year.setText(yearText.append(" " + resources.getString(R.string.text_year)).append(" " + androidVersion.getYear()).toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AndroidVersionAdapter.AndroidVersionViewHolder(FragmentNavigator.inflate(parent, R.layout.item_android_version, false));
    }

    @Override
    public int getItemCount() {
        return this.versions.length;
    }

    public AndroidVersionAdapter(MyAndroidVersion[] items) {
        super();
        this.versions = items;
    }

    public static final class AndroidVersionViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        /**
         * Created on the first lookup. An id whose search found null is stored as null, and the
         * next get cannot tell that from a miss, so that id is searched again on each call.
         */
        public HashMap viewCache;

        // Finds a view of the item layout by id and caches it.
        public View findViewCached(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View cached = (View)this.viewCache.get(id);
            View result = cached;
            if (cached == null) {
                View root = this.itemView;
                if (root == null) {
                    return null;
                }

                cached = root.findViewById(id);
                result = cached;
                this.viewCache.put(id, cached);
            }

            return result;
        }

        public AndroidVersionViewHolder(View view) {
            super(view);
            this.rootView = view;
        }
    }
}
