/*
 * Binds the required view img_detail_post into SlideFragment.imgPost for ButterKnife.bind and sets
 * the field back to null on unbind; findRequiredView fails if the layout lacks that view.
 */
package com.zenbevex.pln.mobilelearning.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.R;

public class SlideFragment$$ViewBinder<T extends SlideFragment>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.img_detail_post, "field 'imgPost'");
        target.imgPost = finder.castView(view, R.id.img_detail_post, "field 'imgPost'");
    }

    @Override
    public void unbind(T target)
    {
        target.imgPost = null;
    }
}
