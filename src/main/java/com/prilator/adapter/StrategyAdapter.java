/*
 * getView fills a reused item_old_strategy row from one Strategy and replaces the row's tap
 * listener. That listener starts the article screen by class name, passing the article id. One
 * date formatter belongs to the adapter and is reused for every row.
 */
package com.prilator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model.Strategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the earlier article (理财攻略) lists: title, summary, date (createTime in Unix seconds)
 * and reads. Tapping a row opens the article (StrategyActivity, by "articleId").
 */
public class StrategyAdapter extends BaseAdapter {

    /**
     * Started by name through setClassName, in the package of the adapter's context.
     */
    static final String ARTICLE_SCREEN = "com.prilator.android.StrategyActivity";

    private final Context context;
    private final List<Strategy> items;
    /**
     * Uses a fixed Chinese locale and a day-only pattern. SimpleDateFormat is not thread-safe, and
     * this one is used only from getView.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public StrategyAdapter(Context context, ArrayList<Strategy> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<Strategy>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Strategy getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The article id is used rather than the position.
        return items.get(position).getArticleId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_old_strategy, parent, false);
        }
        // createTime is in seconds and is multiplied by 1000 for Date; zero or less leaves the
        // date blank. The read count is shown as it is, followed by 人阅读.
        final Strategy item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle() == null ? "" : item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(item.getDescription() == null ? "" : item.getDescription());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(item.getCreateTime() > 0
                ? dateFormat.format(new Date(item.getCreateTime() * 1000)) : "");
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(item.getHotCount() + "人阅读");
        // A new listener on each bind keeps the tap tied to the row's current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClassName(context, ARTICLE_SCREEN);
                // The id is sent as the extra named articleId.
                intent.putExtra("articleId", item.getArticleId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
