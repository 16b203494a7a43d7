/*
 * Binds a home list row to a HomeModel's image and title. A click on the row container or its
 * button sends the model's link to the HomeViewModel's openLink. Two ClickDispatchers, ids 1 and
 * 2, feed one onClick that switches on the id. Setters set bits in dirtyFlags and request a
 * rebind. executeBindings clears them, refreshes the image and title for bit 1 or 4, and installs
 * both listeners only for bit 4.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import app.support.ImageUtilsKt;
import callback.ClickDispatcher;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.model.HomeModel;
import adapters.TextBinder;

public final class HomeItemBinding2 extends BaseHomeItemBinding implements ClickDispatcher.ClickCallback {
  /**
   * All bits set, so the first executeBindings binds everything.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout container;

  public final ClickDispatcher itemClickListener;

  public final ClickDispatcher buttonClickListener;

  public HomeItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Four tagged views are collected by mapBindings. The container is at index 0 and is kept here
    // because the base class has no field for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4
        , null, null));
  }

  private HomeItemBinding2(DataBindingComponent bindingComponent, View root,
     Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[1]
        , (MaterialTextView) bindings[2]
        , (MaterialButton) bindings[3]
        );
    this.image.setTag(null);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.titleView.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    // Ids 1 and 2 pick the container and button branches in onClick.
    this.itemClickListener = new ClickDispatcher(this, 1);
    this.buttonClickListener = new ClickDispatcher(this, 2);
    invalidateAll();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets exactly bit 4. Both 4 & 0x5 and 4 & 0x4 are nonzero, so the next pass rebinds the row
      // and reattaches both listeners.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void setModel(HomeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 1 tells executeBindings the model changed.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final void setHandler(HomeViewModel Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Bit 2 is not read by executeBindings; the handler is fetched when a click arrives.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId) {
    // Both branches call openLink with the model's link, so a container click and a button click
    // act the same; ids other than 1 and 2 do nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        final HomeModel model = mModel;
        final HomeViewModel handler = mHandler;
        // model != null
        // handler != null
        if (!((model) != null)) { return; }
        if (!((handler) != null)) { return; }

        handler.openLink(model.getLink());
        break;
      }
      case 2: {
        // localize variables for thread safety
        final HomeModel model = mModel;
        final HomeViewModel handler = mHandler;
        // model != null
        // handler != null
        if (!((model) != null)) { return; }
        if (!((handler) != null)) { return; }

        handler.openLink(model.getLink());
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy-then-zero under the lock keeps bits set by a setter during this pass for the
      // following one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeModel Model = mModel;
    String imageUrl = null;
    String title = null;

    // For example, after setModel the flags are 1, so the attributes are read here but the
    // listener block below is skipped (1 & 0x4 = 0).
    if ((dirtyFlags & 0x5L) != 0) {

      OriginalHome original = null;
      // read Model.attributes
      original = ((Model != null) ? Model.getAttributes() : null);
      // A null model or null attributes leave both strings null; they are passed on to the views
      // rather than skipped.
      if (original != null) {
        // read Model.attributes.imageUrl
        imageUrl = original.getImageUrl();
        // read Model.attributes.title
        title = original.getTitle();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      ImageUtilsKt.loadImage(this.image, imageUrl);
      TextBinder.setText(this.titleView, title);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.container.setOnClickListener(this.itemClickListener);
      this.button.setOnClickListener(this.buttonClickListener);
    }
  }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.model == variableId) {
            setModel((HomeModel) variable);
        } else if (sc.stamp.briralix.BR.handler == variableId) {
            setHandler((HomeViewModel) variable);
        } else {
            // Unknown variable ids return false; a value of the wrong type for model or handler
            // fails the cast with ClassCastException.
            return false;
        }
        return true;
    }
}
