/*
 * Loads a HomeModel's image into a home card and, when the card is clicked, passes the model's
 * link to the HomeViewModel's openLink. Setters mark dirty bits and request a rebind.
 * executeBindings takes the bits, refreshes the image for bit 1 or bit 4, and sets the click
 * listener only for bit 4.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import app.support.ImageUtilsKt;
import callback.ClickDispatcher;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.model.HomeModel;

public final class HomeImageBinding extends BaseHomeImageBinding implements ClickDispatcher.ClickCallback {
  public final ClickDispatcher clickListener;

  /**
   * All bits set, so the first executeBindings binds fully.
   */
  public long dirtyFlags = -1L;

  public HomeImageBinding(DataBindingComponent bindingComponent, View root) {
    // Maps the root's two tagged views, card and image, into an array ordered by their binding
    // tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2
        , null, null));
  }

  private HomeImageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (MaterialCardView) bindings[0]
        , (ImageView) bindings[1]
        );
    this.card.setTag(null);
    this.image.setTag(null);
    setRootTag(root);
    // The dispatcher's id 1 is not checked by onClick, which does not branch on it.
    this.clickListener = new ClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so nothing inside HomeModel is observed; only setModel refreshes the image.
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
      // Overwrites pending bits with 4, which both 0x5 and 0x4 match, so the next pass rebinds the
      // image and the listener.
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
      // Bit 2 is not read in executeBindings; onClick reads the handler.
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
    if (!((handler) != null)) { return; }

    handler.openLink(model.getLink());
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and zeroes the flags under the lock so a setter racing with this pass keeps its bit.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeModel Model = mModel;
    String imageUrl = null;

    // A change made only by setHandler gives flags 2: 2 & 0x5 = 0, so the image is not reloaded.
    if ((dirtyFlags & 0x5L) != 0) {

      OriginalHome original = null;
      // read Model.attributes
      original = ((Model != null) ? Model.getAttributes() : null);
      // A null model or null attributes leave imageUrl null, which is still passed to loadImage.
      if (original != null) {
        // read Model.attributes.imageUrl
        imageUrl = original.getImageUrl();
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.card.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      ImageUtilsKt.loadImage(this.image, imageUrl);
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
