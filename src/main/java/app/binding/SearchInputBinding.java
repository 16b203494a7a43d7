/*
 * Two-way binds a search field to the view model's search query LiveData. On each pass where bit
 * 1, 2 or 4 is set, the binding re-registers the current query LiveData and copies its value into
 * the field. Typing goes the other way, through a text watcher that writes the field text back
 * into that LiveData. A LiveData change reaches onFieldChange and sets bit 1, which triggers the
 * next pass; the key listener and text watcher are attached only on a full refresh (bit 4).
 */
package app.binding;

import adapters.TextBinder;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.binding.text.TextWatcherAdapter;
import app.click.KeyboardDispatcher;
import app.home.HomeViewModel;
import app.support.KeyboardListenerAdapter;

public final class SearchInputBinding extends ViewModelBinding implements KeyboardDispatcher.KeyboardCallbacks {

    public long dirtyFlags;

    @NonNull
    public final AppCompatEditText inputField;

    public final KeyboardDispatcher onKeyListener;

    public SearchInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SearchInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field, slot 0, which holds the observed search query LiveData.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.inputField = (AppCompatEditText) bindings[1];
        this.inputField.setTag(null);
        setRootTag(root);
        // By this point the field initializer for textWatcherListener has already run, so both
        // listeners exist before invalidateAll schedules the first pass.
        this.onKeyListener = new KeyboardDispatcher(this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        HomeViewModel viewModel = this.viewModel;
        String searchQuery = null;
        long dirtySearch = _dirtyFlags & 7L;

        if (dirtySearch != 0) {
            MutableLiveData<String> searchLiveData = null;
            if (viewModel != null) {
                searchLiveData = viewModel.getSearchQuery();
            }
            // Registering under id 0 replaces any earlier LiveData, so after the view model
            // changes, updates from the old one's query no longer arrive; passing null drops the
            // registration.
            this.updateLiveDataRegistration(0, searchLiveData);
            if (searchLiveData != null) {
                searchQuery = searchLiveData.getValue();
            }
        }
        if (dirtySearch != 0) {
            TextBinder.setText(this.inputField, searchQuery);
        }
        if ((_dirtyFlags & 4L) != 0) {
            KeyboardDispatcher keyListener = this.onKeyListener;
            if (keyListener != null) {
                this.inputField.setOnKeyListener(new KeyboardListenerAdapter(keyListener));
            }
            TextWatcherAdapter textWatcher = null;
            InverseBindingListener textListener = this.textWatcherListener;
            if (textListener != null) {
                textWatcher = new TextWatcherAdapter(textListener);
            }
            // Store the new watcher in the view tag and replace the one stored before
            Object previous = this.inputField.getTag(2131231361);
            // The tag holds the watcher added on the last full refresh; swapping it here and
            // removing the old one keeps at most one such watcher on the field.
            this.inputField.setTag(2131231361, textWatcher);
            TextWatcher oldWatcher = (TextWatcher) previous;
            if (oldWatcher != null) {
                this.inputField.removeTextChangedListener(oldWatcher);
            }
            if (textWatcher != null) {
                this.inputField.addTextChangedListener(textWatcher);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) { dirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the search query LiveData registered in executeBindings.
                return onChangeViewModelSearchQuery((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSearchQuery(MutableLiveData<String> searchQuery, int fieldId) {
        // Field id 0 means the LiveData value itself changed; marking bit 1 and returning true
        // makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) { this.dirtyFlags |= 1L; }
            return true;
        }
        return false;
    }

    public final InverseBindingListener textWatcherListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text; this runs from the text watcher on each edit.
            String target = SearchInputBinding.this.inputField.getText().toString();

            HomeViewModel viewModel = SearchInputBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> searchQuery = viewModel.getSearchQuery();
                if (searchQuery != null) {
                    // Writing the LiveData leads back through onFieldChange to a pass that sets
                    // the same text into the field.
                    searchQuery.setValue(target);
                }
            }
        }
    };

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
