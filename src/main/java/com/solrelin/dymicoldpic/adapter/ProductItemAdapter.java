/*
 * Shows product rows: the file name goes into the title, the size string into the type field, and
 * the image at the item's path is loaded by Glide.
 */
package com.solrelin.dymicoldpic.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelin.dymicoldpic.R;
import com.solrelin.dymicoldpic.entity.MyProduct;

public class ProductItemAdapter extends BaseQuickAdapter<MyProduct,BaseViewHolder> {

    public ProductItemAdapter() {
        super(R.layout.item_product_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProduct item) {
        helper.setText(R.id.tvTitle,item.getFileName());
        helper.setText(R.id.tvType,item.getSizeStr());
        // Glide cancels any earlier load into this recycled image view before it starts the new
        // one.
        Glide.with(getContext())
                .load(item.getImgPath())
                .into((ImageView) helper.getView(R.id.iv));
    }
}
