/*
 * Feeds a list of ParrotItem into a RecyclerView, builds each cell through ParrotViewHolder and
 * reports taps to the listener given at construction. setParrots replaces the whole list, and
 * every bind and every click reads from that same list.
 */
package us.jalriro.partyparrotkeyboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;

public class ParrotAdapter extends RecyclerView.Adapter {
    ArrayList<ParrotItem> items = new ArrayList<>();
    ParrotAdapter.OnParrotClickListener listener;

    public ParrotAdapter(OnParrotClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createParrotViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindParrot((ParrotViewHolder)holder, position);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's
     * collection are not seen. It then asks for a full rebind.
     */
    public void setParrots(Collection<ParrotItem> parrots) {
        this.items.clear();
        this.items.addAll(parrots);
        this.notifyDataSetChanged();
    }

    public void bindParrot(ParrotViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public ParrotViewHolder createParrotViewHolder(ViewGroup parent, int viewType) {
        final ParrotViewHolder holder = ParrotViewHolder.create(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a recycled holder reports the item it
                // shows now.
                ParrotItem item = items.get(holder.getAdapterPosition());
                listener.onParrotClicked(item);
            }
        });

        return holder;
    }

    public interface OnParrotClickListener {
        void onParrotClicked(ParrotItem item);
    }
}
