/*
 * Shows one shop product's detail page. A goods id is read from the arguments, and two independent
 * requests load the product info and its comments. The results fill a pull-to-zoom scroll view:
 * its zoom header is an image and video banner, and its content is a separately inflated
 * data-bound layout. Scrolling fades the header bar in or out. Clicks go through the inner
 * Presenter, which waits for mGoodsInfo to load. The cart and buy buttons share one spec popup,
 * whose callbacks post to the same cart API with a different immediately flag.
 */
package com.android.jinwang.ui.fragment.shop.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.BuyGoods;
import com.android.jinwang.bean.GoodsComment;
import com.android.jinwang.bean.GoodsInfo;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentGoodsDetailBinding;
import com.android.jinwang.databinding.GoodsDetailContentViewBinding;
import com.android.jinwang.databinding.PopMsgBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.enumerate.EvaluateType;
import com.android.jinwang.event.CartEditEvent;
import com.android.jinwang.ui.activity.ImagePreviewActivity;
import com.android.jinwang.ui.adapter.GoodsEvaAdapter;
import com.android.jinwang.ui.bannerholder.HolderView;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.android.jinwang.ui.fragment.shop.shopmgr.FeedBackFragment;
import com.android.jinwang.ui.fragment.user.LoginFragment;
import com.android.jinwang.ui.pop.GoodsSpecPopWindows2;
import com.android.jinwang.utils.JinwangUIHelper;
import com.android.videoplayer.VideoPlayerActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情页
 */
public class GoodsDetailFragment extends BaseTopbarFragment<FragmentGoodsDetailBinding> implements PullToZoomScrollViewEx.OnScrollListener, GoodsSpecPopWindows2.OnOptionPopListener {
    /**
     * True while the header bar is faded in, so onScroll starts each fade only once per crossing
     * of the scroll threshold.
     */
    private boolean isUnAlphaShow = false;
    protected ConvenientBanner mConvenientBanner;
    private GoodsDetailContentViewBinding mContentBinding;
    /**
     * Read from the "id" argument in initUI and sent as goods_id or type_id in every request here.
     */
    private int mGoodsId;
    /**
     * Null until the goodsInfo request succeeds; the spec popup, chat and shop navigation all read
     * it after that point.
     */
    private GoodsInfo mGoodsInfo;
    private Presenter mPresenter;
    // 选择商品规格
    private GoodsSpecPopWindows2 optionPopupWindows;
    /**
     * Created on the first menu click by initPopMsg and reused for every later click.
     */
    private QMUIPopup mMsgPOP;

