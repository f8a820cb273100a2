/*
 * Posts a fixed notification each time a button is tapped. onViewCreated builds a
 * NotificationCompat.Builder with icon, title, text and priority, and stores it in a Ref.ObjectRef
 * that the click listener can read. It then wires the button it finds through the id-keyed view
 * cache. Each click builds a Notification from that builder, makes sure the channel exists on API
 * 26 and later, and posts it under a fixed id. onDestroyView empties the view cache.
 */
package app.demo.fragments;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NotificationFragment extends Fragment {
    /**
     * Id-to-view cache, filled during onViewCreated and emptied in onDestroyView.
     */
    public HashMap viewCache;

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_notif, viewGroup, false);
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
        // The builder is made once per onViewCreated call and reached from the listener through
        // builderRef, so every click posts the same content.
        Ref.ObjectRef builderRef = new Ref.ObjectRef<>();
        Context context = getContext();
        // checkNotNull throws if getContext() returned null, so the builder below always gets a
        // context.
        Intrinsics.checkNotNull(context);
        // This channel id must match the one created in the click handler; otherwise, on API 26
        // and later, the post targets a channel that does not exist.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "CHANNEL007");
        builder.setSmallIcon(R.drawable.ic_beach_access);
        builder.setContentTitle(getString(R.string.label_notification));
        // The title and the text use the same string resource.
        builder.setContentText(getString(R.string.label_notification));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builderRef.element = builder;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Cached lookup of the button; it is searched with findViewById only on a miss and stored
        // by id.
        View cached = (View) this.viewCache.get(Integer.valueOf(R.id.mainNotif));
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                cached = null;
            } else {
                cached = root.findViewById(R.id.mainNotif);
                this.viewCache.put(Integer.valueOf(R.id.mainNotif), cached);
            }
        }
        ((Button) cached).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The context is read at click time and must be non-null; otherwise checkNotNull
                // throws before anything is posted.
                Context clickContext = NotificationFragment.this.getContext();
                Intrinsics.checkNotNull(clickContext);
                Notification notification = ((NotificationCompat.Builder) builderRef.element).build();
                // On API 26+ the notification is posted only if its channel exists. Creating a
                // channel that already exists does nothing, so this runs on every click.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManagerCompat.from(clickContext).createNotificationChannel(new NotificationChannel("CHANNEL007", NotificationFragment.this.getString(R.string.label_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
                }
                // With the fixed id 13, each post replaces the previous notification instead of
                // adding another.
                NotificationManagerCompat.from(clickContext).notify(13, notification);
            }
        });
    }
}
