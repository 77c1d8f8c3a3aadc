/*
 * Shows the "more" content of one top-level channel module in a pull-to-refresh grid, with
 * optional banners and short-video playback. The presenter loads the module list. showModuleLists
 * splits it into full-width static modules and a single "more" module, and later callbacks either
 * fill the adapter's module data map for one module or append pages to the more module. Every
 * adapter update goes through mHandler, a main-looper handler whose messages handleDataChangeMsg
 * turns into notify calls, and onFinishLoad closes the loading indicator once per request round
 * through hasResponse. A TXPlayer is handed to ShortVideoViewHolder when the fragment is visible
 * and released on pause or hide, and EventBus events keep a clicked sheet's count current.
 */
package com.tencent.txentertainment.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrGridFragment;
import com.tencent.app.PtrListFragment;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.analytics.event.EventReporter;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ModuleContentBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.channel.mvp.ChannelModuleItem;
import com.tencent.txentertainment.channel.mvp.ChannelPresenterImpl;
import com.tencent.txentertainment.channel.mvp.contract.ChannelPresenter;
import com.tencent.txentertainment.channel.mvp.contract.ChannelView;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.discover.SheetChaseChangedEvent;
import com.tencent.txentertainment.event.ParentFragmentHiddenEvent;
import com.tencent.txentertainment.shortvideo.TXPlayer;
import com.tencent.txentertainment.video.ShortVideoViewHolder;
import com.tencent.txentertainment.widget.decoration.GridSpaceItemDecoration;
import com.tencent.utils.NetworkUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.PtrGridAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Title:ChannelMoreFragment
 * Depiction: 各个栏目的顶级模块的查看更多中的内容
 */
public class ChannelMoreFragment extends PtrGridFragment implements ChannelView {

	private String TAG = ChannelMoreFragment.class.getSimpleName();
	protected ChannelPresenter mHomeChannelPresenter;
	protected ChannelAdapter mChannelAdapter;

	/**
	 * Base delay before the deferred first load; setUserVisibleHint adds 100 ms when it has just
	 * built the handler, so that path waits 250 ms.
	 */
	private static final long DELAYED_LOAD_TIME = 150L;
	private int mMoreRowCount = 1;    //当前the more moudle is row count  
	protected boolean mIsJx = false;			//是否为精选界面处理one more
	/**
	 * Cleared at the start of each request round (load more, refresh, retry) and set by
	 * onFinishLoad, so only the first finish in a round reaches onLoadCompleted.
	 */
	protected boolean hasResponse = false;
	private int mModuleListSubType;
	protected long mModuleId;    //顶级栏目的moudle id
	private TXPlayer mTxPlayer;

	protected int mCurrentTab = -1;
	
	protected ModuleInfoBean mMoreInfoBean = null; //one more moudle data model
	protected Handler mHandler;
	protected boolean isCreated;
	private GridSpaceItemDecoration mRecyclerViewDecroation;

	/**
	 * Message codes read by handleDataChangeMsg; they only need to differ from each other.
	 */
	protected final int MSG_NOTIFY_DATA_CHANGE = 1;
	protected final int MSG_NOTIFY_ALL_DATA_CHANGE = 2;
	protected final int MSG_NOTIFY_REQUEST_INIT_DATA = 3;
	protected final int MSG_RESET_ITEM_DECORATION = 4;
	protected final int MSG_NOTIFY_MORE_DATA_CHANGE = 5;

	/**
	 * Number of static modules counted in showModuleLists. The more module's data starts one past
	 * it in the paging offsets, and sendDataChangeMsg compares against it to find the last static
	 * module.
	 */
	protected int mTotalModuleCount = 0;
	private boolean initBanners;

	protected String mClickSheetIdTag;  //点击的sheet的sheet id 类型为string 

	protected int mSheetRecyclerViewDataPos; //当前更新的位置 对应adapter中的索引

	protected long mSheetParentModuleId; //父亲模块id 


