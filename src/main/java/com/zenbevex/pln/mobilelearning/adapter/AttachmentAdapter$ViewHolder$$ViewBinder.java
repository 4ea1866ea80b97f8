/*
 * Finds the attachment name text view and the clickable row layout in an inflated list item by id,
 * casts them and stores them in the holder; unbind sets both holder fields back to null. A missing
 * view makes findRequiredView fail, naming the field in the message.
 */
package com.zenbevex.pln.mobilelearning.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbevex.pln.mobilelearning.R;

public class AttachmentAdapter$ViewHolder$$ViewBinder<T extends AttachmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_attachment_name, "field 'tvAttachmentName'");
    target.tvAttachmentName = finder.castView(view, R.id.tv_attachment_name, "field 'tvAttachmentName'");
    view = finder.findRequiredView(source, R.id.ln_attachment_item, "field 'lnAttachmentItem'");
    target.lnAttachmentItem = finder.castView(view, R.id.ln_attachment_item, "field 'lnAttachmentItem'");
  }

  @Override public void unbind(T target) {
    target.tvAttachmentName = null;
    target.lnAttachmentItem = null;
  }
}
