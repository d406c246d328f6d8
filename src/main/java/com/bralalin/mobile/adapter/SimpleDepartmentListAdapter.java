/*
 * Adapts a list of departments for an AdapterView, reusing each row view along with the TextView
 * references cached in its tag. getView inflates a row only when none is offered for reuse.
 * populateDataInView then fills the name and phone and replaces both click listeners with ones for
 * the department at that position.
 */
package com.bralalin.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.listener.MakeACallClickListener;
import com.bralalin.mobile.listener.SendEmailClickListener;
import com.bralalin.mobile.model.Department;

import java.util.List;

/**
 * Each row shows a store department's name and phone; tapping the phone calls it and tapping the
 * name writes to the department's e-mail address.
 */
public class SimpleDepartmentListAdapter extends BaseAdapter {

    /**
     * Kept as passed, and getCount and getView read it on every call. It must not be null, and
     * positions must stay below its size.
     */
    private List<Department> departments;
    private LayoutInflater layoutInflater;
    private Context context;

    public SimpleDepartmentListAdapter(final Context context, final List<Department> departments) {
        this.context = context;
        this.departments = departments;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return departments.size();
    }

    public Object getItem(final int position) {
        return departments.get(position);
    }

    public long getItemId(final int position) {
        // Row ids are positions, so an id does not follow a department when the list changes
        // order.
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            // Inflated without a parent, so the row is not attached here; the AdapterView adds the
            // returned view itself.
            rowView = layoutInflater.inflate(R.layout.list_store_department, null);
            // The tag carries the ViewHolder that populateDataInView casts back, so every row this
            // adapter makes has one.
            rowView.setTag(initializeViewHolder(rowView));
        }
        populateDataInView(rowView, departments.get(position));
        return rowView;
    }

    private void populateDataInView(final View view, final Department department) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.name.setText(department.getName());
        viewHolder.phone.setText(department.getPhone());
        // Listeners are set on every bind, so a recycled row never keeps an earlier department's.
        viewHolder.phone.setOnClickListener(new MakeACallClickListener(context));
        viewHolder.name.setOnClickListener(new SendEmailClickListener(context, department.getEmail()));
    }

    private ViewHolder initializeViewHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.name = (TextView) view.findViewById(R.id.department_name);
        viewHolder.phone = (TextView) view.findViewById(R.id.department_phone);
        return viewHolder;
    }

    static class ViewHolder {
        TextView name;
        TextView phone;
    }
}
