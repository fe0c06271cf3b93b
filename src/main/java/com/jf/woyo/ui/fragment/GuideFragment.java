/*
 * Shows one page of a three-page introduction. The index stored by newInstance picks the image,
 * the title and the subtitle, and decides whether the page dots or the experience-now button is
 * shown. initView reads that index from the arguments, so the fragment has to be created through
 * newInstance. The button opens the main screen and closes the hosting activity.
 */
package com.jf.woyo.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.text.SpanUtils;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;

public class GuideFragment extends BaseFragment {

    private static final String ARG_INDEX = "com.jf.pinecone.ui.fragment.GuideFragment.index";

    @BindView(R.id.root)
    View root;
    @BindView(R.id.guide_iv)
    ImageView mGuideIv;
    @BindView(R.id.guide_title_tv)
    TextView mGuideTitleTv;
    @BindView(R.id.guide_subtitle_tv)
    TextView mGuideSubtitleTv;
    @BindView(R.id.dots_layout)
    LinearLayout mDotsLayout;
    @BindView(R.id.exp_now_bt)
    Button mExpNowBt;

    public static GuideFragment newInstance(int index) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The index has to be 0, 1 or 2: guideIds has three entries, so any other value throws
        // ArrayIndexOutOfBoundsException by the image lookup at the latest.
        int index = getArguments().getInt(ARG_INDEX);
        int[] guideIds = new int[]{R.drawable.ic_guide1, R.drawable.ic_guide2, R.drawable.ic_guide3};
        mGuideTitleTv.setText(getResources().getStringArray(R.array.guide_title_array)[index]);
        String[] subtitles = getResources().getStringArray(R.array.guide_subtitle_array);
        // On pages 0 and 1 the dots show where the user is; for example, index 1 calls
        // updateDots(1), which marks the second dot. On page 2 the dots are hidden and only the
        // button appears.
        switch (index) {
            case 0:
                mExpNowBt.setVisibility(View.GONE);
                mDotsLayout.setVisibility(View.VISIBLE);
                updateDots(0);
                break;
            case 1:
                mExpNowBt.setVisibility(View.GONE);
                mDotsLayout.setVisibility(View.VISIBLE);
                updateDots(1);
                break;
            case 2:
                mExpNowBt.setVisibility(View.VISIBLE);
                mDotsLayout.setVisibility(View.GONE);
                break;
        }
        String subtitle = subtitles[index];
        // Every subtitle except the last one in the array has its first two characters colored, so
        // those subtitles need at least two characters or substring throws.
        if (index != subtitles.length - 1) {
            mGuideSubtitleTv.setText(SpanUtils.setColorSpan(subtitle, subtitle.substring(0, 2), Color.parseColor("#FF7760")));
        } else {
            mGuideSubtitleTv.setText(subtitle);
        }
        mGuideIv.setImageResource(guideIds[index]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @OnClick(R.id.exp_now_bt)
    public void experienceNow() {
        MainActivity.launch(getActivity());
        // Finishing the host activity keeps back navigation from returning to the guide once the
        // main screen is open.
        getActivity().finish();
    }

    /**
     * Gives the child at index the selected background and every other child the normal one; an
     * index past the child count leaves all dots normal.
     */
    private void updateDots(int index) {
        for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
            View view = mDotsLayout.getChildAt(i);
            if (index == i) {
                view.setBackgroundResource(R.drawable.bg_circle_selected);
            } else {
                view.setBackgroundResource(R.drawable.bg_circle_normal);
            }
        }
    }
}
