/*
 * Holds one grid cell from the item_parrot layout: an animated GIF above its title.
 */
package us.jalriro.partyparrotkeyboard;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ParrotViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title) TextView textTitle;
    @BindView(R.id.image) GifImageView image;

    public ParrotViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static ParrotViewHolder create(ViewGroup parent) {
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches the cell itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_parrot, parent, false);
        return new ParrotViewHolder(v);
    }

    public void bind(ParrotItem item) {
        try {
            // A new GifDrawable is decoded from the resource on every bind, including when a
            // recycled holder is bound again.
            GifDrawable drawable = new GifDrawable(this.itemView.getResources(), item.resId);
            image.setImageDrawable(drawable);
        } catch (IOException e) {
            // On a decode failure the error is logged, and the title is still set below.
            Log.e("ParrotViewHolder", "bind failed title=" + item.title, e);
        }
        textTitle.setText(item.title);
    }
}
