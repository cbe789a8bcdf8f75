// Stand-in for the hlibs helper library, which no registry serves: only the members this app calls.
package huynguyen.hlibs.android.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of rows, each inflated from one layout and filled by the binder. */
public class LazyCardViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Binder<T> {
        void bind(View view, int position, T item);
    }

    public final List<T> mDataset = new ArrayList<>();
    private final int layout;
    private final Binder<T> binder;

    public LazyCardViewAdapter(int layout, Binder<T> binder) {
        this.layout = layout;
        this.binder = binder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        binder.bind(holder.itemView, position, mDataset.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