	/**
	 * Stores the tab position so onCreate reads it into mCurrentTab. The one-argument overload
	 * omits it, which leaves mCurrentTab at -1, a value that setActionBarTitle, onInitView and
	 * requestToInitData each treat differently from a tab index.
	 */
	public static ChannelMoreFragment newInstance(long moduleId, int tabPosition) {
		ChannelMoreFragment fragment = new ChannelMoreFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("moduleId", moduleId);
		bundle.putInt("tabPosition", tabPosition);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static ChannelMoreFragment newInstance(long moduleId) {
		ChannelMoreFragment fragment = new ChannelMoreFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("moduleId", moduleId);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 处理模块数据更新消息
	 * @param msg
	 */
	protected void handleDataChangeMsg(Message msg) {
		// Runs on the main looper through initHandler. For MSG_NOTIFY_DATA_CHANGE, arg1 is a
		// module position, and in featured mode it is shifted by two adapter rows, so module 3
		// refreshes adapter item 5.
		int moduleDataIndex = 0;    //当前索引数据
		int index = 0;
		switch (msg.what) {
			case MSG_NOTIFY_DATA_CHANGE:    //notify(more data change)
				if (mIsJx) //精选one more move 占两格 二单可排序的item前面有banner 模块加一格
					index = msg.arg1 + 2;
				else
					index = msg.arg1;

				mChannelAdapter.notifyItemChanged(index);
				onFinishLoad(false);

				break;

			case MSG_NOTIFY_ALL_DATA_CHANGE:
				mChannelAdapter.notifyDataSetChanged();
				onFinishLoad(false);
				break;

			case MSG_NOTIFY_REQUEST_INIT_DATA:
				requestToInitData();
				break;

			case MSG_RESET_ITEM_DECORATION:    //数据更新情况下需要取代item decoration 进行item和view处理
				// Both the static count and the start of the more items come from the adapter's
				// static item count, so the decoration treats every index from there on as a
				// more-module cell. The message is queued right after setModuleItems, so it reads
				// the new count.
				mRecyclerViewDecroation.setStaticItemCount(mChannelAdapter.getStaticItemCount());
				mRecyclerViewDecroation.setMoreItemStart(mChannelAdapter.getStaticItemCount());

				break;

			//move data change
			case MSG_NOTIFY_MORE_DATA_CHANGE:
				// Refreshes only the more module's rows, from the static count (plus two in
				// featured mode) to the end. With 4 static items in featured mode and 30 items in
				// total, items 6 through 29 are notified.
				moduleDataIndex = mChannelAdapter.getStaticItemCount();
				if (mIsJx) //精选one more move 占两格 二单可排序的item前面有banner 模块加一格
					moduleDataIndex = moduleDataIndex + 2;

				mChannelAdapter.notifyItemRangeChanged(moduleDataIndex, mChannelAdapter.getItemCount() - moduleDataIndex);
				onFinishLoad(false);
				break;

			default:

				break;

		}

	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void onInitView() {
		isCreated = true;
		//处理convenience case 即header,占满整个span,通过传入span count即可
		mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

			// Static module rows span all mMoreRowCount columns, while each more-module item takes
			// one column, so with a span count of 2 the more items lay out two per row.
			@Override
			public int getSpanSize(int position) {

				if (position >= mChannelAdapter.getStaticItemCount()) { //notify more data item
					return 1;
				} else {
					return getSpanCount();
				}
			}
		});

		//Presenter
		mHomeChannelPresenter = new ChannelPresenterImpl(mModuleId, this);
        //Adapter 赋值
		mChannelAdapter = (ChannelAdapter) mPtrGridAdapter;
		mChannelAdapter.setModuleId(mModuleId);
        //mIsJx 是否为精选界面查看更多
		mChannelAdapter.setItemNavigator(new ItemDetailNavigator(getActivity(), mHomeChannelPresenter, mChannelAdapter, mIsJx,
				mModuleId));

		//分割线
		mRecyclerViewDecroation = new GridSpaceItemDecoration(mMoreRowCount, 38.46f, 14.42f, 28.84f,
				14.42f);
        //添加分割器
		mRecyclerView.addItemDecoration(mRecyclerViewDecroation);
        //recycleview添加adapter
		mRecyclerView.setAdapter(mChannelAdapter);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 21);//设置viewHolder的缓存数

		// In featured mode the adapter, decoration and presenter are all switched to featured with
		// banners, and the adapter receives the presenter cast to ChannelPresenterImpl, so the
		// presenter must be that concrete type here.
		if (mIsJx) {
			mChannelAdapter.setFeatured(true);
			mChannelAdapter.setBannerEnabled(true); //banner
			mChannelAdapter.setPresenter((ChannelPresenterImpl) mHomeChannelPresenter);

			//精选界面 影视模块大分割线 上下边有banner
			mRecyclerViewDecroation.setFeatured(true);

			mHomeChannelPresenter.setFeatured(true);
			mHomeChannelPresenter.setBannerEnabled(true);
		}
        //当两种情况的某一种时 即在首页界面、有tab界面
		if (mCurrentTab == 0 || mCurrentTab == -1) {
			reportExposeEvent();
			//init data
			mHomeChannelPresenter.loadModules();

			initTxPlayer();
		}
	}


