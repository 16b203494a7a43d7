/*
 * Fills a two-line home card from a HomeModel and, when the card is clicked, opens the model's
 * link through the HomeViewModel. Setters record changes as bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits and pushes the model's image, title and
 * description to the views; bit 4 also installs the click listener. onClick reads the current
 * model and handler at click time.
 */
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

public final class HomeCardDualTextBinding extends BaseHomeCardDualTextBinding implements ClickDispatcher.ClickCallback {
  public final ClickDispatcher clickListener;

  /**
   * All bits set, so the first executeBindings binds everything.
   */
  public long dirtyFlags = -1L;

  public HomeCardDualTextBinding(DataBindingComponent bindingComponent, View root
      ) {
    // mapBindings collects the layout's four tagged views into an array indexed by their binding
    // tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4
        , null, null));
  }

  private HomeCardDualTextBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Indices follow the layout's tags, not the parameter order: the title sits at 3 and the
    // subtitle at 2.
    super(bindingComponent, root
        , (MaterialCardView) bindings[0]
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.card.setTag(null);
    this.titleView.setTag(null);
    this.image.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field triggers a rebind; a changed HomeModel shows only
    // after setModel is called again.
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
      // Example: 4 & 0x5 = 4 and 4 & 0x4 = 4, so the next pass sets the listener and rebinds the
      // texts and the image.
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
      // Bit 2 is never read in executeBindings; onClick reads the handler.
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
      // Copying and zeroing under the lock means a setter that runs during binding leaves its bit
      // for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeModel Model = mModel;
    String imageUrl = null;
    String title = null;
    String description = null;

    // A null model or null attributes leave all three strings null, and they are still passed to
    // the views.
    if ((dirtyFlags & 0x5L) != 0) {

      OriginalHome original = null;
      // read Model.attributes
      original = ((Model != null) ? Model.getAttributes() : null);
      if (original != null) {
        // read Model.attributes.imageUrl
        imageUrl = original.getImageUrl();
        // read Model.attributes.title
        title = original.getTitle();
        description = original.getDescription();
      }
    }
    // After only setHandler the flags are 2, so neither block runs and the views keep their
    // content.
    if ((dirtyFlags & 0x4L) != 0) {

      this.card.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextBinder.setText(this.titleView, title);
      ImageUtilsKt.loadImage(this.image, imageUrl);
      TextBinder.setText(this.subtitleView, description);
    }
  }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.model == variableId) {
            setModel((HomeModel) variable);
        } else if (sc.stamp.briralix.BR.handler == variableId) {
            setHandler((HomeViewModel) variable);
        } else {
            // Any other id is refused with false; a value of the wrong type for model or handler
            // throws ClassCastException on the cast.
            return false;
        }
        return true;
    }
}
