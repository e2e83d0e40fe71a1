/*
 * Shows a list of plain strings: each row inflates the same item layout and puts its string into
 * the text view.
 */
package com.solrelin.dymicoldpic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelin.dymicoldpic.R;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Starts with the given list as its rows; the no-argument form below starts empty, so its rows
     * are set or added later.
     */
    public HomeAdapter(List<String> data) {
        super(R.layout.fragmet_home_item, data);
    }

    public HomeAdapter() {
        super(R.layout.fragmet_home_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text,item);
    }

}