    /**
     * The "id" key must match the key read in initUI.
     */
    public static GoodsDetailFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the root is wrapped by attachToSwipeBack, and
        // that wrapper is what the fragment returns as its view.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        View view = mDataBinding.getRoot();
        return attachToSwipeBack(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected void initUI() {
        // The loading state stays until the goodsInfo request succeeds and calls showContent.
        showLoading();
        mGoodsId = getArguments().getInt("id");
        // The Presenter is stored both in the field and in the binding, so click bindings in the
        // layout reach onViewClicked.
        mDataBinding.setPresenter(mPresenter = new Presenter());
        init();
    }

    private void init() {
        // The fragment itself receives scroll offsets, which drive the header fade in onScroll.
        mDataBinding.scrollView.setOnScrollListener(this);
        // 头部视图
        View zoomView = LayoutInflater.from(_mActivity).inflate(R.layout.goods_detail_zoom_view, null, false);
        mConvenientBanner = zoomView.findViewById(R.id.convenient_banner);

        // 详情内容
        mContentBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.goods_detail_content_view, null, false);
        mContentBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.text_black_2));
        mContentBinding.tabSegment.setHasIndicator(true);
        // Tab order matters: the click listener treats index 0 as the parameters text and any
        // other index as the web view.
        mContentBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.goods_params)));
        mContentBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.goods_detail)));
        mContentBinding.tabSegment.setOnTabClickListener(index -> {
            if (index == 0) {
                mContentBinding.tvGoodsParams.setVisibility(View.VISIBLE);
                mContentBinding.webView.setVisibility(View.GONE);
            } else {
                mContentBinding.tvGoodsParams.setVisibility(View.GONE);
                mContentBinding.webView.setVisibility(View.VISIBLE);
            }
        });
        // Applies the tabs added above to the segment.
        mContentBinding.tabSegment.notifyDataChanged();
        mContentBinding.shareBtn.setOnClickListener(v -> share());
        mDataBinding.scrollView.setZoomView(zoomView);
        mDataBinding.scrollView.setScrollContentView(mContentBinding.getRoot());
    }

    /**
     * Builds the spec popup once, passing mGoodsInfo as it stands at the first call, and reuses
     * that instance afterwards. The dismiss listener calls lighton to undo the lightoff done when
     * the popup is shown.
     */
    private void initPopSpec() {
        if (optionPopupWindows == null) {
            optionPopupWindows = new GoodsSpecPopWindows2(_mActivity, mGoodsInfo);
            optionPopupWindows.setOnOptionPopListener(this);
            optionPopupWindows.setOnDismissListener(() -> lighton());
        }
    }

    @Override
    protected void initData() {
        // The info and comment requests run independently, so either may finish first; each sends
        // a single goods_id entry.
        ApiClient.getGoodsApi().goodsInfo(ApiClient.toMap(new Object[][]{{"goods_id", mGoodsId}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<GoodsInfo>() {
                    @Override
                    protected void onApiSuccess(GoodsInfo data, String msg) {
                        // The content is shown before it is filled, so the populated views appear
                        // as soon as showGoodsInfo finishes.
                        showContent();
                        mGoodsInfo = data;
                        showGoodsInfo();
                    }

                });
        ApiClient.getShopHomeApi().allComment(ApiClient.toMap(new Object[][]{{"goods_id", mGoodsId}}))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<GoodsComment>>() {
                    @Override
                    protected void onApiSuccess(List<GoodsComment> data, String msg) {
                        // Only the first comment is displayed, built by asking the adapter for
                        // position 0 with no parent view. The remaining comments are reached
                        // through the all-evaluate button, which opens the list with the ALL
                        // filter and reads mGoodsInfo at click time.
                        if (data.size() > 0) {
                            mContentBinding.evaContent.addView(new GoodsEvaAdapter(_mActivity, data).getView(0, null, null));
                            mContentBinding.allEvaluateBtn.setVisibility(View.VISIBLE);
                            mContentBinding.allEvaluateBtn.setOnClickListener(v -> start(EvaluateListFragment.newInstance(EvaluateType.ALL, mGoodsInfo)));
                        } else {
                            mContentBinding.allEvaluateBtn.setVisibility(View.GONE);
                        }
                    }

                });
    }


    /**
     * Fills every part of the page that depends on the product: the banner, the bound data, the
     * struck-through original price, the parameter text, the HTML detail in the web view, and the
     * comment tags.
     */
    private void showGoodsInfo() {
        setGoodsBaner();
        mContentBinding.setData(mGoodsInfo);
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags and only adds the line
        // through the original price.
        mContentBinding.tvOriginalPrice.getPaint().setFlags(mContentBinding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Three lines, one per field. A product with sn A1, classify name Ring and params Gold
        // shows "商品编码：A1", then "产品类型：Ring", then "详细参数：Gold".
        mContentBinding.tvGoodsParams.setText("商品编码：" + mGoodsInfo.getGoods_sn()+"\n产品类型：" + mGoodsInfo.getClassify_name() + "\n详细参数：" +  mGoodsInfo.getGoods_param());
        JinwangUIHelper.showWebViewData(mContentBinding.webView, mGoodsInfo.getGoods_detail());
        showCommentTag();
    }


    /**
     * 通过流式布局展现评论标签
     */
    private void showCommentTag() {
        // A null tag list adds nothing; otherwise one chip is appended per tag, in list order.
        if (mGoodsInfo.getComment_tag() != null) {
            for (int i = 0; i < mGoodsInfo.getComment_tag().size(); i++) {
                GoodsInfo.CommentTag commentTag = mGoodsInfo.getComment_tag().get(i);
                addItemToFlowtLayout(commentTag);
            }
        }
    }

    /**
     * Creates one tag chip with 8dp padding and 14sp centered text of the form name(count). A tag
     * named Good with count 3 reads "Good(3)". Clicking the chip opens the evaluation list
     * filtered by EvaluateType.get of the tag's type.
     */
    private void addItemToFlowtLayout(GoodsInfo.CommentTag commentTag) {
        //生成流式布局中的每条内容TextView
        TextView textView = new TextView(_mActivity);
        int textViewPadding = QMUIDisplayHelper.dp2px(getContext(), 8);
        textView.setPadding(textViewPadding, textViewPadding, textViewPadding, textViewPadding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black_4));
        //设置内容
        textView.setText(commentTag.getName() + "(" + commentTag.getCount() + ")");
        //设置背景框
        textView.setBackgroundResource(R.drawable.red9_corners4_bg);
        textView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentBinding.commentTag.addView(textView, lp);
        textView.setOnClickListener(v -> start(EvaluateListFragment.newInstance(EvaluateType.get(commentTag.getType()), mGoodsInfo)));
    }

    /**
     * Collects up to four non-empty image urls in fixed order, builds the banner pages from them,
     * and auto-turns pages every 3000 ms.
     */
    protected void setGoodsBaner() {
        List<String> imgUrl = new ArrayList<>();
        if (!TextUtils.isEmpty(mGoodsInfo.getGoods_img1())) {
            imgUrl.add(mGoodsInfo.getGoods_img1());
        }
        if (!TextUtils.isEmpty(mGoodsInfo.getGoods_img2())) {
            imgUrl.add(mGoodsInfo.getGoods_img2());
        }
        if (!TextUtils.isEmpty(mGoodsInfo.getGoods_img3())) {
            imgUrl.add(mGoodsInfo.getGoods_img3());
        }
        if (!TextUtils.isEmpty(mGoodsInfo.getGoods_img4())) {
            imgUrl.add(mGoodsInfo.getGoods_img4());
        }
        // The banner pages come from this copy, with the video placed first when one exists, so
        // page positions are then one ahead of imgUrl. For example, a video plus three images
        // gives pages [video, img1, img2, img3], and a click on position 2 previews imgUrl index
        // 1, which is img2.
        List<String> videoUrl = new ArrayList<>(imgUrl);
        if (!TextUtils.isEmpty(mGoodsInfo.getGoods_video())) {
            videoUrl.add(0, mGoodsInfo.getGoods_video());
        }
        //设置数据，也可以调用banner固定好的set方法
        mConvenientBanner.setPages(() -> new HolderView(), videoUrl)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    if (!TextUtils.isEmpty(mGoodsInfo.getGoods_video())) {
                        if (position == 0) {
                            // Page 0 is the video page when a video exists, so it starts the
                            // player with that url instead of the image preview.
                            VideoPlayerActivity.start(_mActivity, videoUrl.get(0), videoUrl.get(0), mConvenientBanner);
                        } else {
                            // The cast holds because imgUrl was created as an ArrayList; position
                            // - 1 removes the video page's offset.
                            ImagePreviewActivity.start(_mActivity, (ArrayList<String>) imgUrl, position - 1, false);
                        }
                    } else {
                        // Without a video, banner positions and imgUrl indices are the same.
                        ImagePreviewActivity.start(_mActivity, (ArrayList<String>) imgUrl, position, false);
                    }
                })
                .startTurning(3000);
    }


    /**
     * 添加关注
     */
    private void changeCollectState() {
        // Only sends the request once the product has loaded. It uses collection_type 0 with the
        // goods id as type_id and shows the server's message as a toast on success.
        if (mGoodsInfo != null) {
            ApiClient.getShopHomeApi().addCollection(ApiClient.toMap(new Object[][]{{"collection_type", 0}, {"type_id", mGoodsId}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<Void>(this) {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            showToast(msg);
                        }

                    });
        }
    }

    private void share() {
    }

    // 设置标题栏透明度随着滑动的高度改变
    @Override
    public void onScroll(int scrollY) {
        // The threshold is 200 px of scroll. Above 200 the header fades in over 500 ms if hidden;
        // strictly between 0 and 200 it fades out if shown. Exactly 200 or 0 changes nothing, so
        // scrolling 250 to 150 fades it out, but jumping straight from 250 to 0 leaves it shown.
        int animDuration = 500;
        if (scrollY > 200) {
            if (!isUnAlphaShow) {
                // Alpha is reset to 0 first so the fade always starts from transparent; the view
                // becomes visible only when the animation starts.
                mDataBinding.header.setAlpha(0);
                mDataBinding.header.animate().alpha(1).setDuration(animDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // isAdded guards the callback so an animation finishing after the
                                // fragment is detached does not touch its views.
                                if (isAdded()) {
                                    mDataBinding.header.setVisibility(View.VISIBLE);
                                }
                            }
                        }).start();
                // The flag flips right away, not when the animation ends, so scroll events during
                // the fade do not restart it.
                isUnAlphaShow = true;
            }
        } else if (scrollY < 200 && scrollY > 0 && isUnAlphaShow) {
            mDataBinding.header.setAlpha(1);
            mDataBinding.header.animate().alpha(0).setDuration(animDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (isAdded()) {
                                mDataBinding.header.setVisibility(View.GONE);
                            }
                        }
                    }).start();
            isUnAlphaShow = false;
        }
    }


    /**
     * Bound into the layout as its click handler; an inner class, so it reads and changes the
     * fragment's fields directly.
     */
    public class Presenter {

        public void onViewClicked(View view) {
            // Every click other than back is ignored until goodsInfo has loaded. Later cases
            // therefore read mGoodsInfo without a null check.
            if (view.getId() == R.id.head_left_text || view.getId() == R.id.head_left_text1) {
                pop();
                return;
            }
            if (mGoodsInfo != null) {
                switch (view.getId()) {
                    case R.id.head_left_text:
                    case R.id.head_left_text1:
                        pop();
                        break;
                    case R.id.head_right_text:
                    case R.id.head_right_text1:
                        // The right header button only redirects to login when logged out; when
                        // logged in it does nothing.
                        if (!UserHelper.isLogin()) {
                            start(LoginFragment.newInstance());
                        }
                        break;
                    case R.id.collection_btn:
                        if (UserHelper.isLogin()) {
                            changeCollectState();
                        } else {
                            start(LoginFragment.newInstance());
                        }
                        break;
                    case R.id.show_message_layout:
                    case R.id.show_message_layout1:
                        // The popup is always anchored to showMessageLayout1, whichever of the two
                        // message views was clicked.
                        initPopMsg();
                        mMsgPOP.show(mDataBinding.showMessageLayout1);
                        break;
                    case R.id.customer_service:
                        toChat();
                        break;
                    case R.id.add_cart_btn:
                        initPopSpec();
                        // One popup instance serves both the cart and buy buttons, so its type is
                        // set on every show: 1 here, 0 for buy.
                        optionPopupWindows.setType(1);
                        optionPopupWindows.setAnimationStyle(R.style.QMUI_BottomSheet);
                        optionPopupWindows.showAtLocation(mDataBinding.container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // Dims the screen behind the popup; the dismiss listener set in
                        // initPopSpec restores it.
                        lightoff();
                        break;
                    case R.id.buy_container:
                        initPopSpec();
                        optionPopupWindows.setType(0);
                        optionPopupWindows.setAnimationStyle(R.style.QMUI_BottomSheet);
                        optionPopupWindows.showAtLocation(mDataBinding.container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        lightoff();
                        break;
                    case R.id.enter_store_btn:
                        // The shop id comes from the loaded product, which the guard above ensures
                        // is non-null.
                        start(ShopDetailFragment.newInstance(mGoodsInfo.getShop_id()));
                        break;
                }
            }
        }

    }


    /**
     * Login is checked again at submit time, since the popup can be opened while logged out.
     */
    @Override
    public void onClickAddCart(String spec_id, int num) {
        if (!UserHelper.isLogin()) {
            start(LoginFragment.newInstance());
        } else {
            StringBuilder sb = new StringBuilder();
            if (mGoodsInfo.getGoods_spec() != null && mGoodsInfo.getGoods_spec().size() > 0) {
                for (int i = 0; i < mGoodsInfo.getGoods_spec().size(); i++) {
                    if (mGoodsInfo.getGoods_spec().get(i).getBuyNum() > 0) {
                        sb.append(mGoodsInfo.getGoods_spec().get(i).getName());
                    }
                }
            }
            // immediately 0 marks a plain cart add, unlike onClickAddOrder, which sends 1.
            ApiClient.getShopHomeApi().addCart(ApiClient.toMap(new Object[][]{{"goods_id", mGoodsId},
                    {"spec_id", spec_id}, {"num", num}, {"immediately", 0}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<BuyGoods>(this) {
                        @Override
                        protected void onApiSuccess(BuyGoods data, String msg) {
                            showToast(msg);
                            // Posts CartEditEvent(1) on the default bus so any cart screens
                            // subscribed to it can refresh.
                            EventBus.getDefault().post(new CartEditEvent(1));
                        }

                    });
        }
    }

    /**
     * Sends the same cart request as onClickAddCart but with immediately 1, then opens order
     * confirmation for the returned cart id.
     */
    @Override
    public void onClickAddOrder(String spec_id, int num) {
        if (!UserHelper.isLogin()) {
            start(LoginFragment.newInstance());
        } else {
            ApiClient.getShopHomeApi().addCart(ApiClient.toMap(new Object[][]{{"goods_id", mGoodsId},
                    {"spec_id", spec_id}, {"num", num}, {"immediately", 1}}))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new DialogObserver<BuyGoods>(this) {
                        @Override
                        protected void onApiSuccess(BuyGoods data, String msg) {
                            start(ConfirmOrderFragment.newInstance(data.getCart_id()));
                        }

                    });
        }
    }

    /**
     * Opens a customer-service conversation with the account in the product's custom_service
     * field; it needs mGoodsInfo loaded, which holds for both callers because they are only
     * reachable after loading.
     */
    private void toChat() {
        if (UserHelper.isLogin()) {
            EmUtils.startChat(_mActivity, mGoodsInfo.getCustom_service(), ConversationType.CUSTOMER.getValue());
        } else {
            start(LoginFragment.newInstance());
        }
    }

    /**
     * Builds the menu popup once. It is 150dp wide with wrapped height, prefers to open above its
     * anchor, is shifted 10dp on x, and is shifted up 20dp when it has to open below.
     */
    private void initPopMsg() {
        if (mMsgPOP == null) {
            mMsgPOP = new QMUIPopup(_mActivity);
            PopMsgBinding popMsgBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_msg, null, false);
            popMsgBinding.setOnClick(v -> {
                switch (v.getId()) {
                    case R.id.ll_msg:
                        // When the user is not logged in, the login screen opens and the popup is
                        // dismissed at the end.
                        if (!UserHelper.isLogin()) {
                            start(LoginFragment.newInstance());
                            break;
                        }
                        start(MessageFragment.newInstance());
                        break;
                    case R.id.ll_chat_server:
                        if (!UserHelper.isLogin()) {
                            start(LoginFragment.newInstance());
                            break;
                        }
                        toChat();
                        break;
                    case R.id.ll_feed_back:
                        if (!UserHelper.isLogin()) {
                            start(LoginFragment.newInstance());
                            break;
                        }
                        start(new FeedBackFragment());
                        break;
                    case R.id.ll_home:
                        // Returns to the shop main page; false keeps ShopMainFragment itself on
                        // the stack.
                        popTo(ShopMainFragment.class, false);
                        break;
                    case R.id.ll_share:
                        // Sharing requires login; when logged in it calls share, which currently
                        // does nothing.
                        if (!UserHelper.isLogin()) {
                            start(LoginFragment.newInstance());
                            break;
                        }
                        share();
                        break;
                }
                mMsgPOP.dismiss();
            });
            mMsgPOP.setContentView(popMsgBinding.getRoot());
            mMsgPOP.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
            popMsgBinding.getRoot().setLayoutParams(mMsgPOP.generateLayoutParam(QMUIDisplayHelper.dp2px(_mActivity, 150), ViewGroup.LayoutParams.WRAP_CONTENT));
            mMsgPOP.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            mMsgPOP.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }
}
