/*
 * Feeds a RecyclerView on the friends screen from one mixed list of objects, and picks a card for
 * each element by its runtime class: friend activity beans, rank beans, recommendation beans, and
 * plain strings that show an invite card. Callers append batches through addRankData, addTitle and
 * addRecommendList, and each of these refreshes the whole list; clearData empties it. When the
 * list is empty, one placeholder row is still reported and drawn as an animated loading view. A
 * single FriendsLoadingView is shared by all cards: while hasMore is true, the last row becomes
 * that loading indicator instead of showing its data. Taps report a click event, then open a
 * detail screen through ReportHelper, passing the tapped view and a small-size cover URL.
 */
package com.tencent.txentertainment.friends;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.FilmStyleUtils;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.BiKanRecommendBean;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.FilmUserOpInfoBean;
import com.tencent.txentertainment.bean.FilmUserRankInfoBean;
import com.tencent.txentertainment.bean.ModuleContentBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.SimItemInfoBean;
import com.tencent.txentertainment.uicomponent.FriendsLoadingView;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.txentproto.contentserivice.SimUserInfo;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PressedImageView;
import com.tencent.view.ThrottleClickListener;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter {
    private static final String TAG = FriendsAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType; any other value, including -1, falls to the
     * loading holder in onCreateViewHolder.
     */
    public static final int ITEM_TYPE_DYNAMIC = 1;
    public static final int ITEM_TYPE_INVITE = 2;
    public static final int ITEM_TYPE_GROUP = 3;
    public static final int ITEM_TYPE_RANK = 4;

    /**
     * Mixed, raw-typed element list: the class of each element decides its card, so an element
     * whose class getItemViewType does not match gets type -1 and is drawn as the loading row.
     */
    private ArrayList items = new ArrayList<>();
    private Activity activity;

    /**
     * Set only by addRankData; when true, onBindViewHolder turns the last row of a dynamic or rank
     * card into the loading indicator.
     */
    private boolean hasMore;

    /**
     * One instance shared by every holder: it is attached to the last dynamic or rank card while
     * more data is expected, and detached from cards that are bound normally, so a recycled card
     * stops showing it.
     */
    private FriendsLoadingView loadingView;

    public void clearData() {
        LogUtil.info("FriendsFragment", "clearData|AuthType: " );
        // After clearing, getItemCount reports 1 again, so the loading placeholder appears until
        // new data arrives.
        items.clear();
        notifyDataSetChanged();
    }

    public void addRankData(ArrayList adapterItemInfoList, ArrayList<FilmUserRankInfoBean> filmUserRankInfoBeanList,boolean hasMore) {
        // hasMore is updated before rows are added, so the rebind triggered below already knows
        // whether the new last row should show the loading indicator.
        this.hasMore = hasMore;
        // Rank beans are spliced into the incoming batch before it is appended, so each mIndex
        // counts positions within this batch, not within items.
        insertRankItems(adapterItemInfoList, filmUserRankInfoBeanList);
        this.items.addAll(adapterItemInfoList);
        notifyDataSetChanged();
    }

    // Each rank entry is placed at its own index within the item list.
    private void insertRankItems(ArrayList adapterItemInfoList, ArrayList<FilmUserRankInfoBean> filmUserRankInfoBeanList) {
        // Beans are inserted in list order, and each insert shifts later elements right, so a
        // later bean's mIndex counts the beans already inserted: batch [A, B, C] with ranks at 1
        // and 3 becomes [A, R1, B, R2, C]. An mIndex larger than the batch's current size makes
        // ArrayList.add throw IndexOutOfBoundsException.
        if (filmUserRankInfoBeanList != null && !filmUserRankInfoBeanList.isEmpty()) {
            for (FilmUserRankInfoBean filmUserRankInfoBean : filmUserRankInfoBeanList) {
                adapterItemInfoList.add(filmUserRankInfoBean.mIndex,filmUserRankInfoBean);
            }
        }
    }

    public void addTitle(String title) {
        // Any String becomes an invite card; the text itself is never bound, because
        // onBindViewHolder only wires the invite button.
        this.items.add(title);
        notifyDataSetChanged();
    }

    public void addRecommendList(List<BiKanRecommendBean> recommendList) {
        // Recommendations are appended after what items already holds and render as group cards;
        // hasMore is left unchanged.
        this.items.addAll(recommendList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is returned for an empty list, where getItemCount still reports one row, and for an
        // element of an unmatched class; both cases map to LoadingViewHolder.
        int type = -1;
        if (!items.isEmpty()) {
            Object obj = items.get(position);
            if (obj instanceof FilmUserOpInfoBean) {
                type = ITEM_TYPE_DYNAMIC;
            } else if (obj instanceof String) {
                type = ITEM_TYPE_INVITE;
            } else if (obj instanceof FilmUserRankInfoBean) {
                type = ITEM_TYPE_RANK;
            } else if (obj instanceof BiKanRecommendBean) {
                type = ITEM_TYPE_GROUP;
            }
        }

        return type;
    }

    public FriendsAdapter(Activity activity) {
        this.activity = activity;
        loadingView = new FriendsLoadingView(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_DYNAMIC:
                holder = new DynamicViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.friends_dynamic_item, parent, false));
                break;
            case ITEM_TYPE_INVITE:
                holder = new InviteViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.friends_invite_item, parent, false));
                break;
            case ITEM_TYPE_GROUP:
                holder = new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_bikangroup_item, parent, false));
                break;
            case ITEM_TYPE_RANK:
                holder = new RankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_rank_item, parent, false));
                break;

            // Covers -1 from getItemViewType, that is, the empty-list placeholder and elements of
            // unknown class.
            default:
                holder = new LoadingViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.friends_rank_loading, parent, false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guards the placeholder row: with an empty list getItemCount returns 1, so position 0
        // equals items.size() 0 and the list is never read. A LoadingViewHolder matches no branch
        // below, so it only shows what its constructor set up.
        if (position != items.size()) {
            final Object obj = items.get(position);
            if (holder instanceof DynamicViewHolder) {
                if (obj instanceof FilmUserOpInfoBean) {
                    DynamicViewHolder dynamicVH = (DynamicViewHolder) holder;
                    // While more pages are expected, the last row is given over to the shared
                    // loading view and its own bean is not bound; a later bind of the same holder
                    // with data detaches the loading view again.
                    if (position == items.size() - 1 && hasMore) {
                        loadingView.attachTo(dynamicVH.dynamicCardBg, dynamicVH.dynamicContentLayout);
                    } else {
                        loadingView.detachFrom(dynamicVH.dynamicCardBg, dynamicVH.dynamicContentLayout);
                        dynamicVH.dynamicCoverContainer.setBackgroundResource(R.drawable.bg_sheet);

                        final FilmUserOpInfoBean opInfo = (FilmUserOpInfoBean) obj;
                        dynamicVH.dynamicItemName.setText(opInfo.simItemInfoBean.title);
                        dynamicVH.dynamicItemType.setText(FilmStyleUtils.buildPath(opInfo.simItemInfoBean.item_type,
                                opInfo.simItemInfoBean.typeVec, opInfo.simItemInfoBean.regionVec));

                        // The score shows only for a positive grade and only while image loading
                        // is not paused for the activity. Grade is stored in tenths, so 85 shows
                        // as 8.5. Size and colour are set again on each bind.
                        if (opInfo.simItemInfoBean.grade > 0 && !ImageLoader.isLoadingPaused(this.activity)) {
                            dynamicVH.dynamicScore.setVisibility(View.VISIBLE);
                            dynamicVH.dynamicScore.setText(String.valueOf(opInfo.simItemInfoBean.grade / 10f));
                            dynamicVH.dynamicScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.36f);
                            dynamicVH.dynamicScore.setTextColor(Color.parseColor("#f81c6f"));
                        } else {
                            dynamicVH.dynamicScore.setVisibility(View.GONE);
                        }

                        bindAvatars(dynamicVH.dynamicAvatarLayout, opInfo.imUserInfos);

                        int total = opInfo.total;
                        // Two or more friends show a count. Exactly one shows the first friend's
                        // nick name, or empty text if the name is empty. For a total of zero or
                        // less the text is cleared.
                        if (total >= 2) {
                            dynamicVH.dynamicFriendName.setText(String.format("%d位好友 觉得赞", total));
                        } else if (total > 0) {
                            if (opInfo.imUserInfos != null && opInfo.imUserInfos.size() > 0) {
                                String name = opInfo.imUserInfos.get(0) == null ? "" : opInfo.imUserInfos.get(0).nick_name;
                                if(StringUtils.isEmpty(name)){
                                    dynamicVH.dynamicFriendName.setText("");
                                }else{
                                    dynamicVH.dynamicFriendName.setText(String.format("%s 觉得赞", name));
                                }
                            }
                        } else {
                            dynamicVH.dynamicFriendName.setText("");
                        }
                        // The card loads the middle-size cover, while the click handler below
                        // passes the small-size URL to the detail transition.
                        ImageLoader.loadUrl(dynamicVH.dynamicCover, PhotosUrlUtils.appendSizeSuffix(opInfo.simItemInfoBean.cover_url, PhotosUrlUtils.Size.MIDDLE), AppContext.getContext(), R.color.bg_default);
                        // The listener is replaced on every bind, so a recycled card always opens
                        // the bean it currently shows.
                        dynamicVH.dynamicCardBg.setOnClickListener(new ThrottleClickListener() {
                            @Override
                            protected void onThrottledClick(View v) {
                                ReportHelper.reportClickTiaomuType14(opInfo.simItemInfoBean.item_id,
                                        opInfo.simItemInfoBean.title);

                                ReportHelper.openDetailWithTransition(activity, v,
                                        PhotosUrlUtils.appendSizeSuffix(opInfo.simItemInfoBean.cover_url, PhotosUrlUtils.Size.SMALL),
                                        opInfo.simItemInfoBean.item_type,
                                        opInfo.simItemInfoBean.item_id,
                                        opInfo.simItemInfoBean.title);
                            }
                        });
                    }
                } else {
                    LogUtil.info(TAG, "is not instanceof FilmUserOpInfoBean");
                }

            } else if (holder instanceof RankViewHolder) {
                RankViewHolder rankVH = (RankViewHolder) holder;
                if (obj instanceof FilmUserRankInfoBean) {
                    FilmUserRankInfoBean bean = (FilmUserRankInfoBean) obj;
                    // Same last-row rule as the dynamic card: the final rank row becomes the
                    // loading indicator while hasMore is true.
                    if (position == items.size() - 1 && hasMore) {
                        loadingView.attachTo(rankVH.cardBg, rankVH.contentLayout);
                    } else {
                        loadingView.detachFrom(rankVH.cardBg, rankVH.contentLayout);
                        // The first op info is the top film, shown with its own cover, title, type
                        // and friend summary; the remaining entries go to addOtherRankFilms as
                        // small tiles.
                        List<FilmUserOpInfoBean> mFilmUserOpInfoBeanList = bean.mFilmUserOpInfoBeanList;
                        if (mFilmUserOpInfoBeanList != null && !mFilmUserOpInfoBeanList.isEmpty()) {
                            final FilmUserOpInfoBean opInfo = mFilmUserOpInfoBeanList.get(0);
                            ImageLoader.loadUrl(rankVH.topOneCover, PhotosUrlUtils.appendSizeSuffix(opInfo.simItemInfoBean.cover_url, PhotosUrlUtils.Size.SMALL), activity, R.color.bg_default);

                            // Unlike the other handlers, this one skips both reporting and
                            // navigation when the top film has no item info.
                            rankVH.topOneCover.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SimItemInfoBean simItemInfoBean = opInfo.simItemInfoBean;
                                    if (simItemInfoBean != null) {
                                        ReportHelper.reportClickTiaomuType13(simItemInfoBean.item_id, simItemInfoBean.title);
                                        ReportHelper.openDetailWithTransition(activity, v,
                                                PhotosUrlUtils.appendSizeSuffix(simItemInfoBean.cover_url, PhotosUrlUtils.Size.SMALL),
                                                simItemInfoBean.item_type,
                                                simItemInfoBean.item_id,
                                                simItemInfoBean.title
                                        );
                                    }
                                }
                            });
                            rankVH.itemName.setText(opInfo.simItemInfoBean.title);
                            rankVH.itemType.setText(FilmStyleUtils.buildPath(opInfo.simItemInfoBean.item_type,
                                    opInfo.simItemInfoBean.typeVec, opInfo.simItemInfoBean.regionVec));
                            bindAvatars(rankVH.avatarLayout, opInfo.imUserInfos);

                            int total = opInfo.total;
                            // Same friend-count text rules as the dynamic card: a count for two or
                            // more, the first nick name for exactly one, and empty text otherwise.
                            if (total >= 2) {
                                rankVH.zanText.setText(String.format("%d位好友 觉得赞", total));
                            } else if (total > 0) {
                                if (opInfo.imUserInfos != null && opInfo.imUserInfos.size() > 0) {
                                    String name = opInfo.imUserInfos.get(0) == null ? "" : opInfo.imUserInfos.get(0).nick_name;
                                    if (StringUtils.isEmpty(name)) {
                                        rankVH.zanText.setText("");
                                    } else {
                                        rankVH.zanText.setText(String.format("%s 觉得赞", name));
                                    }
                                }
                            } else {
                                rankVH.zanText.setText("");
                            }


                            addOtherRankFilms(rankVH.otherLayout, mFilmUserOpInfoBeanList);
                        }


                    }
                }

            } else if (holder instanceof InviteViewHolder) {
                InviteViewHolder inviteVH = (InviteViewHolder) holder;
                // After reporting the click, the button opens a fixed H5 page with a fixed title
                // and a newly constructed CookieInfoBean; the bound String plays no part.
                inviteVH.inviteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportHelper.reportClickInviteCard();
                        BiKanH5WebviewActivity.launchBiKanH5(activity
                                , "http://films.example/site/tuan/index.html", "寻找你身边的影视咖", new CookieInfoBean());
                    }
                });
            } else if (holder instanceof GroupViewHolder) {
                final GroupViewHolder groupVH = (GroupViewHolder) holder;
                if (obj instanceof BiKanRecommendBean) {
                    final BiKanRecommendBean bean = (BiKanRecommendBean) obj;
                    LogUtil.info(TAG, "moduleContentBean: " + bean);
                    ModuleInfoBean moduleInfoBean = bean.mModuleInfoBean;
                    if (moduleInfoBean != null) {
                        groupVH.recommendTitle.setText(moduleInfoBean.title);
                        groupVH.recommendSubTitle.setText(moduleInfoBean.summary);

                        ImageLoader.loadUrl(groupVH.recommendCover, PhotosUrlUtils.appendSizeSuffix(moduleInfoBean.iconUrl, PhotosUrlUtils.Size.SMALL), AppContext.getContext(), R.color.bg_default);
                    }
                    // zhaomuIcon is hidden on every bind of a group card, whatever the bean holds.
                    groupVH.zhaomuIcon.setVisibility(View.GONE);
                    ModuleContentBean moduleContentBean = bean.mModuleContentBean;
                    if (moduleContentBean != null) {
                        final List<FilmInfoBean> mFilmInfos = moduleContentBean.mFilmInfos;
                        if (mFilmInfos != null && !mFilmInfos.isEmpty()) {
                            // Only a two-film list fills the second cover; any other non-empty list shows the first one.
                            switch (mFilmInfos.size()) {
                                case 0:
                                    break;
                                case 1:
                                default:
                                    // A recycled holder may still carry a second film from an
                                    // earlier two-film bind, so slot two's title, image and click
                                    // listener are cleared before slot one is filled.
                                    groupVH.title2.setText("");
                                    groupVH.cover2.setImageDrawable(null);
                                    groupVH.coverLayout2.setOnClickListener(null);
                                    FilmInfoBean firstInfoBean = mFilmInfos.get(0);
                                    groupVH.title1.setText(firstInfoBean.movie_title);
                                    ImageLoader.loadUrl(groupVH.cover1, PhotosUrlUtils.appendSizeSuffix(firstInfoBean.cover_url, PhotosUrlUtils.Size.SMALL), AppContext.getContext(), R.drawable.bg_defult_recommend);

                                    // Copied into a final local so the anonymous listener can
                                    // capture it. FilmInfoBean passes its style field where the
                                    // other cards pass item_type.
                                    final FilmInfoBean finalFirstInfoBean = firstInfoBean;
                                    LogUtil.info(TAG, " groupVH.mIvCover1.setOnClickListener: " + position);
                                    groupVH.coverLayout1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ReportHelper.reportClickTiaomuType13(finalFirstInfoBean.movie_id, finalFirstInfoBean.movie_title);

                                            ReportHelper.openDetailWithTransition(activity, v,
                                                    PhotosUrlUtils.appendSizeSuffix(finalFirstInfoBean.cover_url, PhotosUrlUtils.Size.SMALL),
                                                    finalFirstInfoBean.style,
                                                    finalFirstInfoBean.movie_id,
                                                    finalFirstInfoBean.movie_title
                                            );
                                        }
                                    });
                                    break;
                                case 2:
                                    // Slot two is bound first; slot one then gets the same binding
                                    // as in the single-film path.
                                    FilmInfoBean secondInfoBean = mFilmInfos.get(1);
                                    groupVH.title2.setText(secondInfoBean.movie_title);
                                    ImageLoader.loadUrl(groupVH.cover2, PhotosUrlUtils.appendSizeSuffix(secondInfoBean.cover_url, PhotosUrlUtils.Size.SMALL), AppContext.getContext(), R.color.bg_default);

                                    final FilmInfoBean finalSecondInfoBean = secondInfoBean;
                                    LogUtil.info(TAG, " groupVH.mIvCover2.setOnClickListener: " + position);
                                    groupVH.coverLayout2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ReportHelper.reportClickTiaomuType13(finalSecondInfoBean.movie_id, finalSecondInfoBean.movie_title);

                                            ReportHelper.openDetailWithTransition(activity, v,
                                                    PhotosUrlUtils.appendSizeSuffix(finalSecondInfoBean.cover_url, PhotosUrlUtils.Size.SMALL),
                                                    finalSecondInfoBean.style,
                                                    finalSecondInfoBean.movie_id,
                                                    finalSecondInfoBean.movie_title
                                            );
                                        }
                                    });
                                    firstInfoBean = mFilmInfos.get(0);
                                    groupVH.title1.setText(firstInfoBean.movie_title);
                                    ImageLoader.loadUrl(groupVH.cover1, PhotosUrlUtils.appendSizeSuffix(firstInfoBean.cover_url, PhotosUrlUtils.Size.SMALL), AppContext.getContext(), R.drawable.bg_defult_recommend);

                                    final FilmInfoBean finalFirstInfoBean2 = firstInfoBean;
                                    LogUtil.info(TAG, " groupVH.mIvCover1.setOnClickListener: " + position);
                                    groupVH.coverLayout1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ReportHelper.reportClickTiaomuType13(finalFirstInfoBean2.movie_id, finalFirstInfoBean2.movie_title);

                                            ReportHelper.openDetailWithTransition(activity, v,
                                                    PhotosUrlUtils.appendSizeSuffix(finalFirstInfoBean2.cover_url, PhotosUrlUtils.Size.SMALL),
                                                    finalFirstInfoBean2.style,
                                                    finalFirstInfoBean2.movie_id,
                                                    finalFirstInfoBean2.movie_title
                                            );
                                        }
                                    });

                                    break;
                            }
                        }
                    }

                } else {
                    LogUtil.info(TAG, "is not instanceof BiKanRecommendBean");
                }

            }

        }

    }


    @Override
    public int getItemCount() {
        int size = items.size();
        LogUtil.info(TAG, ">>>>getItemCount>>>>" + size);
        // An empty list still reports one item so the loading placeholder is shown.
        return size == 0 ? 1 : size;
    }

    /**
     * Placeholder row used for view type -1. On creation it forces its layout visible with a white
     * background and starts the loading image; onBindViewHolder never updates it.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        LinearLayout loadingLayout;
        ImageView loadingImage;

        public LoadingViewHolder(View view) {
            super(view);
            loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            loadingImage = (ImageView) view.findViewById(R.id.mIvLoadig);
            loadAnimation();
        }

        public void loadAnimation() {
            // Loads ic_bikan_loading into the image with ic_load_default as the default, and
            // passes no callback.
            ImageLoader.loadResourceWithCallback(activity, loadingImage, R.drawable.ic_bikan_loading, R.drawable.ic_load_default, null);
        }
    }

    /**
     * Views of a friend-activity card; dynamicCardBg and dynamicContentLayout are the pair handed
     * to the shared loading view.
     */
    class DynamicViewHolder extends RecyclerView.ViewHolder {
        CardView dynamicCardBg;
        LinearLayout dynamicAvatarLayout;
        LinearLayout dynamicContentLayout;
        ImageView dynamicCover;
        TextView dynamicItemName;
        TextView dynamicItemType;
        TextView dynamicScore;
        TextView dynamicFriendName;
        FrameLayout dynamicCoverContainer;

        public DynamicViewHolder(View view) {
            super(view);
            dynamicCardBg = (CardView) view.findViewById(R.id.cv_friend_dynamic_item_bg);
            dynamicAvatarLayout = (LinearLayout) view.findViewById(R.id.ll_avatar);
            dynamicContentLayout = (LinearLayout) view.findViewById(R.id.ll_dynamic_content);
            dynamicCover = (PressedImageView) view.findViewById(R.id.iv_item_cover);
            dynamicItemName = (TextView) view.findViewById(R.id.item_name);
            dynamicItemType = (TextView) view.findViewById(R.id.item_type);
            dynamicScore = (TextView) view.findViewById(R.id.tv_item_score_new);
            dynamicFriendName = (TextView) view.findViewById(R.id.friend_name);
            dynamicCoverContainer = (FrameLayout) view.findViewById(R.id.iv_item_container);
        }
    }

    /**
     * Views of a rank card: the top film's cover and text, friend avatars, a row for the remaining
     * films, and the cardBg/contentLayout pair used by the loading view.
     */
    class RankViewHolder extends RecyclerView.ViewHolder {
        CardView cardBg;
        ImageView topOneCover;
        TextView itemName;
        TextView itemType;
        TextView zanText;

        LinearLayout avatarLayout;
        LinearLayout otherLayout;

        LinearLayout contentLayout;

        public RankViewHolder(View view) {
            super(view);
            cardBg = (CardView) view.findViewById(R.id.cv_friend_rank_item_bg);
            topOneCover = (PressedImageView) view.findViewById(R.id.iv_top_one);
            itemName = (TextView) view.findViewById(R.id.tv_item_name);
            itemType = (TextView) view.findViewById(R.id.tv_item_type);
            zanText = (TextView) view.findViewById(R.id.tv_friends_zan);
            avatarLayout = (LinearLayout) view.findViewById(R.id.ll_friend_avatar);
            otherLayout = (LinearLayout) view.findViewById(R.id.ll_other);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }

    /**
     * Clears the row first because holders are reused, then adds one 24 dp square circular avatar
     * per user, in list order, each with a 4.8 dp left margin. One LayoutParams object is shared
     * by all avatars, so they all get the same size and margin. Each head image URL is requested
     * at SMALL size, with a round default head as the placeholder.
     */
    private void bindAvatars(LinearLayout avatarsLayout, ArrayList<SimUserInfo> imUserInfosList) {
        avatarsLayout.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (SimUserInfo imUserInfo : imUserInfosList) {
            ImageView avatarImageView = new ImageView(AppContext.getContext());
            int size = (int) DensityUtils.dp2px(AppContext.getContext(), 24);
            lp.height = lp.width = size;
            lp.leftMargin = (int) DensityUtils.dp2px(AppContext.getContext(), 4.8f);
            avatarImageView.setLayoutParams(lp);
            String fitTopUrl = PhotosUrlUtils.getSizedUrl(imUserInfo.headimg_url, PhotosUrlUtils.Size.SMALL);
            ImageLoader.loadCircleImage(AppContext.getContext(), fitTopUrl, avatarImageView, R.drawable.default_head_circle);
            avatarsLayout.addView(avatarImageView);
        }
    }

    class InviteViewHolder extends RecyclerView.ViewHolder {
        Button inviteButton;

        public InviteViewHolder(View view) {

            super(view);
            inviteButton = (Button) view.findViewById(R.id.btn_invite);
        }

    }

    /**
     * Two film slots, each with a cover, a title and a clickable layout, plus a header with an
     * icon, a title and a summary; slot two stays empty for any film list that does not hold
     * exactly two films.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        PressedImageView cover1;
        TextView title1;
        PressedImageView cover2;
        TextView title2;
        ImageView recommendCover;
        ImageView zhaomuIcon;
        TextView recommendTitle;
        TextView recommendSubTitle;
        LinearLayout coverLayout1;
        LinearLayout coverLayout2;


        public GroupViewHolder(View view) {
            super(view);
            cover1 = (PressedImageView) view.findViewById(R.id.iv_cover1);
            cover2 = (PressedImageView) view.findViewById(R.id.iv_cover2);
            recommendCover = (ImageView) view.findViewById(R.id.iv_recommend_cover);
            zhaomuIcon = (ImageView) view.findViewById(R.id.iv_zhaomu);
            title1 = (TextView) view.findViewById(R.id.tv_title1);
            title2 = (TextView) view.findViewById(R.id.tv_title2);
            recommendTitle = (TextView) view.findViewById(R.id.tv_recommend_title);
            recommendSubTitle = (TextView) view.findViewById(R.id.tv_recommend_sub_title);
            coverLayout1 = (LinearLayout) view.findViewById(R.id.ll_cover1);
            coverLayout2 = (LinearLayout) view.findViewById(R.id.ll_cover2);
        }
    }

    /**
     * Rebuilds the row of films after the top one, starting at index 1 because the card itself
     * already shows index 0: a list of four gives three tiles. The caller passes only a non-null,
     * non-empty list, so a single-element list yields an empty row. Each tile reports the click
     * and opens that film's detail page.
     */
    private void addOtherRankFilms(LinearLayout otherLayout, List<FilmUserOpInfoBean> filmUserOpInfoBeanList) {
        LogUtil.info(TAG, "addOtherRankFilmItem|filmUserOpInfoBeanList size: " + filmUserOpInfoBeanList.size());
        otherLayout.removeAllViews();
        for (int i = 1; i < filmUserOpInfoBeanList.size(); i++) {
            final FilmUserOpInfoBean opInfo = filmUserOpInfoBeanList.get(i);
            FriendsRankItemOtherFilmView itemOtherView = new FriendsRankItemOtherFilmView(activity,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SimItemInfoBean simItemInfoBean = opInfo.simItemInfoBean;
                            ReportHelper.reportClickTiaomuType13(simItemInfoBean.item_id, simItemInfoBean.title);

                            ReportHelper.openDetailWithTransition(activity, v,
                                    PhotosUrlUtils.appendSizeSuffix(simItemInfoBean.cover_url, PhotosUrlUtils.Size.SMALL),
                                    simItemInfoBean.item_type,
                                    simItemInfoBean.item_id,
                                    simItemInfoBean.title
                            );
                        }
                    });

            itemOtherView.bindData(opInfo);
            otherLayout.addView(itemOtherView);

            // Every tile except the last gets a 9.6 dp right margin, so spacing appears only
            // between tiles. Params are read after addView, once the parent has supplied them.
            if (i < filmUserOpInfoBeanList.size() - 1) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemOtherView.getLayoutParams();
                lp.rightMargin = (int) DensityUtils.dp2px(activity, 9.6f);
                itemOtherView.setLayoutParams(lp);
            }

        }
    }


}
