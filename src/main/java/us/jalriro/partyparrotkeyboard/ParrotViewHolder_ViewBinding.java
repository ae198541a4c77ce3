/*
 * Fills ParrotViewHolder's title and image fields from the cell layout and clears them in unbind.
 * The lookups throw when the layout lacks either id, and a second unbind throws.
 */
package us.jalriro.partyparrotkeyboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class ParrotViewHolder_ViewBinding<T extends ParrotViewHolder> implements Unbinder {
  protected T target;

  public ParrotViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GifImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.image = null;

    this.target = null;
  }
}