    //初始化视频播放
	private void initTxPlayer() {
		//创建播放器
		if (mTxPlayer == null && mMoreRowCount == 1) {
			// A player is created only once and only in single-column mode. In multi-column mode
			// mTxPlayer stays null, and that null is what ShortVideoViewHolder receives.
			mTxPlayer = new TXPlayer(ApplicationContextHolder.getAppContext());
			mTxPlayer.setUpPageId("expos_shortvideo"); //上报 page id 
			mTxPlayer.initPlayer();

		}

		// Runs on every call, so whichever fragment calls last hands its player to the static
		// ShortVideoViewHolder setter.
		ShortVideoViewHolder.setPlayer(mTxPlayer);
	}

	//上报  曝光页面埋点
	private void reportExposeEvent() {
		// Exposure is reported with the module id as the page id. It fires from onInitView and
		// again each time setUserVisibleHint reports the fragment visible.
		EventReporter.report("expose_page", String.valueOf(mModuleId), 0L, null, "");
	}

	//获取上报page id 前缀
	private String getPrefrexPageId() {
		// Maps mModuleListSubType to a page-id prefix: 3 gives "tv_", 4 gives "film_", 5 gives
		// "fanju_", and anything else, including the default 0, gives "home_". getPageName appends
		// the module id, so subtype 4 with module 100 gives "film_100".
		String prefixPageId = "home_";

		switch (mModuleListSubType) {
			case 3:
				prefixPageId = "tv_";
				break;

			case 4:    //电影
				prefixPageId = "film_";
				break;

			case 5:
				prefixPageId = "fanju_";
				break;

			default:
				break;

		}
		return prefixPageId;
	}

	//播放关键函数
	private void playAtRightPosition(RecyclerView recyclerView) {

		if (NetworkUtils.isNetworkConnected(ApplicationContextHolder.getAppContext())) //当前网络可用
		{
			LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
			int lastVisiblePosition = manager.findLastVisibleItemPosition();    //最后一个可见item 
			int firstVisiblePosition = manager.findFirstVisibleItemPosition(); //第一个可见item 

			if (lastVisiblePosition <= mChannelAdapter.getStaticItemCount()) //全是static type item  
				return;

			View view = null;
			if (lastVisiblePosition == mChannelAdapter.getStaticItemCount() + 1) { //when loading more the view is the last index of all static module
				view = manager.findViewByPosition(mChannelAdapter.getStaticItemCount());
				if (view != null && view.getBottom() > -(view.getHeight() * 1.5)) { //保证短视频模块的view和底部更多view一起出来的时候 play
					firstVisiblePosition = lastVisiblePosition - 1;
				}
			} else if (firstVisiblePosition < mChannelAdapter.getStaticItemCount()) {  //第一个可见为静态模块
				view = null;
			} else {
				view = recyclerView.getChildAt(0);
				if (view != null && view.getTop() < -(view.getHeight() / 2))    //滑动到第二个是播放  	 底部的事件不需要在此进行处理
				{
					view = recyclerView.getChildAt(1);
					firstVisiblePosition += 1;
				}
			}

			if (view != null) {
				ShortVideoViewHolder oldHolder = (ShortVideoViewHolder) recyclerView.getChildViewHolder(view);
				//短视频列表中的索引
				int videoIndex = firstVisiblePosition - mChannelAdapter.getStaticItemCount();

				//效验 短视频的索引
				if (videoIndex < 0 || videoIndex > ((ArrayList) mChannelAdapter.getModuleDataMap().get
						(mMoreInfoBean.moduleId)).size())
					return;

				ArrayList<ShortVideoInfoBean> shortVideoInfoBeans = (ArrayList<ShortVideoInfoBean>) mChannelAdapter.getModuleDataMap().get(mMoreInfoBean.moduleId);
				oldHolder.play(firstVisiblePosition, shortVideoInfoBeans.get(videoIndex));
			}
		}


	}

	/**
	 * The player held by ShortVideoViewHolder is released whenever the fragment pauses; onResume
	 * hands one back through initTxPlayer, which reuses mTxPlayer if it already exists.
	 */
	@Override
	public void onPause() {
		super.onPause();
		ShortVideoViewHolder.releasePlayer();
	}

