/*
 * Shows a sectioned list in which header entries carry a String title and other entries carry a
 * Video. The header layout goes to the superclass, and the item layout is set through
 * setNormalLayout.
 */
package com.solrelin.dymicoldpic.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solrelin.dymicoldpic.R;
import com.solrelin.dymicoldpic.entity.MySection;
import com.solrelin.dymicoldpic.entity.Video;

import java.util.List;

public class SectionQuickAdapter extends BaseSectionQuickAdapter<MySection,BaseViewHolder> {

    public SectionQuickAdapter(int layoutResId,int sectionHeadResId, List<MySection> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        // Taps on the more view inside a row are reported to the item child click listener.
        addChildClickViewIds(R.id.more);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MySection item) {
        if(item.getObject() instanceof String)
            helper.setText(R.id.header,(String)item.getObject());
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        Video video = (Video) item.getObject();
        // Layout position also counts header rows, so the parity, and with it the chosen image,
        // depends on where headers fall.
        if(helper.getLayoutPosition() % 2 == 0){
            helper.setImageResource(R.id.iv,R.mipmap.m_img1);
        }else if(helper.getLayoutPosition() % 2 == 1){
            helper.setImageResource(R.id.iv,R.mipmap.m_img2);
        }
        helper.setText(R.id.tv,video.getName());
    }
}
