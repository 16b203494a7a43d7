/*
 * Shows a home card's image and title from a HomeModel and, on a card click, hands the model's
 * link to the HomeViewModel. setModel, setHandler and invalidateAll OR bits into dirtyFlags and
 * request a rebind. executeBindings consumes those bits. It reads the attributes only when bit 1
 * or bit 4 is present, and sets the click listener only for bit 4.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import app.support.ImageUtilsKt;
import callback.ClickDispatcher;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.model.HomeModel;
import adapters.TextBinder;

public final class HomeCardTextBinding extends BaseHomeCardTextBinding implements ClickDispatcher.ClickCallback {
  public final ClickDispatcher clickListener;

  /**
   * All bits set, so the first executeBindings does a full bind.
   */
  public long dirtyFlags = -1L;

  public HomeCardTextBinding(DataBindingComponent bindingComponent, View root) {
    // Three tagged views are mapped into an array whose indices come from the layout's binding
    // tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3
        , null, null));
  }

  private HomeCardTextBinding(DataBindingComponent bindingComponent, View root,
     Object[] bindings) {
    super(bindingComponent, root
        , (MaterialCardView) bindings[0]
        , (ImageView) bindings[1]
        , (MaterialTextView) bindings[2]
        );
    this.card.setTag(null);
    this.image.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so edits inside the current HomeModel stay invisible until
    // setModel runs again.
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
      // Replaces any pending bits with 4. For example, 4 & 0x5 = 4, so the image and title rebind,
      // and 4 & 0x4 = 4 reinstalls the listener.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void setModel(HomeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final void setHandler(HomeViewModel Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Bit 2 is not used in executeBindings; onClick reads the handler directly.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId) {
    // localize variables for thread safety
    final HomeModel model = mModel;
    final HomeViewModel handler = mHandler;
    // model != null
    // handler != null
    if (!((model) != null)) { return; }
    // A click before both model and handler are set does nothing.
    if (!((handler) != null)) { return; }

    handler.openLink(model.getLink());
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock, so bits a setter adds meanwhile survive for another
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeModel Model = mModel;
    String imageUrl = null;
    String title = null;

    // After setModel alone the flags are 1: 1 & 0x5 = 1 rebinds, while 1 & 0x4 = 0 leaves the
    // listener as it was.
    if ((dirtyFlags & 0x5L) != 0) {

      OriginalHome original = null;
      // read Model.attributes
      original = ((Model != null) ? Model.getAttributes() : null);
      // Without a model or attributes both strings stay null and are still handed to loadImage and
      // setText.
      if (original != null) {
        // read Model.attributes.imageUrl
        imageUrl = original.getImageUrl();
        // read Model.attributes.title
        title = original.getTitle();
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.card.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      ImageUtilsKt.loadImage(this.image, imageUrl);
      TextBinder.setText(this.titleView, title);
    }
  }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.model == variableId) {
            setModel((HomeModel) variable);
        } else if (sc.stamp.briralix.BR.handler == variableId) {
            setHandler((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
