/*
 * Shows one image in a slide. newInstance stores the URI through the setter, and onCreateView
 * inflates fragment_slide and binds imgPost with ButterKnife. Once the activity is created, Glide
 * loads the URI into that view. The binding is released in onDestroy.
 */
package com.zenbevex.pln.mobilelearning.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenbevex.pln.mobilelearning.R;
import com.zenbevex.pln.mobilelearning.base.BaseFragment;

public class SlideFragment extends BaseFragment {

    @Bind(R.id.img_detail_post)
    ImageView imgPost;

    private String imageUri;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Sets the URI on a field rather than in the arguments Bundle, so the fragment must be made
     * here or have setImageUri called before onActivityCreated.
     */
    public static SlideFragment newInstance(String image) {
        SlideFragment fragment = new SlideFragment();
        fragment.setImageUri(image);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void initUI(View view) {
        super.initUI(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until the activity exists, because both Glide and ContextCompat take
        // getActivity().
        initProcess();
    }

    @Override
    public void initProcess() {
        super.initProcess();


        // Glide.with(activity) ties the request to that activity's lifecycle; crossFade fades from
        // the placeholder to the loaded image.
        Glide.with(getActivity())
                .load(getImageUri())
                .placeholder(ContextCompat.getColor(getActivity(), R.color.background_grey))
                .error(ContextCompat.getColor(getActivity(), R.color.background_grey))
                .crossFade()
                .into(imgPost);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding, which sets imgPost back to null.
        ButterKnife.unbind(this);
    }
}
