/*
 * Connects ParrotKeyboard to its inflated layout. It assigns the list and error views to the
 * keyboard's fields, routes taps on the error view to onErrorClicked, and undoes all of this in
 * unbind.
 */
package us.jalriro.partyparrotkeyboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ParrotKeyboard_ViewBinding<T extends ParrotKeyboard> implements Unbinder {
  protected T target;

  private View rootErrorView;

  public ParrotKeyboard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // A missing id in the layout makes these lookups throw, with the field named in the message.
    view = Utils.findRequiredView(source, R.id.root_error, "field 'rootError' and method 'onErrorClicked'");
    target.rootError = view;
    rootErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.rootError = null;

    rootErrorView.setOnClickListener(null);
    rootErrorView = null;

    this.target = null;
  }
}
