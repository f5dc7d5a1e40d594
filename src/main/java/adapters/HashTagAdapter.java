/*
 * Supplies hashtag suggestions for an auto-complete field, one text row per string. The filter
 * matches typed text against a fixed copy of the starting list and rewrites the adapter's own
 * contents with the matches, which getView then reads by position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dorsatix.R;

import java.util.ArrayList;
import java.util.List;

public class HashTagAdapter extends ArrayAdapter<String> {

    Context context;
    int resource, textViewResourceId;
    List<String> objects,tempItems;

    public HashTagAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.objects = objects;
        // keep an own copy, the adapter's list is replaced while filtering
        tempItems = new ArrayList<>(objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated only when no recycled view is offered; otherwise the old row
            // is reused and only its text is reset.
            convertView = inflater.inflate(R.layout.layout_add_equipment_text, parent, false);
        }

        // objects is the list handed to ArrayAdapter, which clear() and add() in publishResults
        // change, so position indexes the current suggestions.
        String objHashName = objects.get(position);

        TextView lblName = convertView.findViewById(R.id.autoCompleteItem);
        lblName.setText(objHashName);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // The text placed in the field when a suggestion is picked is the suggestion string
            // itself.
            return String.valueOf(resultValue);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                // suggestions is a new list on each call. performFiltering runs on a Filter worker
                // thread, while publishResults runs on the UI thread.
                List<String> suggestions = new ArrayList<>();
                for (String objHash : tempItems) {
                    // Case-insensitive substring match, e.g. typing "farm" matches "#Farming".
                    if(objHash.toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(objHash);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            }
            else {
                // A null constraint yields empty results with count 0, which publishResults treats
                // as no change.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<String> filteredList = (ArrayList<String>) results.values;
            // Only with at least one match is the list cleared and refilled; with no matches the
            // previous suggestions remain shown.
            if(results != null && results.count > 0) {
                clear();
                for (String hashTag : filteredList) {
                    add(hashTag);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
