/*
 * Binds a mixed list whose entities report one of three view types, each mapped to its own layout
 * in the constructor. convert then fills each row according to the holder's view type.
 */
package com.solrelin.dymicoldpic.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelin.dymicoldpic.R;
import com.solrelin.dymicoldpic.entity.QuickMultipleEntity;

import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {

    public MultipleItemQuickAdapter(List<QuickMultipleEntity> data) {
        super(data);
        // item types: 1 = text, 2 = image, 3 = image with text
        addItemType(1, R.layout.item_text_view);
        addItemType(2, R.layout.item_image_view);
        addItemType(3, R.layout.item_img_text_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMultipleEntity item) {
        // Type 2 has no case here, so those rows keep their layout exactly as inflated.
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv,item.getContent());
                break;
            case 3:
                // Image-with-text rows pick an image by the parity of their layout position:
                // position 4 shows animation_img1 and position 5 shows animation_img2. The item
                // content is not read here.
                if(helper.getLayoutPosition() % 2 == 0){
                    helper.setImageResource(R.id.iv,R.mipmap.animation_img1);
                }else if(helper.getLayoutPosition() % 2 == 1){
                    helper.setImageResource(R.id.iv,R.mipmap.animation_img2);
                }
                break;
        }

    }
}
