/*
 * Backs an expandable list in which titles gives the groups in order and details maps each title
 * to its child strings. Group and child ids are just their positions, and hasStableIds reports
 * false. Group rows show the title in bold from R.layout.list_group, and child rows show one
 * string from R.layout.item_list. Both reuse convertView when the list passes one in.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.prefs.FragmentNavigator;

import com.melveza.kotlin.R;

import java.util.HashMap;
import java.util.List;

public final class TitledListAdapter extends BaseExpandableListAdapter {
    public final List<String> titles;
    public final HashMap<String, List<String>> details;

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return (long)expandedListPosition;
    }

    @Override
    public Object getGroup(int listPosition) {
        return (String)this.titles.get(listPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public long getGroupId(int listPosition) {
        return (long)listPosition;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Finds the children by the group's title, so two equal titles share one child list, and a
        // title with no entry in details throws NullPointerException. With titles [A, B] and
        // details {A: [x, y]}, position 0 gives 2 and position 1 throws.
        Object children = this.details.get(this.titles.get(listPosition));
        if (children == null) {
            throw new NullPointerException();
        }

        return ((List)children).size();
    }

    @Override
    public String getChild(int listPosition, int expandedListPosition) {
        Object children = this.details.get(this.titles.get(listPosition));
        if (children == null) {
            throw new NullPointerException();
        }

        return (String)((List)children).get(expandedListPosition);
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String)this.titles.get(listPosition);
        View view = convertView;
        // Only a null convertView is inflated; a recycled row is reused as it is, so the typeface
        // and text are set again below.
        if (convertView == null) {
            view = FragmentNavigator.inflate(parent, R.layout.list_group, false);
        }

        TextView listTitleTextView = (TextView)view.findViewById(R.id.listTitle);
        // A null typeface with a style gives the default family in bold.
        listTitleTextView.setTypeface((Typeface)null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        return view;
    }

    @Override
    public int getGroupCount() {
        return this.titles.size();
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Goes through getChild, so a missing details entry or an index past the end of the child
        // list throws here too.
        String expandedListText = this.getChild(listPosition, expandedListPosition);
        View view = convertView;
        if (convertView == null) {
            view = FragmentNavigator.inflate(parent, R.layout.item_list, false);
        }

        TextView expandedListTextView = (TextView)view.findViewById(R.id.expandedListItem);
        expandedListTextView.setText(expandedListText);
        return view;
    }

    public TitledListAdapter(List<String> expandableListTitle, HashMap<String, List<String>> expandableListDetail) {
        super();
        this.titles = expandableListTitle;
        this.details = expandableListDetail;
    }
}
