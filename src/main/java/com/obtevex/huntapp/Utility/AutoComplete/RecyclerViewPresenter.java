/*
 * Filters a source list by the typed query and shows the matches as clickable text rows in a
 * RecyclerView that is built on first use. Subclasses supply the source list, the name used for
 * matching and, optionally, the row text. onQuery rebuilds the matches and notifies the adapter,
 * and a tapped row's item goes to the Autocomplete held in the autocomplete field.
 */
package com.obtevex.huntapp.Utility.AutoComplete;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The popup list of an Autocomplete: the items whose name contains the query. */
public abstract class RecyclerViewPresenter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    /**
     * The current matches, cleared and refilled by onQuery; getItemCount and onBindViewHolder read
     * positions from it.
     */
    private final List<T> shown = new ArrayList<>();
    private RecyclerView view;
    /**
     * Set from within the package; while it is null, row taps do nothing.
     */
    Autocomplete<T> autocomplete;

    protected RecyclerViewPresenter(Context context) {
        this.context = context;
    }

    protected abstract List<T> items();

    protected abstract String name(T item);

    protected String describe(T item) {
        return name(item);
    }

    /**
     * Created once with this presenter as its adapter, so every caller gets the same view.
     */
    RecyclerView getView() {
        if (view == null) {
            view = new RecyclerView(context);
            view.setLayoutManager(new LinearLayoutManager(context));
            view.setAdapter(this);
        }
        return view;
    }

    /** Filters the items by the query and returns how many are shown. */
    int onQuery(CharSequence query) {
        // Query and names are both lowercased with Locale.ROOT, so matching ignores case and does
        // not vary with the device language. An empty query matches every named item.
        String q = query.toString().toLowerCase(Locale.ROOT);
        shown.clear();
        for (T item : items()) {
            // Null items and items without a name are skipped.
            if (item != null && name(item) != null && name(item).toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
        return shown.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // 12 dp converted to pixels; at density 2.0 this is 24 px on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final T item = shown.get(position);
        ((TextView) holder.itemView).setText(describe(item));
        holder.itemView.setOnClickListener(v -> {
            if (autocomplete != null) {
                autocomplete.onItemClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