	@Override
	protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
		// Grid spacing comes from the GridSpaceItemDecoration added in onInitView rather than from
		// this hook.
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		initTxPlayer();
	}

	/*
	 * called when $moduleInfos has some items
	 */
	@Override
	public void showModuleLists(final ArrayList<ModuleInfoBean> moduleInfos, boolean isFirstTimeLoad) {
		// The module list is walked inside ThreadUtils.execute and the result handed back through
		// mHandler.post, so the adapter's item list is only replaced on the main looper. Outside
		// featured mode the last module in the list is the more module. In featured mode every
		// module with subType 2 becomes the more module in turn, so the last such module wins.
		// Modules of type 5 or subType 3 are dropped, and all others become static items in list
		// order.
		ThreadUtils.execute(new Runnable() {

			@Override
			public void run() {
				//  children view and static children like header,more 
				final ArrayList<ChannelModuleItem> staticItems = new ArrayList<ChannelModuleItem>();
				for (int i = 0; i < moduleInfos.size(); i++) { //遍历所有的模块 存在 banner，常规模块 和more 模块
					final ModuleInfoBean moduleInfoBean = moduleInfos.get(i);
					if ((!mIsJx && i == moduleInfos.size() - 1) || 
							(mIsJx && moduleInfoBean.subType == 2)) { //one more moudle
						mMoreInfoBean = moduleInfoBean;
						// When the more module's contentType is 8, a scroll listener is also
						// installed that plays the visible short video each time scrolling goes
						// idle, using the static item count as the first more-module index.
						ChannelModuleItem moreItem = new ChannelModuleItem(mMoreInfoBean);
						moreItem.viewState = 2; //加载完成
						mChannelAdapter.setMoreItem(moreItem);
                        //当前更多的内容是短视频
						if (moduleInfoBean.contentType == 8) {
							//set scroll play listener 
							setIPtrRvScrollListener(new PtrListFragment.OnScrollStateChangedListener() {

								@Override
								public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
									if (newState == RecyclerView.SCROLL_STATE_IDLE) {				//getStaticItemCount() 为
                                                                                                   // OneMore 模块的起始索引
										ShortVideoViewHolder.playVisibleItem(recyclerView, mChannelAdapter.getStaticItemCount());
									}
								}

							});
						}
						continue;
					} else if (moduleInfoBean.type == 5 ||
							moduleInfoBean.subType == 3) {
						continue;
					}
					final ChannelModuleItem moduleItem = new ChannelModuleItem();
					moduleItem.moduleInfo = moduleInfoBean;
					staticItems.add(moduleItem);


				}

				// Total and offset are both set to the static count, so the base list sees no more
				// static data to page; the more module is paged separately through showMoreView
				// and loadMore.
				setTotalCnt(staticItems.size());    //avoid invoking requestMoreData 
				setOffset(staticItems.size());
				mTotalModuleCount = staticItems.size();

				mHandler.post(new Runnable() {

					@Override
					public void run() {
						mChannelAdapter.setModuleItems(staticItems);

						//重置ItemDecoration because of the first time loading data at this time 
						mHandler.sendEmptyMessage(MSG_RESET_ITEM_DECORATION);

					}
				});


			}
		});


	}

	/*
	 * request more data and cnt of the onemore module ,currently 
	 */
	@Override
	public void showMoreView(long moduleId, ArrayList modules, int offSet, int isAll) {
		// The more module's data sits after the mTotalModuleCount static modules plus one more
		// slot. With 4 static modules and a first page of 10 items, the total becomes 4 + isAll +
		// 1 and the offset 4 + 1 + 10 = 15; loadMore then asks for offset 15 - 4 - 1 = 10. These
		// counters are set even when the adapter or the more module is missing.
		mLoadInfo.setMoreItemIndex(mTotalModuleCount + 1);    //more module index    real module cnt is equal to mTotalModuleCount +1
		setTotalCnt(mTotalModuleCount + isAll + 1); //plus -- more LaodMoreItemView
		if (mChannelAdapter == null || mMoreInfoBean == null) {
			return;
		}
		
		// An offSet of 0 replaces the stored list for the more module with the new page. Any other
		// offset appends to the existing list, which must already be in the map from an earlier
		// page.
		if (offSet == 0) {
			mChannelAdapter.getModuleDataMap().put(mMoreInfoBean.moduleId,modules);
			setOffset(mTotalModuleCount + 1 + modules.size());
		} else {
			((ArrayList) mChannelAdapter.getModuleDataMap().get(mMoreInfoBean.moduleId)).addAll(modules);
			setOffset(getOffset() + modules.size());
		}
		mHandler.sendEmptyMessage(MSG_NOTIFY_MORE_DATA_CHANGE);    // change area 

	}
	
	/*
	 * It's called when we slide up to down to  loadmore
	 */
	@Override
	protected void loadMore() {
		// Opens a new request round; with no more module there is nothing to page, so loading ends
		// at once. The page size is 10 items in single-column mode and 12 otherwise, and the
		// request offset excludes the static modules and the more slot.
		hasResponse = false;
	    if (mMoreInfoBean == null) {    //current more module is null
			onFinishLoad(false);    //no more data
		} else {
			mHomeChannelPresenter.loadMoreModule(mMoreInfoBean.moduleId, getOffset() - mTotalModuleCount -1,mMoreRowCount==1?10:12);
		}

	}
		
	/**
	* load more info empty 
	*/
	@Override
	public void showMoreEmptyView() {
		// An empty result marks the more item with state 1, clears any items stored for it and
		// refreshes only the more area.
		if (mChannelAdapter == null || mMoreInfoBean == null || mChannelAdapter.getMoreItem() == null)
			return;
		mChannelAdapter.getMoreItem().viewState = 1;
		if (mChannelAdapter.getModuleDataMap().get(mMoreInfoBean.moduleId) != null)
			((ArrayList) mChannelAdapter.getModuleDataMap().get(mMoreInfoBean.moduleId)).clear();

		mHandler.sendEmptyMessage(MSG_NOTIFY_MORE_DATA_CHANGE);    //change more area
	}
	
	/**
	 * Reacts only while the adapter reports a more-load in progress; the more item then gets state
	 * 3 and the more area is refreshed. At any other time the failure is ignored.
	 */
	@Override
	public void showMoreFailView() {    //网络异常
		if (mChannelAdapter != null && mChannelAdapter.getMoreItem() != null && mChannelAdapter.isLoadingMore()) //more loading
		{
			mChannelAdapter.getMoreItem().viewState = 3;
			mHandler.sendEmptyMessage(MSG_NOTIFY_MORE_DATA_CHANGE);
		}
	}
	
	/*
	 * Snap to Pull down
	 */
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {

		// Banners are disabled in the presenter before the modules reload and are then fetched
		// separately through loadBanners. hasResponse is cleared so this refresh round can close
		// the pull indicator.
		mHomeChannelPresenter.setBannerEnabled(false);
		hasResponse = false;
		//refresh channel modules 
		refreshChannelModules();
		//加载banner数据
		mHomeChannelPresenter.loadBanners();
	}
	
	@Override
	public PtrGridAdapter createGridAdapter(Context context, ArrayList datas) {
		return new ChannelAdapter(context, datas, mIsJx);
	}
	
	/**
	 * Pending per-module and full-refresh messages are dropped first, so notifications queued by
	 * the previous load don't fire mid-refresh, and the cache is turned off for the requests that
	 * follow. Each non-null static module is reloaded at its own position i, with the presenter's
	 * offset and count for it. The more module is then reloaded from offset 0.
	 */
	protected void refreshChannelModules() {
		mHandler.removeMessages(MSG_NOTIFY_ALL_DATA_CHANGE);
		mHandler.removeMessages(MSG_NOTIFY_DATA_CHANGE);
		mHomeChannelPresenter.setUseCache(false);
		
		//has no data ,init data
		if (mChannelAdapter.getModuleItems().isEmpty()) {
			// With no static modules loaded there is nothing to refresh, so the pull indicator is
			// closed and neither the modules nor the more module are requested.
			onFinishLoad(false);
			return;
		}

		for (int i = 0; i < mChannelAdapter.getModuleItems().size(); i++) {
			if (mChannelAdapter.getModuleItems().get(i) == null)
				continue;

			ModuleInfoBean infoBean = ((ChannelModuleItem) mChannelAdapter.getModuleItems().get(i)).moduleInfo;
			if (infoBean == null)
				continue;
		    //获取该模块的偏移量
			int offset = mHomeChannelPresenter.getModuleOffset(((ChannelModuleItem) mChannelAdapter.getModuleItems().get(i)).offset, infoBean);
			int rowCount = mHomeChannelPresenter.getModuleRequestCount(mIsJx,((ChannelModuleItem) mChannelAdapter.getModuleItems().get(i)).moduleInfo.contentType);
			mHomeChannelPresenter.loadModule(i, infoBean.moduleId, infoBean.type, infoBean.subType, infoBean.contentType, offset, rowCount);

		}
		// refresh one more moudle 	
		if (mMoreInfoBean != null)
			mHomeChannelPresenter.loadMoreModule(mMoreInfoBean.moduleId,0,mHomeChannelPresenter.getMoreRequestCount(mIsJx,mMoreInfoBean.contentType));
	}
	
	

	@Override
	public int getSpanCount() {
		return mMoreRowCount;
	}
	
	@Override
	public void showBanners(ArrayList<ModuleInfoBean> bannerBeans) {
		if (bannerBeans != null)
			mChannelAdapter.setBanners(bannerBeans);
	}
	
	@Override
	public void setBannerH5Url(List<ModuleContentBean> moduleContents) {
		mChannelAdapter.setBannerH5Urls((ArrayList<ModuleContentBean>) moduleContents);

	}

	/**
	 * Also serves as the grid's span count through getSpanCount, and is read in onInitView when
	 * the decoration and the player are created.
	 */
	public void setMoreRowCount(int moreRowCount) {
		mMoreRowCount = moreRowCount;
	}
	
	/**
	 * Read by createGridAdapter and onInitView, so it takes effect only if set before they run.
	 */
	public void setIsJx(boolean isJx) {
		mIsJx = isJx;
	}

	/**
	 * Registers for EventBus events (unregistered in onDestroy), reads the module id and tab from
	 * the arguments, and builds the main-looper handler if setUserVisibleHint has not already done
	 * so.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		if (getArguments() != null) {
			mModuleId = getArguments().getLong("moduleId");
			mCurrentTab = getArguments().getInt("tabPosition", -1);
		}
		isCreated = true;
		if (mHandler == null)
			mHandler = initHandler();
	}

	@Override
	protected int getNoMoreDataFooterTips() {
		return R.string.finish_load;
	}

	/**
	 * Can run before onCreate, so it reads the arguments itself while mModuleId is still 0.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (mModuleId == 0 && getArguments() != null) {
			mModuleId = getArguments().getLong("moduleId");
			mCurrentTab = getArguments().getInt("tabPosition", -1);
		}
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			reportExposeEvent();
			initTxPlayer();

			// When no handler exists yet, the initial load is scheduled 250 ms later through
			// MSG_NOTIFY_REQUEST_INIT_DATA. Otherwise it is requested now and the adapter is told
			// it is visible. Hiding the fragment releases the player.
			if (mHandler == null) {
				mHandler = initHandler();
				mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_REQUEST_INIT_DATA, DELAYED_LOAD_TIME + 100);
			} else {
				requestToInitData();
				if (mChannelAdapter != null) {
					mChannelAdapter.setUserVisible(true);
				}
			}

		} else {
			if (mChannelAdapter != null) {
				mChannelAdapter.setUserVisible(false);
			}
			ShortVideoViewHolder.releasePlayer();

		}

	}

	/**
	 * Every message sent to this handler runs handleDataChangeMsg on the main thread, so adapter
	 * notifications triggered from presenter callbacks happen there.
	 */
	public Handler initHandler() {
		return new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				handleDataChangeMsg(msg);
			}
		};
	}

	/**
	 * For a tab fragment outside featured mode, a call made right after creation schedules
	 * loadModules after 150 ms and clears isCreated when that runs. Once that has happened, and in
	 * featured mode or without a tab, calls only redraw the adapter.
	 */
	protected void requestToInitData() {

		if (isCreated && mCurrentTab != -1 && mIsJx == false) {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					isCreated = false;
					if (mHomeChannelPresenter != null)
						mHomeChannelPresenter.loadModules();
				}
			}, DELAYED_LOAD_TIME);
		} else {
			if (mChannelAdapter != null) {
				mChannelAdapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Detaches the presenter, drops every pending message and callback, nulls the handler and
	 * leaves EventBus, undoing the registration made in onCreate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHomeChannelPresenter != null) {
			mHomeChannelPresenter.detach();
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		mHandler = null;
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected ArrayList<PtrListFragment.OnItemClickListener> getOnItemClickListener() {
		return null;
	}

	@Override
	protected String getPageName() {
		return getPrefrexPageId() + mModuleId;
	}

	/**
	 * Starts a new request round and reloads the whole module list.
	 */
	@Override
	public void onRetryBtnClick(View v) {
		hasResponse = false;
		mHomeChannelPresenter.loadModules();
	}

	/*
	 * show single module empty
	 */
	@Override
	public void showSingleModuleEmpty(int pos) {

		// Out-of-range positions are ignored. The module is set to state 1, its stored items are
		// cleared and its row is refreshed; this also counts as the round's finish for the loading
		// indicator.
		if (pos < mChannelAdapter.getModuleItems().size()) {
			ChannelModuleItem moduleItem = (ChannelModuleItem) mChannelAdapter.getModuleItems().get(pos);
			if (moduleItem == null || moduleItem.moduleInfo == null)
				return;
			moduleItem.viewState = 1;
			if (mChannelAdapter.getModuleDataMap().get(moduleItem.moduleInfo.moduleId) != null)
				((ArrayList) mChannelAdapter.getModuleDataMap().get(moduleItem.moduleInfo.moduleId)).clear();

			sendDataChangeMsg(pos);
			onFinishLoad(false);

		}
	}

	/**
	 * When the adapter holds exactly three items and the first is null, they are cleared before
	 * the load is finished with the error flag set.
	 */
	@Override
	public void showModuleListsFail() {
		if (mChannelAdapter.getModuleItems().size() == 3 && mChannelAdapter.getModuleItems().get(0) == null) {
			mChannelAdapter.getModuleItems().clear();
		}
		onFinishLoad(true);
	}


	/**
	 * The title is set only when the fragment has no tab and sits in a ChannelActivity, and the
	 * update is posted to the main-looper handler; with no handler yet, the title is dropped.
	 */
	@Override
	public void setActionBarTitle(final String title) {
		if (mCurrentTab == -1 && getActivity() instanceof ChannelActivity) {
			if (mHandler != null) {
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						((ChannelActivity) getActivity()).setBarTitle(title);
					}
				});
			}

		}
	}

	/**
	 * Any server error, whatever its codes or module, only closes loading with the error flag set.
	 */
	public void showServerErrorView(int errorCode, int subCode, long moduleId) {
		onFinishLoad(true);
	}

	/*
	 * 某一个模块数据是否加载失败
	 */
	@Override
	public void showSingleModuleLoadFail(int pos, long moduleId) {
		// The failed state 3 is applied only when the module has no stored items, so a module that
		// already shows data keeps it after a failed reload. The row is refreshed in both cases.
		if (pos < mChannelAdapter.getModuleItems().size()) {
			ChannelModuleItem moduleItem = (ChannelModuleItem) mChannelAdapter.getModuleItems().get(pos);
			if (moduleItem == null || moduleItem.moduleInfo == null)
				return;
			if (mChannelAdapter.getModuleDataMap().get(moduleItem.moduleInfo.moduleId) == null
					|| ((ArrayList) mChannelAdapter.getModuleDataMap()
							.get(moduleItem.moduleInfo.moduleId)).isEmpty())
				moduleItem.viewState = 3;

			sendDataChangeMsg(pos);
			onFinishLoad(false);
		}

	}

	@Override
	public void showNoNetWorkView() {
		onFinishLoad(true);
	}

	/**
	* single module modue data (this position)
	* @param moduleTotal module total cnt (when request finished)
	*/
	@Override
	public void showSingleModuleView(long parentModuleId, int subType, ArrayList<FilmInfoBean> filmInfos,
			ArrayList<SheetInfoBean> sheetInfos, ArrayList<ShortVideoInfoBean> shortVedios, int moduleTotal, int pos,
			final boolean isRefresh) {

		// Picks the list that belongs to this module by subType: 2 uses the sheet list, 8 and 11
		// use the short-video list, and any other value uses the film list. For subType 11 the
		// film list is also kept in the adapter's film map.
		ArrayList moduleItems = sheetInfos;

		switch (subType) {
			case 2:
				break;

			case 8:
			case 11:
				moduleItems = shortVedios;
				break;

			default:
				moduleItems = filmInfos;
				break;
		}
		//get current module item
		final ChannelModuleItem moduleItem = mChannelAdapter.getModuleItem(pos, false);

		// The item is looked up with getModuleItem(pos, false); a missing item or missing module
		// info discards the response.
		if (moduleItem == null || moduleItem.moduleInfo == null)
			return;

		//set content view status (success)
		moduleItem.viewState = 2;
		// The next paging offset is 0 on refresh. Otherwise it advances by the page size while the
		// total is not reached, and drops to 0 once it would be. With offset 12, 6 items and a
		// total of 30 it becomes 18; with offset 24, 6 items and a total of 30, 30 is not below
		// 30, so it returns to 0. A null list also gives 0. The stored list is replaced, not
		// appended.
		moduleItem.moduleInfo.moduleItemTotal = moduleTotal;
		//set offset
		moduleItem.offset = isRefresh ? 0 : moduleItems != null && moduleItems.size() +
				moduleItem.offset < moduleTotal ? moduleItem.offset +
				moduleItems.size() : 0;
		mChannelAdapter.getModuleDataMap().put(moduleItem.moduleInfo.moduleId,moduleItems);

		if (subType == 11)
		{
			mChannelAdapter.getFilmDataMap().put(moduleItem.moduleInfo.moduleId,filmInfos);
		}
		sendDataChangeMsg(pos);
	}

	/**
	 * 发送数据更新消息
	 * @param arg1
	 */
	private void sendDataChangeMsg(int arg1) {
		Message msg = null;
		// The last static module triggers a full adapter refresh instead of a single-item one.
		// With 5 static modules, position 4 sends MSG_NOTIFY_ALL_DATA_CHANGE and positions 0 to 3
		// send MSG_NOTIFY_DATA_CHANGE; arg1 carries the position in both cases.
		if (arg1 == mTotalModuleCount - 1)    //last module
		{
			msg = mHandler.obtainMessage(MSG_NOTIFY_ALL_DATA_CHANGE);
		} else {
			msg = mHandler.obtainMessage(MSG_NOTIFY_DATA_CHANGE);
		}
		msg.arg1 = arg1;
		mHandler.sendMessage(msg);

	}

	@Override
	public void setPresenter(ChannelPresenter presenter) {

	}

	/**
	 * Active means the fragment is currently added to its activity.
	 */
	@Override
	public boolean isActive() {
		return isAdded();
	}

	/**
	 * Only events for the sheet last recorded by onSheetClickSub are applied, so that event must
	 * arrive first. The sheet is found at event.pos in the stored list of the recorded parent
	 * module, and the recorded adapter position is refreshed only when the count actually changed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSheetChaseChanged(SheetChaseChangedEvent event) {
		if (event != null && !StringUtils.isEmpty(event.sheetId)) {
			if (mClickSheetIdTag == null || !mClickSheetIdTag.equals(event.sheetId)) {
				return;
			}
			int pos = event.pos;
			ArrayList data = (ArrayList) mChannelAdapter.getModuleDataMap().get(mSheetParentModuleId);
			if (data == null || data.isEmpty() || pos >= data.size()) {
				return;
			}
			SheetInfoBean sheet = (SheetInfoBean) data.get(pos);
			if (sheet != null) {
				int curNum = event.curNum;
				if (sheet.op_count != curNum) {
					sheet.op_count = curNum;
					mChannelAdapter.notifyItemChanged(
							mSheetRecyclerViewDataPos);
				}
			}

		}

	}

	/**
	 * Records which sheet was opened, its adapter position and its parent module, so a later
	 * SheetChaseChangedEvent can update that one row.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSheetClickSub(SheetClickEvent event) { //点击sheet进入详情更新 关注数目
		mClickSheetIdTag = event.sheetId;
		mSheetRecyclerViewDataPos = event.sheetRecyclerViewDataPos;
		mSheetParentModuleId = event.sheetParentModuleId;
	}

	/**
	 * 关闭加载动画
	 * @param error 是否加载错误
	 */
	protected void onFinishLoad(final boolean error) {
		// Only the first call in a request round posts onLoadCompleted to the main looper, and
		// that call's error flag is the one reported. Later calls are ignored until loadMore,
		// onRefreshBegin or onRetryBtnClick clears hasResponse.
		if (!hasResponse) {
			hasResponse = true;
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					onLoadCompleted(error);
				}
			});
		}

	}

	/**
	 * Selects the page-id prefix that getPageName uses.
	 */
	public void setModuleListSubType(int moduleListSubType) {
		mModuleListSubType = moduleListSubType;
	}

	/**
	 * No thread mode is given, so this runs on the posting thread. Showing the parent hands a
	 * player back through initTxPlayer; hiding it releases the player.
	 */
	@Subscribe
	public void subscribeParentFragmentHidden(ParentFragmentHiddenEvent fragmentHidden) {
		if (fragmentHidden.isHidden == false) {
			initTxPlayer();
		} else {
			//释放所有的播放器
			ShortVideoViewHolder.releasePlayer();
		}
	}
}
