/*
 * Shows a list's total cost and budget in the header: setViewModel stores the view model and sets
 * bit 2, and executeBindings reads the MyList inside the view model's LiveData, registers that
 * LiveData as observed field 0, and sets the visibility and text of the cost and budget views.
 * When the LiveData emits, onFieldChange sets bit 1 and the base binding schedules another pass,
 * so the header follows the list without a new setViewModel call. All flag reads and writes share
 * the object's lock.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;
import com.bralalin.mobile.mylists.features.manage.MyListViewModel;
import com.melverix.livedata.RequestedLiveData;

import core.bralalin.list.model.MyList;

public class MyListHeaderSectionBindingImpl extends MyListHeaderSectionBinding {
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        // Pairs three view ids with slots 6, 7 and 8; slots 7 and 8 become the close button and
        // input layout passed to the base.
        viewIdIndices.put(R.id.budgetLayout, 6);
        viewIdIndices.put(R.id.closeButton, 7);
        viewIdIndices.put(R.id.inputLayout, 8);
    }

    // bit 1: list LiveData changed, bit 2: viewModel changed, bit 4: rebind everything
    public long dirtyFlags = -1L;

    public final LinearLayout budgetLayout;

    public final TextView budgetText;

    public final LinearLayout budgetRow;

    public final LinearLayout totalCostLayout;

    public final TextView totalCostText;

    public MyListHeaderSectionBindingImpl(View view) {
        // Nine slots cover indices 0 through 8.
        this(view, ViewDataBinding.mapBindings(view, 9, null, viewIdIndices));
    }

    private MyListHeaderSectionBindingImpl(View view, Object[] objects) {
        // No binding component is passed; slots 0 through 5 are the root and the cost and budget
        // views, whose tags are cleared next.
        super(null, view, (ImageButton) objects[7], (TextInputLayout) objects[8]);
        ((LinearLayout) objects[0]).setTag(null);
        this.totalCostLayout = (LinearLayout) objects[1];
        this.totalCostLayout.setTag(null);
        this.budgetRow = (LinearLayout) objects[2];
        this.budgetRow.setTag(null);
        this.totalCostText = (TextView) objects[3];
        this.totalCostText.setTag(null);
        this.budgetLayout = (LinearLayout) objects[4];
        this.budgetLayout.setTag(null);
        this.budgetText = (TextView) objects[5];
        this.budgetText.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the -1 initial mask with bit 4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MyListViewModel _viewModel = this.viewModel;

        Double _myListTotalCost = null;
        int _totalCostLayoutVisibility = 0, _budgetRowVisibility = 0, _budgetLayoutVisibility = 0;

        boolean _myListTotalCostOver0 = false, _hasBudget = false;

        String _myListFormattedTotalCost = null, _myListFormattedBudget = null;

        if ((_dirtyFlags & 7L) != 0) {
            LiveData _viewModelMyList = null;

            if (_viewModel != null) {
                _viewModelMyList = _viewModel.getMyList();
            }

            // Registering on every pass moves the observation to whichever LiveData the current
            // view model returns, or drops it when that is null.
            updateLiveDataRegistration(0, _viewModelMyList);

            MyList _myListActual = null;

            if (_viewModelMyList != null) {
                _myListActual = (MyList) _viewModelMyList.getValue();
            }

            double _myListBudget = 0;
            double _myListTotalCostValue = 0;

            if (_myListActual != null) {
                _myListFormattedTotalCost = _myListActual.getFormattedTotalCost();

                // A null total cost is treated as 0 below.
                _myListTotalCost = _myListActual.getTotalCost();

                _myListBudget = _myListActual.getBudget();

                _myListFormattedBudget = _myListActual.getFormattedBudget();
            }

            if (_myListTotalCost != null) {
                _myListTotalCostValue = _myListTotalCost;
            }

            // Amounts at or below 0.001 count as none: a budget of 50 sets hasBudget, a total of
            // 0.0005 does not.
            _hasBudget = _myListBudget > 0.001;

            _dirtyFlags |= _hasBudget ? 256L : 128L;

            _myListTotalCostOver0 = _myListTotalCostValue > 0.001;

            // INVISIBLE rather than GONE keeps the budget layout's space when there is no budget.
            _budgetLayoutVisibility = _hasBudget ? View.VISIBLE : View.INVISIBLE;

            if ((_dirtyFlags & 7L) != 0) {
                _dirtyFlags |=
                        _myListTotalCostOver0 ? 1088L : 544L;
            }

            _budgetRowVisibility = _myListTotalCostOver0 ? View.VISIBLE : View.INVISIBLE;
        }

        // the whole section is shown when there is a total cost or a budget
        if ((_dirtyFlags & 7L) != 0) {
            _dirtyFlags |= (_myListTotalCostOver0 || _hasBudget) ? 16L : 8L;

            // Example: total 0 and budget 50 show the section and the budget layout but make the
            // budget row invisible; with both at 0 the section is GONE.
            _totalCostLayoutVisibility = (_myListTotalCostOver0 || _hasBudget) ? View.VISIBLE : View.GONE;
        }

        if ((_dirtyFlags & 7L) != 0) {
            this.totalCostLayout.setVisibility(_totalCostLayoutVisibility);
            this.budgetRow.setVisibility(_budgetRowVisibility);

            TextViewBindingAdapter.setText(this.totalCostText, _myListFormattedTotalCost);

            this.budgetLayout.setVisibility(_budgetLayoutVisibility);

            TextViewBindingAdapter.setText(this.budgetText, _myListFormattedBudget);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone suffices because every update tests mask 7.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object ref) {
        // local field 0 is the view model's list LiveData
        return
                (localFieldId == 0)
                        && onChangeViewModelMyList((LiveData) ref, fieldId);
    }

    private boolean onChangeViewModelMyList(LiveData liveData, int fieldId) {

        // fieldId 0 covers any change of the observed LiveData; returning true lets the base
        // binding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;

    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;

        // 112 is the id of the viewModel variable
        if (112 == variableId) {
            setViewModel((MyListViewModel) value);
        } else {
            // Any other id returns false so the caller knows this layout has no such variable.
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setViewModel(MyListViewModel viewModel) {
        // Stored before bit 2 is set, so the pass requested next reads the new view model and
        // re-registers its LiveData.
        this.viewModel = viewModel;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(112);
        requestRebind();
    }

}
