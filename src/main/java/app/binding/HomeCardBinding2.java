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
   * Starts with every bit set, so the first pass of i0 rebinds everything.
   */
  public long dirtyFlags = -1L;

  public final ClickDispatcher clickListener;

  public HomeCardBinding2(DataBindingComponent bindingComponent, View root) {
    // Three views are bound: the card, the image and the title, in that order in the array.
    this(bindingComponent, root, r0(bindingComponent, root, 3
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
    x0(root);
    // Source id 1 identifies the card click in onClick.
    this.clickListener = new ClickDispatcher(this, 1);
    o0();
  }

  @Override
  public final boolean s0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final boolean m0() {
    // Reads the flags under the same lock the setters use when writing them.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void o0() {
    synchronized(this) {
      // Resets the flags to only bit 4, which installs the click listener; i0 still rebinds image
      // and title because 0x5 includes bit 4.
      dirtyFlags = 4L;
    }
    u0();
  }

  @Override
  public final void setModel(HomeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 1 marks the model as changed; i0 tests it through the 0x5 mask.
      dirtyFlags |= 0x1L;
    }
    Y(7);
    u0();
  }

  @Override
  public final void setHandler(HomeViewModel Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Bit 2 is set, but i0 never tests it, because onClick reads the handler when the click
      // happens.
      dirtyFlags |= 0x2L;
    }
    Y(17);
    u0();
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
  public final void i0() {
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
      TextBinder.bindText(this.title, title);
    }
  }
}
