/*
 * Connects the home screen's views to a HomeFragment. It stores the refresh layout, the banner,
 * the section containers and the assistant message views on the fragment. It also wires eleven
 * clickable views to three handlers: onClickTitleButton, onClickMainEntry and onClickCheckMore.
 * Each handler receives the clicked view, so one method serves several buttons and has to tell
 * them apart by that view. Every clickable view is kept in a private field so unbind can remove
 * its listener, and unbind may run only once.
 */
package com.jf.woyo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.IndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the city text view so unbind can remove its click listener; each view field below does
   * the same for its own view.
   */
  private View view2131297021;

  /**
   * Search hint text view, kept for listener removal.
   */
  private View view2131297065;

  /**
   * Message icon view, kept for listener removal.
   */
  private View view2131296556;

  /**
   * Personal assistant row, kept for listener removal.
   */
  private View view2131296801;

  /**
   * Scan entry, which has no field on the fragment and is held only here.
   */
  private View view2131297064;

  /**
   * Order entry, held only here.
   */
  private View view2131297030;

  /**
   * Bill entry, held only here.
   */
  private View view2131296938;

  /**
   * Activity entry, held only here.
   */
  private View view2131296930;

  /**
   * Check-more icon of the card section.
   */
  private View view2131296531;

  /**
   * Check-more icon of the store section.
   */
  private View view2131296533;

  /**
   * Check-more icon of the online store section.
   */
  private View view2131296532;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class makes the constructor throw at that lookup, and the
    // message names the field, so the views bound before it stay set without the rest.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The city, search and message views each fill a fragment field and also send clicks to
    // onClickTitleButton, passing the tapped view along.
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'mTvCity' and method 'onClickTitleButton'");
    target.mTvCity = Utils.castView(view, R.id.tv_location_city, "field 'mTvCity'", TextView.class);
    view2131297021 = view;
    // Debounced, so rapid repeat taps are dropped; the listener captures target until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearchHint' and method 'onClickTitleButton'");
    target.mTvSearchHint = Utils.castView(view, R.id.tv_search, "field 'mTvSearchHint'", TextView.class);
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvUnreadMsg' and method 'onClickTitleButton'");
    target.mIvUnreadMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvUnreadMsg'", ImageView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleButton(p0);
      }
    });
    // These views get fields only and have no click handling: the banner, its indicator and the
    // containers for the card, online store and store sections.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", IndicatorView.class);
    target.mCardContainer = Utils.findRequiredViewAsType(source, R.id.ll_card_container, "field 'mCardContainer'", LinearLayout.class);
    target.mOnlineStoreContainer = Utils.findRequiredViewAsType(source, R.id.ll_online_store_container, "field 'mOnlineStoreContainer'", LinearLayout.class);
    target.mStoreContainer = Utils.findRequiredViewAsType(source, R.id.ll_store_container, "field 'mStoreContainer'", LinearLayout.class);
    // The whole assistant row is clickable and shares onClickMainEntry with the four entry buttons
    // bound further down.
    view = Utils.findRequiredView(source, R.id.rl_personal_assistant_item, "field 'mAssistantItem' and method 'onClickMainEntry'");
    target.mAssistantItem = Utils.castView(view, R.id.rl_personal_assistant_item, "field 'mAssistantItem'", RelativeLayout.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMainEntry(p0);
      }
    });
    // The assistant message views come in three groups (first, second and single), each made of a
    // container, a message text and a time text.
    target.mDefaultAssistant = Utils.findRequiredViewAsType(source, R.id.iv_default_personal_assistant, "field 'mDefaultAssistant'", ImageView.class);
    target.mFirstAssistantMsgContainer = Utils.findRequiredViewAsType(source, R.id.ll_first_assistant_msg_container, "field 'mFirstAssistantMsgContainer'", LinearLayout.class);
    target.mTvFirstAssistantMsg = Utils.findRequiredViewAsType(source, R.id.tv_first_assistant_msg, "field 'mTvFirstAssistantMsg'", TextView.class);
    target.mTvFirstAssistantMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_first_assistant_msg_time, "field 'mTvFirstAssistantMsgTime'", TextView.class);
    target.mSecondAssistantMsgContainer = Utils.findRequiredViewAsType(source, R.id.ll_second_assistant_msg_container, "field 'mSecondAssistantMsgContainer'", LinearLayout.class);
    target.mTvSecondAssistantMsg = Utils.findRequiredViewAsType(source, R.id.tv_second_assistant_msg, "field 'mTvSecondAssistantMsg'", TextView.class);
    target.mTvSecondAssistantMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_second_assistant_msg_time, "field 'mTvSecondAssistantMsgTime'", TextView.class);
    target.mSingleAssistantMsgContainer = Utils.findRequiredViewAsType(source, R.id.ll_single_assistant_msg_container, "field 'mSingleAssistantMsgContainer'", LinearLayout.class);
    target.mTvSingleAssistantMsg = Utils.findRequiredViewAsType(source, R.id.tv_single_assistant_msg, "field 'mTvSingleAssistantMsg'", TextView.class);
    target.mTvSingleAssistantMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_single_assistant_msg_time, "field 'mTvSingleAssistantMsgTime'", TextView.class);
    // The three section title frames are bound as plain fields, with no listeners.
    target.mSelectiveCardTitle = Utils.findRequiredViewAsType(source, R.id.fl_selective_card_title, "field 'mSelectiveCardTitle'", FrameLayout.class);
    target.mSelectiveStoreTitle = Utils.findRequiredViewAsType(source, R.id.fl_selective_store_title, "field 'mSelectiveStoreTitle'", FrameLayout.class);
    target.mSelectiveOnlineStoreTitle = Utils.findRequiredViewAsType(source, R.id.fl_selective_online_store_title, "field 'mSelectiveOnlineStoreTitle'", FrameLayout.class);
    // The scan, order, bill and activity views get no fragment field; they are looked up only to
    // attach onClickMainEntry, and the view is kept in this class for unbind.
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClickMainEntry'");
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMainEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClickMainEntry'");
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMainEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onClickMainEntry'");
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMainEntry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'onClickMainEntry'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMainEntry(p0);
      }
    });
    // The check-more icons of the card, store and online store sections share onClickCheckMore and
    // are told apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_check_more_card, "method 'onClickCheckMore'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_more_store, "method 'onClickCheckMore'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_more_online_store, "method 'onClickCheckMore'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every fragment field leaves the fragment holding no views once its layout is gone.
    target.mRefreshLayout = null;
    target.mTvCity = null;
    target.mTvSearchHint = null;
    target.mIvUnreadMsg = null;
    target.mBanner = null;
    target.mIndicatorView = null;
    target.mCardContainer = null;
    target.mOnlineStoreContainer = null;
    target.mStoreContainer = null;
    target.mAssistantItem = null;
    target.mDefaultAssistant = null;
    target.mFirstAssistantMsgContainer = null;
    target.mTvFirstAssistantMsg = null;
    target.mTvFirstAssistantMsgTime = null;
    target.mSecondAssistantMsgContainer = null;
    target.mTvSecondAssistantMsg = null;
    target.mTvSecondAssistantMsgTime = null;
    target.mSingleAssistantMsgContainer = null;
    target.mTvSingleAssistantMsg = null;
    target.mTvSingleAssistantMsgTime = null;
    target.mSelectiveCardTitle = null;
    target.mSelectiveStoreTitle = null;
    target.mSelectiveOnlineStoreTitle = null;

    // Each listener still references the fragment through target, so it is detached from its view;
    // clearing the field alone would leave that reference on the view.
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
  }
}
