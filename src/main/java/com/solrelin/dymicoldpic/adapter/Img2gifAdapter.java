/*
 * Lists image entries where one entry can act as an add button. That entry shows a fixed button
 * image, and every other entry loads its file path through Glide with a GlideRoundTransform built
 * with 5.
 */
package com.solrelin.dymicoldpic.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelin.dymicoldpic.R;
import com.solrelin.dymicoldpic.entity.ImgInfo;
import com.solrelin.dymicoldpic.util.GlideRoundTransform;

public class Img2gifAdapter extends BaseQuickAdapter<ImgInfo,BaseViewHolder> {

    public Img2gifAdapter() {
        super(R.layout.item_img2gif);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgInfo item) {
        // The add-button flag takes priority over any image path the entry may also hold.
        if(item.isAddBtn()){
            helper.setImageResource(R.id.iv,R.mipmap.btn_add);
        }else {
            Glide.with(getContext())
                    .load(item.getImgPath())
                    .apply(new RequestOptions().transform(new GlideRoundTransform(getContext(),5)))
                    .into((ImageView) helper.getView(R.id.iv));
        }
    }
}
