/*
 * Binds DYFile entries to name rows and passes a tapped entry's url and name to
 * AppUtils.openOrDownloadFile. That call needs an Activity, so with any other context the tap does
 * nothing.
 */
package com.prilator.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model.DYFile;
import com.prilator.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Document rows of the earlier product document list: the name; tapping one opens the document,
 * downloading it first when it is not on the device yet.
 */
public class DocListAdapter extends BaseAdapter {

    private final Context context;
    private final List<DYFile> items;

    public DocListAdapter(Context context, ArrayList<DYFile> items) {
        this.context = context;
        // A null list becomes a private empty list. A given list is shared with the caller.
        this.items = items == null ? new ArrayList<DYFile>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DYFile getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Files carry no id here, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_doc, parent, false);
        }
        final DYFile doc = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(doc.getName() == null ? "" : doc.getName());
        // Set anew on every bind because rows are recycled and must open the document that is
        // shown now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    AppUtils.openOrDownloadFile((Activity) context, doc.getUrl(), doc.getName());
                }
            }
        });
        return convertView;
    }
}
