package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import app.support.ImageUtilsKt;
import callback.ClickDispatcher;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.model.HomeModel;
import adapters.TextBinder;

public final class HomeCardBinding2 extends BaseHomeCardBinding implements ClickDispatcher.ClickCallback {
  /**
   * Starts with every bit set, so the first pass of executeBindings rebinds everything.
   */
  public long dirtyFlags = -1L;

  public final ClickDispatcher clickListener;

  public HomeCardBinding2(DataBindingComponent bindingComponent, View root) {
    // Three views are bound: the card, the image and the title, in that order in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3
        , null, null));
  }

  private HomeCardBinding2(DataBindingComponent bindingComponent, View root,
     Object[] bindings) {
    super(bindingComponent, root
        , (MaterialCardView) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the layout tags so they are not taken for binding markers afterwards.
    this.card.setTag(null);
    this.image.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Source id 1 identifies the card click in onClick.
    this.clickListener = new ClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads the flags under the same lock the setters use when writing them.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Resets the flags to only bit 4, which installs the click listener; executeBindings still rebinds image
      // and title because 0x5 includes bit 4.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void setModel(HomeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 1 marks the model as changed; executeBindings tests it through the 0x5 mask.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final void setHandler(HomeViewModel Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Bit 2 is set, but executeBindings never tests it, because onClick reads the handler when the click
      // happens.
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
    // Takes the flags and clears them in one locked step, so a setter that runs during the pass
    // queues another pass and its change is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeModel Model = mModel;
    String imageUrl = null;
    String title = null;

    // 0x5 is model bit 1 or initial bit 4, so the first pass binds image and title even when no
    // model has been set.
    if ((dirtyFlags & 0x5L) != 0) {

      OriginalHome original = null;
      // read Model.attributes
      original = ((Model != null) ? Model.getAttributes() : null);
      // A model without attributes binds null, which clears any image and title left over from a
      // reused view.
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
      TextBinder.setText(this.title, title);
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
